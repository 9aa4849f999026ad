package com.selvevan.grizzly.entity.request

import ma.a_2
import ma.c_2

/**
 * Wraps one boolean under the key "value".
 */
class BooleanValueSEntity(
        @a_2
        @c_2("value")
        var value: Boolean

)
