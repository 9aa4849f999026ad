package com.selvevan.grizzly.entity.request

import com.google.gson.x_2
import com.selvevan.grizzly.enums.HIVStatusEnum
import ma.a_2
import ma.b_2
import ma.c_2

/**
 * Writing goes through SendEntityAdapter instead of the field annotations below.
 */
@b_2(HIVStatusSEntity.SendEntityAdapter::class)
class HIVStatusSEntity(
        @a_2
        @c_2("value")
        var HIVStatus: HIVStatusEnum
) : BaseInfoEntity() {
    class SendEntityAdapter : x_2<HIVStatusSEntity>() {
        /**
         * Reading always yields null.
         */
        override fun read(reader: ra.a_2): HIVStatusSEntity? = null
        override fun write(writer: ra.c_2, value: HIVStatusSEntity) {
            writer.v()
            writer.r1(true)
            writer.d0("value")
            // An unspecified status is written as null
            writer.x1(if (value.HIVStatus != HIVStatusEnum.HIV_UNSPECIFIED) value.HIVStatus.key else null)
            writer.Q()
        }
    }
}
