package com.selvevan.grizzly.entity.request

import ma.a_2
import ma.b_2
import ma.c_2

/**
 * Serialized by LastTestedAdapter, not field by field.
 */
@b_2(LastTestedAdapter::class)
class LastTestedSEntity(
        @a_2
        @c_2("value")
        var lastTested: String?
): BaseInfoEntity()
