package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * The url property is tagged "value", and both flags default to false when omitted.
 */
data class MediaMessageDataApiModel(
    @c_2("id")
    val id: Long,

    @c_2("value")
    val url: String,

    @c_2("expiring")
    val expiring: Boolean = false,

    @c_2("isPrivate")
    val isPrivate: Boolean = false
)
