/*
 * Asks the platform Geocoder for one address at the coordinates, on the calling thread. It names
 * the place by its locality, else its country, else by the coordinates themselves, and
 * getAddressFromLocation gives the same result.
 */
package location;

import android.location.Address;
import android.location.Geocoder;

import com.selvevan.grizzly.GrizzlyApplication;

import java.util.List;
import java.util.Locale;

/** Names a place from its coordinates: its town or country, or the coordinates when none is known. */
public class GeocoderHelper {

    public static String getLocationName(Double latitude, Double longitude) {
        try {
            List<Address> found = new Geocoder(GrizzlyApplication.getContext()).getFromLocation(latitude, longitude, 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                if (address.getLocality() != null) return address.getLocality();
                if (address.getCountryName() != null) return address.getCountryName();
            }
        } catch (Exception ignored) {
            // no geocoder on this device or no network: the coordinates stand for the place
        }
        // Locale.US keeps the decimal point whatever the device language: 51.50735, -0.12776 gives
        // "51.507, -0.128".
        return String.format(Locale.US, "%.3f, %.3f", latitude, longitude);
    }

    public static String getAddressFromLocation(Double latitude, Double longitude) {
        return getLocationName(latitude, longitude);
    }
}
