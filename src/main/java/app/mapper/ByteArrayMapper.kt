/*
 * Wraps a byte array in a ByteBuffer that shares the array without copying.
 */
package app.mapper

import request.RequestOptions
import java.nio.ByteBuffer

class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: RequestOptions): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
