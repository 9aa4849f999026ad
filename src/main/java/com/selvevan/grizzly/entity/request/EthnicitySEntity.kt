package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A null key (unspecified) is left out of the body.
 */
class EthnicitySEntity(
        @Expose
        @SerializedName("key")
        var key: String?,
        @Expose
        @SerializedName("reward_sig")
        var rewardSig: String?
): BaseInfoEntity()
