/*
 * Ethnicity choices, each with a key and a string resource id that display looks up through the
 * application context.
 */
package com.selvevan.grizzly.enums

import com.selvevan.grizzly.GrizzlyApplication

enum class EthnicityEnum(val key: String, val displayStringRes: Int) {
    UNSPECIFIED("UNSPECIFIED", 2132017865),
    ASIAN("ASIAN", 2132017620),
    BLACK("BLACK", 2132017621),
    LATINO_HISPANIC("LATINO_HISPANIC", 2132017623),
    MIDDLE_EASTERN("MIDDLE_EASTERN", 2132017624),
    WHITE("WHITE", 2132017629),
    MIXED("MIXED", 2132017625),
    OTHER("OTHER", 2132017627);

    val display: String
        get() = GrizzlyApplication.getAppContext().getString(displayStringRes)

    companion object {
        // Filters values() on each read, so callers get a fresh seven-element array in declaration
        // order without UNSPECIFIED.
        val valuesWithoutSpecified: Array<EthnicityEnum>
            get() = values().filter {
                it != UNSPECIFIED
            }.toTypedArray()
    }
}
