/*
 * Maps a URI to a File when it is not excluded by UriUtils, has no scheme or the file scheme, has
 * an absolute path and has a root segment; any other URI maps to null.
 */
package app.mapper

import request.RequestOptions
import util.UriUtils
import android.content.ContentResolver
import android.net.Uri
import java.io.File

class FileUriMapper : Mapper<Uri, File> {

    private fun isValidFileUri(uri: Uri): Boolean {
        if (UriUtils.isExcluded(uri)) {
            return false
        }
        val scheme = uri.scheme
        if (scheme != null && scheme != ContentResolver.SCHEME_FILE) {
            return false
        }
        return uri.path.orEmpty().startsWith('/') && UriUtils.rootSegment(uri) != null
    }

    override fun map(data: Uri, options: RequestOptions): File? {
        if (!isValidFileUri(data)) {
            return null
        }
        if (data.scheme == ContentResolver.SCHEME_FILE) {
            return data.path?.let(::File)
        }
        // Reached only when the scheme is null, so the whole URI string serves as the path.
        return File(data.toString())
    }
}
