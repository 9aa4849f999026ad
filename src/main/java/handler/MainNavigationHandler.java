/*
 * Grid screens read the host's last known Location through this single method.
 */
package handler;

import android.location.Location;

/** The main screen that hosts the grid tabs; it knows where the user last was, for the distances. */
public interface MainNavigationHandler {
    Location lastLocation();
}
