package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * Sticker message with the shared receiverId, type and data wrapper shape.
 */
data class StickerMessageApiModel(
    @c_2("receiverId")
    val receiverId: Long,

    @c_2("type")
    val type: String,

    @c_2("data")
    val data: StickerMessageDataApiModel
)
