package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selvevan.grizzly.enums.BodyHairEnum

/**
 * The enum goes out under its wire name, the one MyProfile reads back.
 */
class BodyHairSEntity(
        @Expose
        @SerializedName("key")
        var bodyHair: BodyHairEnum?,
        @Expose
        @SerializedName("reward_sig")
        var rewardSig: String?
): BaseInfoEntity()
