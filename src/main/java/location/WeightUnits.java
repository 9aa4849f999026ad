/*
 * Converts between kilograms and pounds and formats a kilogram weight in the unit that the session
 * store's flag six selects.
 */
package location;

import com.selvevan.grizzly.GrizzlyApplication;

public class WeightUnits {

    public static int kilogramsToPounds(double kg) {
        // Example: 70 kg × 2.2046 = 154.322, which rounds to 154.
        return (int) Math.round(kg * 2.2046);
    }

    public static int poundsToKilograms(int lb) {
        // Example: 154 lb / 2.2046 ≈ 69.85, which rounds to 70.
        return (int) Math.round(1.0 * lb / 2.2046);
    }

    public static String  formatWeight(double kg){
        // The metric branch truncates, so 70.9 kg shows as 70, while the pound branch rounds.
        return  AppContainer.getInstance().getSessionStore().isFlagSix()
           ? String.valueOf((int)kg) + " " + GrizzlyApplication.getContext().getResources().getString(2132017785)
           : String.valueOf(WeightUnits.kilogramsToPounds(kg)) + " " + GrizzlyApplication.getContext().getResources().getString(2132017788);
    }
}
