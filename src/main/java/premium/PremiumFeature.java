/*
 * Immutable pair of int values for a features-list row, set once in the constructor and read
 * through the getters.
 */
package premium;

/** One premium feature: its icon and its text. */
public class PremiumFeature implements PremiumFeatureItem {
    private final int icon;
    private final int text;

    public PremiumFeature(int icon, int text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public int getText() {
        return text;
    }
}
