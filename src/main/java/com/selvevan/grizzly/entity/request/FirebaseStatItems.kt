/*
 * Wraps the list of FirebaseStat entries stored under the database property items.
 */
package com.selvevan.grizzly.entity.request

import com.google.firebase.database.PropertyName

data class FirebaseStatItems(
    @field:PropertyName("items")
    val items: List<FirebaseStat>
)
