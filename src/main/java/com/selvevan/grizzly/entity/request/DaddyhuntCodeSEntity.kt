package com.selvevan.grizzly.entity.request

import ma.a_2
import ma.c_2

/**
 * isEnabled still maps to the key "value", the same shape as BooleanValueSEntity.
 */
class DaddyhuntCodeSEntity(
        @a_2
        @c_2("value")
        var isEnabled: Boolean
)
