/*
 * Callbacks for the profile menu's report and block entries and for closing the menu.
 */
package profile;

/** The options menu of a shown profile: its entries go to the screen that shows the profile. */
public interface ProfileHost {
    void onReportClick();

    void onBlockClick();

    void dismissMenu();
}
