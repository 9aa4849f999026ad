/*
 * Body-build choices, each pairing a key that matches its Gson serialized name with a string
 * resource id. The getters look that id up through the application context on every read.
 */
package com.selvevan.grizzly.enums

import com.selvevan.grizzly.GrizzlyApplication
import com.google.gson.annotations.SerializedName

enum class BuildEnum(val key: String, val displayStringRes: Int) {
    @SerializedName("UNSPECIFIED")
    UNSPECIFIED("UNSPECIFIED", 2132017865),
    @SerializedName("A_LITTLE_EXTRA")
    A_LITTLE_EXTRA("A_LITTLE_EXTRA", 2132017312),
    @SerializedName("ATHLETIC")
    ATHLETIC("ATHLETIC", 2132017313),
    @SerializedName("AVERAGE")
    AVERAGE("AVERAGE", 2132017292),
    @SerializedName("BEAR")
    BEAR("BEAR", 2132017315),
    @SerializedName("BIG_GUY")
    BIG_GUY("BIG_GUY", 2132017316),
    @SerializedName("MUSCULAR")
    MUSCULAR("MUSCULAR", 2132017317),
    @SerializedName("SLIM")
    SLIM("SLIM", 2132017318);

    val displayString: String
        get() = GrizzlyApplication.getAppContext().getString(displayStringRes)

    val displayUserProfileString: String
        get() = if(this == AVERAGE) GrizzlyApplication.getAppContext().getString(2132017314) else displayString

    companion object {
        /**
         * Returns six of the eight constants in this fixed order, leaving out UNSPECIFIED and
         * BIG_GUY.
         */
        fun getValuesWithoutSpecified() = listOf(SLIM, AVERAGE, ATHLETIC, MUSCULAR, A_LITTLE_EXTRA, BEAR)
    }
}
