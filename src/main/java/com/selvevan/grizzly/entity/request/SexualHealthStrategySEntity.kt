package com.selvevan.grizzly.entity.request

import ma.a_2
import ma.c_2

/**
 * The property maps to the key "value".
 */
class SexualHealthStrategySEntity(
        @a_2
        @c_2("value")
        var sexualHealtStrategy: String
): BaseInfoEntity()
