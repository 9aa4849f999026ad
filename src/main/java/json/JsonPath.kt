/*
 * Builds a location string for the current spot in nested JSON, such as $.user.tags[2]['k']. Each
 * level holds a descriptor or a map key, with a parallel index: -1 means none yet, -2 marks a key
 * slot. size is the top level, or -1 when empty.
 */
package json

import descriptors.JsonDescriptor
import descriptors.StructureKind

class JsonPath {
    private var stack = arrayOfNulls<Any>(8)
    private var indices = IntArray(8) { -1 }
    private var size = -1

    private fun grow() {
        // It is called only when size equals capacity, so this doubles the arrays, for example
        // from 8 to 16.
        val stackSize = size * 2
        stack = stack.copyOf(stackSize)
        indices = indices.copyOf(stackSize)
    }

    fun pop() {
        // A key slot sits above its map's descriptor, so both are dropped together.
        if (indices[size] == -2) {
            indices[size] = -1
            size -= 1
        }
        if (size != -1) {
            size -= 1
        }
    }

    fun push(sd: JsonDescriptor) {
        size += 1
        if (size == stack.size) {
            grow()
        }
        stack[size] = sd
    }

    private object Sentinel

    fun setNullValue() {
        if (indices[size] == -2) {
            // A null key is replaced by Sentinel, which getPath skips.
            stack[size] = Sentinel
        }
    }

    fun pushValue(o: Any?) {
        // Successive keys of one map reuse the same slot instead of stacking.
        if (indices[size] != -2) {
            size += 1
            if (size == stack.size) {
                grow()
            }
        }
        stack[size] = o
        indices[size] = -2
    }

    fun getPath(): String {
        val sb = StringBuilder()
        sb.append("$")
        for (i in 0 .. size) {
            val element = stack[i]
            if (element is JsonDescriptor) {
                if (element.kind == StructureKind.LIST) {
                    if (indices[i] != -1) {
                        sb.append("[").append(indices[i]).append("]")
                    }
                } else if(indices[i] >= 0) {
                    sb.append(".").append(element.getElementName(indices[i]))
                }
            } else if(element != Sentinel){
                sb.append("[").append("'").append(element).append("'").append("]")
            }
        }
        return sb.toString()
    }

    fun setIndex(i: Int) {
        indices[size] = i
    }

    override fun toString(): String = getPath()
}
