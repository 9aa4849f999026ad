/*
 * Callback pair for billing events. The purchases come with the store's BillingResult, whose
 * response code tells success from failure.
 */
package premium;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** Told by BillingManager when its store connection is set up and when the store reports purchases. */
public interface PurchaseUpdateListener {
    void onBillingClientReady();

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
