package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * Media message with the shared receiverId, type and data wrapper shape.
 */
data class MediaMessageApiModel(
    @c_2("receiverId")
    val receiverId: Long,

    @c_2("type")
    val type: String,

    @c_2("data")
    val data: MediaMessageDataApiModel
)
