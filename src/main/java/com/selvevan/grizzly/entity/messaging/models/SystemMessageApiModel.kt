package com.selvevan.grizzly.entity.messaging.models

import ma.c_2

/**
 * Carries structured data under "data" where TextMessageApiModel carries plain text.
 */
data class SystemMessageApiModel (

    @c_2("receiverId")
    val receiverId: Long,
    @c_2("type")
    val type: String,
    @c_2("data")
    val data: SystemDataMessageApiModel

)
