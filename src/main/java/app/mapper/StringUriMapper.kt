/*
 * Parses any string into a Uri, so the result is never null.
 */
package app.mapper

import request.RequestOptions
import android.net.Uri

class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: RequestOptions): Uri {
        return Uri.parse(data)
    }
}
