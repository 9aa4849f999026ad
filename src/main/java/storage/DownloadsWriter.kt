/*
 * Writes a string as a timestamped .txt file into the shared Download folder through MediaStore,
 * then reports the result with a toast. Any exception during the insert or the write is caught and
 * shown as a long toast with its message.
 */
package storage

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import android.widget.Toast
import java.io.OutputStreamWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun Context.saveTextToDownloads(fileName: String, text: String) {
    try {
        val contentValues = ContentValues().apply {
            // Produces names shaped like fileName_yyyy-MM-dd_HH-mm-ss.txt. Repeated saves get
            // distinct names unless they fall within the same second.
            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                "${fileName}_${
                    LocalDateTime.now().format(
                        DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss")
                    )
                }" + ".txt"
            )
            put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Download")
        }

        val uri = contentResolver.insert(
            MediaStore.Files.getContentUri("external"),
            contentValues
        )

        // A null uri means MediaStore created no entry, so nothing is written and the failure
        // toast is shown.
        if (uri != null) {
            contentResolver.openOutputStream(uri)?.use {
                // Both use blocks close the writer and the stream even if the write throws.
                OutputStreamWriter(it).use { writer ->
                    writer.write(text)
                }
            }
            Toast.makeText(this, "Saved in Downloads", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Failed to create a file", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_LONG).show()
    }
}
