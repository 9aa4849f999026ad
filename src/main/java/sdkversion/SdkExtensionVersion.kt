/*
 * Returns the extension version for the id given below, or 0 before Android R, where SdkExtensions
 * is unavailable. The call sits in a nested holder marked RequiresApi, so older devices never
 * reach it.
 */
package sdkversion

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

object SdkExtensionVersion {

    val sdkExtensionVersion: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionHolder.extensionVersion
        } else {
            0
        }

    @RequiresApi(Build.VERSION_CODES.R)
    private object ExtensionVersionHolder {

        @get:DoNotInline
        val extensionVersion: Int
            get() = SdkExtensions.getExtensionVersion(
                1000000 // AD_SERVICES extension
            )
    }
}
