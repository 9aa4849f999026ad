package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * Sticker payload holds only a string id, with no value field.
 */
data class StickerMessageDataApiModel(
    @c_2("id")
    val id: String
)
