/*
 * Lists the actions the edit profile screen offers besides its fields. Each carries the string
 * resource of its title, and the outer class is only a holder for the enum.
 */
package app.screens;

import com.selvevan.grizzly.R;

/** The actions of the edit profile screen that lead away from its fields. */
public final class ProfileActions {
    /**
     * The constructor is private, so no instance is made; only the nested enum is used.
     */
    private ProfileActions() {
    }

    public enum ProfileAction {
        PHOTOS(R.string.edit_profile_section_photos),
        REQUEST_FEATURING(R.string.edit_profile_section_featuring),
        VERIFY(R.string.edit_profile_section_verify);

        /**
         * Holds a string resource id, not text; callers resolve it with a Context.
         */
        private final int title;

        ProfileAction(int title) {
            this.title = title;
        }

        /** The title of the screen the action opens. */
        public int getTitle() {
            return title;
        }
    }
}
