/*
 * Each value is an int resource id, not text; callers resolve it against a context.
 */
package app.resources

import com.selvevan.grizzly.R

/** String resources of the shared error dialogs. */
object ErrorStrings {
    val generalTitle = R.string.error_generic_title
    val generalMessage = R.string.error_generic_description
    val noInternetTitle = R.string.global_network_error
    val buttonText = R.string.ok
}
