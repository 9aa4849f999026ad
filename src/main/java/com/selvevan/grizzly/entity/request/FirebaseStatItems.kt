package com.selvevan.grizzly.entity.request

import sd.c_2

/**
 * The list is sent under the "items" key, so an empty list still produces that key.
 */
data class FirebaseStatItems(
    @field:c_2("items")
    val items: List<FirebaseStat>
)
