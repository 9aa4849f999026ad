package com.selvevan.grizzly.entity.request

import ma.a_2
import ma.c_2

/**
 * The device fields are private and default to null, so only the constructor can set them.
 */
class ResidenceSEntity(
        @a_2
        @c_2("latitude")
        val latitude: Double?,
        @a_2
        @c_2("longitude")
        val longitude: Double?,
        @a_2
        @c_2("label")
        val label: String?,
        @a_2
        @c_2("device")
        private val mDevice: String? = null,
        @a_2
        @c_2("device_id")
        private val mDeviceId: String? = null
)
