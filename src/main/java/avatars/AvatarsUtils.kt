/*
 * Decodes an open file descriptor into a bitmap. A null descriptor short-circuits to null without
 * calling BitmapFactory.
 */
package avatars

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileDescriptor

object AvatarsUtils {
    /** The photo in the open file, or null when there is none or it can't be decoded. */
    @JvmStatic
    fun decodeBitmap(fileDescriptor: FileDescriptor?): Bitmap? =
        fileDescriptor?.let { BitmapFactory.decodeFileDescriptor(it) }
}
