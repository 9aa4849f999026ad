/*
 * All three methods are defaults, so a page overrides only what it needs. A page that overrides
 * applyStyle alone still gets applyScheme calls through it, while a page that overrides neither
 * ignores schemes and locations.
 */
package contract;

import android.location.Location;

import theme.Location2;

/**
 * A page of the grid pager whose list and refresh views take the host's colour scheme. The pages
 * implement it as applyScheme or applyStyle; applyScheme passes on to applyStyle. A page's
 * presenter also reports the user's location to it.
 */
public interface ContentStyleable {
    default void applyScheme(Location2 scheme) {
        applyStyle(scheme);
    }

    default void applyStyle(Location2 style) {
    }

    default void onLocationChanged(Location location) {
    }
}
