package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * Emotion payload with an id and value, both kept as strings.
 */
data class EmotionsMessageDataApiModel(
    @c_2("id")
    val id: String,

    @c_2("value")
    val value: String
)
