/*
 * Receives either a BillingSuccess carrying the SubscriptionStatus or a BillingError with the
 * screen state to show.
 */
package billing;

/** Gets the server's answer on a purchase or on the subscription status. */
public interface PurchaseCallback {
    void onResult(BillingResult<SubscriptionStatus> apiBillingResult);
}
