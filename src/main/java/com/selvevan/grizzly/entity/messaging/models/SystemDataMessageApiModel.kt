package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * System payload holds a single string value and no id.
 */
data class SystemDataMessageApiModel(
    @c_2("value")
    val value: String
)
