/*
 * Premium screens reach the shared billing client through their host activity and report premium
 * changes back to it.
 */
package purchases;

import com.selvevan.grizzly.billing.BillingManager;

/** An activity that owns the billing client its premium screens use. */
public interface BillingHost {
    BillingManager getBillingClient();

    /** The premium state changed (or was read again). */
    void updatePremium(boolean premium);
}
