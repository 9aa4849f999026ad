/*
 * Holds the single premium flag the server reports; it is set once in the constructor and never
 * changes.
 */
package billing;

/** Whether the server counts the user's subscription as premium. */
public class SubscriptionStatus {
    private final boolean premium;

    public SubscriptionStatus(boolean premium) {
        this.premium = premium;
    }

    public boolean isPremium() {
        return premium;
    }
}
