/*
 * Sends the about text and reward_sig along with the device and location fields inherited from
 * BaseInfoEntity.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AboutSEntity(
        @Expose
        @SerializedName("about")
        var about: String?,
        @Expose
        @SerializedName("reward_sig")
        var rewardSig: String?
): BaseInfoEntity()
