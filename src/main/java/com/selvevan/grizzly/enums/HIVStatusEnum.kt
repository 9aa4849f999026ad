/*
 * HIV status choices whose keys match their Gson serialized names; displayString looks up each
 * constant's string resource through the application context.
 */
package com.selvevan.grizzly.enums

import com.selvevan.grizzly.GrizzlyApplication
import com.google.gson.annotations.SerializedName

enum class HIVStatusEnum(val key: String, val displayStringRes: Int) {
    @SerializedName("HIV_UNSPECIFIED")
    HIV_UNSPECIFIED("HIV_UNSPECIFIED", 2132017865),
    @SerializedName("HIV_POSITIVE")
    HIV_POSITIVE("HIV_POSITIVE", 2132017917),
    @SerializedName("HIV_NEGATIVE")
    HIV_NEGATIVE("HIV_NEGATIVE", 2132017916),
    @SerializedName("HIV_POSITIVE_UNDETECTABLE")
    HIV_POSITIVE_UNDETECTABLE("HIV_POSITIVE_UNDETECTABLE", 2132017918);

    val displayString: String
        get() = GrizzlyApplication.getAppContext().getString(displayStringRes)

    companion object {
        // Builds a new array of the three statuses other than HIV_UNSPECIFIED, in declaration
        // order, on each call.
        fun getValuesWithoutSpecified() = values().filter {
            it != HIV_UNSPECIFIED
        }.toTypedArray()
    }
}
