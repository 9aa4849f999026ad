/*
 * Rewrites an android.resource URI that names a resource by type and name into one that names it
 * by numeric id, using the resources of the package given as the URI authority; any other URI maps
 * to null.
 */
package app.mapper

import request.RequestOptions
import android.content.ContentResolver
import android.net.Uri

class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    private fun isAndroidResourceUri(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !data.authority.isNullOrBlank() &&
            data.pathSegments.size == 2
    }

    override fun map(data: Uri, options: RequestOptions): Uri? {
        if (!isAndroidResourceUri(data)) {
            return null
        }
        val authority = data.authority.orEmpty()
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        val id = resources.getIdentifier(
            data.pathSegments[1],
            data.pathSegments[0],
            authority,
        )
        check(id != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("android.resource://$authority/$id")
    }
}
