package com.selvevan.grizzly.entity.request

import ma.a_2
import ma.c_2

/**
 * Either bound may be null, so one end of the range can be left open.
 */
class PreferredAgeRangeSEntity(
        @a_2
        @c_2("min")
        val min: Long?,
        @a_2
        @c_2("max")
        val max: Long?
): BaseInfoEntity()
