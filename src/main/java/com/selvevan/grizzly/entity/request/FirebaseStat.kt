/*
 * Holds one database entry made of a string key and its Long size.
 */
package com.selvevan.grizzly.entity.request

import com.google.firebase.database.PropertyName

data class FirebaseStat(
    @field:PropertyName("key")
    val key: String,
    @field:PropertyName("size")
    val size: Long
)
