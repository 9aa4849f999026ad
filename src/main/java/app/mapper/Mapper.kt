package app.mapper

import request.RequestOptions

/**
 * Implementations return null when they do not handle the given input.
 */
interface Mapper<T : Any, V : Any> {
    /**
     * Map [data] to a V output.
     *
     * @param data The data to transform.
     * @return A V value or null.
     */
    fun map(data: T, options: RequestOptions): V?
}
