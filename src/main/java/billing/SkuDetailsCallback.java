/*
 * Receives either a BillingSuccess holding the list of products or a BillingError.
 */
package billing;

import java.util.List;

/** Gets the store's premium products. */
public interface SkuDetailsCallback {
    void onResult(BillingResult<List<Product>> apiBillingResult);
}
