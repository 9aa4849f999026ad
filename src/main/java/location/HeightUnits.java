/*
 * Converts heights between centimeters and inches and formats a centimeter height for display.
 * Depending on the session store's unit setting, it shows the centimeters as is, or feet and
 * remaining inches.
 */
package location;

import com.selvevan.grizzly.GrizzlyApplication;

public class HeightUnits {

    public static int centimetersToInches(long centimeters) {
        return (int) Math.round(centimeters * 0.393700787);
    }

    public static int inchesToCentimeters(int inches) {
        return (int) Math.round(inches * 2.54);
    }

    public static int inchesToFeet(int inches) {
        return Math.round(inches/12);
    }

    public static String formatHeight(long height) {
        String text;

        if (AppContainer.getInstance().getSessionStore().isMetric()) {
            text = String.valueOf(height) + " " +
                    GrizzlyApplication.getContext().getResources().getString(2132017743);
        } else {
            int heightInInches = centimetersToInches(height);
            int heightInFeet = inchesToFeet(heightInInches);
            // For 180 cm: 180 × 0.393700787 ≈ 70.87, which rounds to 71 inches. Integer division
            // gives 71 / 12 = 5 and 71 % 12 leaves 11, so the text is 5 and 11, each followed by
            // its unit label.
            text = String.valueOf(heightInFeet) + " " +
                    GrizzlyApplication.getContext().getResources().getString(2132017767) +
                    " " + String.valueOf(heightInInches%12) + " " +
                    GrizzlyApplication.getContext().getResources().getString(2132017778);
        }

        return text;
    }
}
