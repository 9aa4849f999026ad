package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Photo ids in their new order, first the profile photo.
 */
class PhotoOrderSEntity(
        @Expose
        @SerializedName("ids")
        var ids: List<Long>,
        @Expose
        @SerializedName("reward_sig")
        var rewardSig: String?
)
