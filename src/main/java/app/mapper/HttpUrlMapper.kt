/*
 * Maps an OkHttp HttpUrl to its string form through toString.
 */
package app.mapper

import request.RequestOptions
import okhttp3.HttpUrl

class HttpUrlMapper : Mapper<HttpUrl, String> {

    override fun map(data: HttpUrl, options: RequestOptions): String {
        return data.toString()
    }
}
