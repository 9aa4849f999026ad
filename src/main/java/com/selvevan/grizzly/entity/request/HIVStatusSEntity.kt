/*
 * Sends an HIV status as an object with a single value key. The class-level @JsonAdapter routes it
 * through SendEntityAdapter, so the adapter shapes the output rather than the field annotations.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.TypeAdapter
import com.selvevan.grizzly.enums.HIVStatusEnum
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@JsonAdapter(HIVStatusSEntity.SendEntityAdapter::class)
class HIVStatusSEntity(
        @Expose
        @SerializedName("value")
        var HIVStatus: HIVStatusEnum
) : BaseInfoEntity() {
    class SendEntityAdapter : TypeAdapter<HIVStatusSEntity>() {
        override fun read(reader: JsonReader): HIVStatusSEntity? = null
        override fun write(writer: JsonWriter, value: HIVStatusSEntity) {
            writer.beginObject()
            // Without this, writing null would drop the value name as well and leave an empty
            // object. With it, an unspecified status comes out as "value": null.
            writer.setSerializeNulls(true)
            writer.name("value")
            // An unspecified status is written as null
            writer.value(if (value.HIVStatus != HIVStatusEnum.HIV_UNSPECIFIED) value.HIVStatus.key else null)
            writer.endObject()
        }
    }
}
