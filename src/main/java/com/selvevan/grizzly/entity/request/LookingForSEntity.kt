package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selvevan.grizzly.enums.LookingForEnum

/**
 * The enums go out under their wire names, the ones MyProfile reads back.
 */
class LookingForSEntity(
        @Expose
        @SerializedName("keys")
        var lookingFor: List<LookingForEnum>
): BaseInfoEntity()
