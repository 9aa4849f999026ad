package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * Giphy payload carries width and height as Long alongside id and value.
 */
data class GiphyMessageDataApiModel(
    @c_2("id")
    val id: String,

    @c_2("value")
    val value: String,

    @c_2("width")
    val width: Long,

    @c_2("height")
    val height: Long
)
