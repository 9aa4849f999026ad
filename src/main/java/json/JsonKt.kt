/*
 * Entry points that decode one value from a reader or encode one to a writer, both starting at
 * object scope.
 */
package json

import jsonformat.JsonConfig
import serialization.JsonDeserializer
import serialization.JsonSerializer

public fun <T> fromJson(json: JsonConfig, deserializer: JsonDeserializer<out T>, reader: JsonReader): T {
    val p = createLexer(json, reader)
    try {
        val decoder = JsonDecoder(json, JsonScope.OBJ, p, deserializer.descriptor, null)
        val result = decoder.decodeValue(deserializer)
        // Content left after the value makes decoding fail instead of being ignored.
        p.expectEndOfInput()
        return result
    } finally {
        // The lexer is released in finally, so it is freed even when decoding throws.
        p.release()
    }
}

public fun <T> toJson(json: JsonConfig, writer: JsonWriter, serializer: JsonSerializer<in T>, src: T) {
    val encoder = JsonEncoder(writer, json, JsonScope.OBJ, arrayOfNulls(JsonScope.entries.size))
    encoder.encodeValue(serializer, src)
}
