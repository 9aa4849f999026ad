/*
 * Preferred age range with optional min and max bounds, each sent under its own JSON key.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreferredAgeRangeSEntity(
        @Expose
        @SerializedName("min")
        val min: Long?,
        @Expose
        @SerializedName("max")
        val max: Long?
): BaseInfoEntity()
