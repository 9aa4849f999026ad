package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * Same receiverId and type as SystemMessageApiModel, but the payload is a text string.
 */
data class TextMessageApiModel (

    @c_2("receiverId")
    val receiverId: Long,
    @c_2("type")
    val type: String,
    @c_2("text")
    val text: String

)
