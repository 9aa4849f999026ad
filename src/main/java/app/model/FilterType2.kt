/*
 * Filter kinds shown in the filter grid, each tied to a title string resource.
 */
package app.model

import com.selvevan.grizzly.R

enum class FilterType2 {
    ONLINE, DADDY, HUNTER, NEW, WITH_PHOTO, MORE_FILTERS;

    companion object {
        /**
         * The when lists every constant with no else, so a new constant won't compile until it
         * gets a title.
         */
        fun titleRes(type: FilterType2): Int = when (type) {
            ONLINE       -> R.string.js_filters_type_online
            DADDY        -> R.string.js_filters_type_sugar_daddy
            HUNTER       -> R.string.js_filters_type_sugar_baby
            NEW          -> R.string.js_filters_type_new_only
            WITH_PHOTO   -> R.string.js_filters_type_photo
            MORE_FILTERS -> R.string.js_filters_more
        }
    }
}
