package com.selvevan.grizzly.entity.request

import sd.c_2

/**
 * Each field carries an explicit serialized name, so renaming the Kotlin property leaves the wire
 * key unchanged.
 */
data class FirebaseStat(
    @field:c_2("key")
    val key: String,
    @field:c_2("size")
    val size: Long
)
