package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selvevan.grizzly.enums.TestingPracticesEnum

/**
 * The enum goes out under its wire name, the one MyProfile reads back.
 */
class TestingPracticesSEntity(
        @Expose
        @SerializedName("key")
        var testingPractices: TestingPracticesEnum?
): BaseInfoEntity()
