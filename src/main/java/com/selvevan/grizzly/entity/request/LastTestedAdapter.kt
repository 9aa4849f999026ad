package com.selvevan.grizzly.entity.request

import com.google.gson.x_2
import ra.a_2
import ra.c_2

/**
 * Writes lastTested under "value" and passes a null value through unchanged.
 */
class LastTestedAdapter : x_2<LastTestedSEntity>() {
    override fun read(reader: a_2?): LastTestedSEntity? = null
    override fun write(writer: c_2, value: LastTestedSEntity) {
        writer.v()
        writer.r1(true)
        writer.d0("value")
        writer.x1(value.lastTested)
        writer.Q()
    }
}
