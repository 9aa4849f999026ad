/*
 * Gson adapter that writes a LastTestedSEntity as an object whose single value key holds the
 * lastTested string.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class LastTestedAdapter : TypeAdapter<LastTestedSEntity>() {
    override fun read(reader: JsonReader?): LastTestedSEntity? = null
    override fun write(writer: JsonWriter, value: LastTestedSEntity) {
        writer.beginObject()
        // Makes a null lastTested come out as "value": null instead of being dropped together with
        // its name.
        writer.setSerializeNulls(true)
        writer.name("value")
        writer.value(value.lastTested)
        writer.endObject()
    }
}
