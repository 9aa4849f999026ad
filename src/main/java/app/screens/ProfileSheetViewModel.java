/*
 * Holds one observable flag, false at first, that data binding watches to show or hide the
 * profile's options sheet.
 */
package app.screens;

import androidx.databinding.ObservableBoolean;

/** The state of the profile's options sheet. */
public class ProfileSheetViewModel {
    public final ObservableBoolean isSheetVisible = new ObservableBoolean(false);
}
