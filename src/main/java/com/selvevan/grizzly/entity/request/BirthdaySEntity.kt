/*
 * Sends the birthday as a string in whatever format the caller has already built.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BirthdaySEntity(
        @Expose
        @SerializedName("birthday")
        var birthday: String?
): BaseInfoEntity()
