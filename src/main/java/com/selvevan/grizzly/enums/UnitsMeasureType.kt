/*
 * Metric and imperial unit systems, each with the string resource id used for its label.
 */
package com.selvevan.grizzly.enums

enum class UnitsMeasureType(val displayResId: Int) {
    Metric(2132017804),
    Imperial(2132017777)
}
