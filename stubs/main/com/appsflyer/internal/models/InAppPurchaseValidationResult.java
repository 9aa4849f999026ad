// Stand-in for the AppsFlyer purchase connector's InAppPurchaseValidationResult (com.appsflyer:purchase-connector, not served).
package com.appsflyer.internal.models;

public class InAppPurchaseValidationResult {
    private final boolean success;

    public InAppPurchaseValidationResult(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}
