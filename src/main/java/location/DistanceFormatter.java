/*
 * Turns a distance in meters into display text, reading the unit setting from the session store on
 * every call. Metric shows whole meters under 1000 m, kilometers with up to two decimals under 10
 * 000 m, and whole kilometers beyond that. Imperial converts to feet and uses the same three
 * bands, switching to miles at 5 280 feet.
 */
package location;

import com.selvevan.grizzly.GrizzlyApplication;

import java.text.DecimalFormat;

public class DistanceFormatter {
    public static String formatDistance(double distanceInMeters) {
        String text;

        if (AppContainer.getInstance().getSessionStore().isMetric()) {
            if (distanceInMeters < 1000) {
                long distanceInRoundedMeters = Math.round(distanceInMeters);
                text = String.valueOf(distanceInRoundedMeters) + " " +
                        GrizzlyApplication.getContext().getString(2132017802);
            } else if (distanceInMeters < 10_000) {
                double distanceInKm = distanceInMeters / 1000;
                // "#.##" drops trailing zeros and keeps at most two decimals: 1500 m gives "1.5"
                // and 1234 m gives "1.23".
                text = new DecimalFormat("#.##").format(distanceInKm) + " " +
                        GrizzlyApplication.getContext().getString(2132017786);
            } else {
                long distanceInKm = Math.round(distanceInMeters / 1000);
                text = String.valueOf(distanceInKm) + " " +
                        GrizzlyApplication.getContext().getString(2132017786);
            }
        } else {
            // Uses 3.2808 feet per meter: 1609 m gives about 5278.8 ft, still under 5 280, so it
            // prints 5279 with the short-range label.
            double distanceInFt = distanceInMeters * 3.2808;
            if (distanceInFt < 5_280) {
                text = String.valueOf(Math.round(distanceInFt)) +
                        " " + GrizzlyApplication.getContext().getString(2132017767);
            } else if (distanceInFt < 52_800) {
                double distanceInMi = distanceInFt / 5280;
                text = new DecimalFormat("#.##").format(distanceInMi) + " " +
                        GrizzlyApplication.getContext().getString(2132017806);
            } else {
                long distanceInMi = Math.round(distanceInFt / 5280);
                text = String.valueOf(distanceInMi) + " " +
                        GrizzlyApplication.getContext().getString(2132017806);
            }
        }

        return text;
    }
}
