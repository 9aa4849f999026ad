/*
 * Shrinks a bitmap in proportion until its longer side fits a limit.
 */
package bitmaps

import android.graphics.Bitmap

object BitmapScaler {
    /** Scales the photo down so that its longer side is at most maxSide; a smaller one is kept. */
    @JvmStatic
    fun scale(bitmap: Bitmap, maxSide: Int): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= maxSide) return bitmap
        val ratio = maxSide.toFloat() / longer
        // Both sides use one ratio and are truncated; for example, 4000×3000 with maxSide 1000
        // gives a ratio of 0.25 and a 1000×750 result, with filtering on.
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
    }
}
