// Stand-in for the AppsFlyer purchase connector's SubscriptionValidationResult (com.appsflyer:purchase-connector, not served).
package com.appsflyer.internal.models;

public class SubscriptionValidationResult {
    private final boolean success;

    public SubscriptionValidationResult(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}
