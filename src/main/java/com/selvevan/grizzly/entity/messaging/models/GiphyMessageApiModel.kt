package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * Giphy message with the same receiverId, type and data shape as others.
 */
data class GiphyMessageApiModel(
    @c_2("receiverId")
    val receiverId: Long,

    @c_2("type")
    val type: String,

    @c_2("data")
    val data: GiphyMessageDataApiModel
)
