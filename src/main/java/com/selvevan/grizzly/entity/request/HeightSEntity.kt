/*
 * The height is a non-null Int, so it is always written, even when it is 0; reward_sig is sent
 * beside it.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HeightSEntity(
        @Expose
        @SerializedName("height")
        var height: Int,
        @Expose
        @SerializedName("reward_sig")
        var rewardSig: String?
): BaseInfoEntity()
