/*
 * String resource ids for the document camera screen's title and description.
 */
package strings

import com.selvevan.grizzly.R

/** Texts of the age check's camera screens. */
object Strings {
    val documentCameraTitle = R.string.age_check_document_camera_title
    val documentCameraDescription = R.string.age_check_document_camera_text
}
