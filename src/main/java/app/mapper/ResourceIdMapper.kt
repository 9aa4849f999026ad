/*
 * Maps an integer resource id to an android.resource URI in the app's own package, but only when
 * the id resolves in the context's resources; otherwise it returns null.
 */
package app.mapper

import request.RequestOptions
import android.content.Context
import android.content.res.Resources
import android.net.Uri

class ResourceIdMapper : Mapper<Int, Uri> {

    private fun resourceExists(data: Int, context: Context): Boolean {
        return try {
            // An unknown id throws NotFoundException, which is caught and counts as absent.
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    override fun map(data: Int, options: RequestOptions): Uri? {
        if (!resourceExists(data, options.context)) {
            return null
        }
        val packageName = options.context.packageName
        return Uri.parse("android.resource://$packageName/$data")
    }
}
