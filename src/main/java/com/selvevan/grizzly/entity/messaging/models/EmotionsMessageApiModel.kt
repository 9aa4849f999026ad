package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * Outgoing emotion message: receiver id, a type string, and an emotion payload.
 */
data class EmotionsMessageApiModel(
    @c_2("receiverId")
    val receiverId: Long,

    @c_2("type")
    val type: String,

    @c_2("data")
    val data: EmotionsMessageDataApiModel
)
