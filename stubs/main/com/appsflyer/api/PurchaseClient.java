// Stand-in for the AppsFlyer purchase connector's PurchaseClient (com.appsflyer:purchase-connector, not served):
// it observes no store transactions, so its validation listeners are never called.
package com.appsflyer.api;

import android.content.Context;

import com.appsflyer.internal.models.InAppPurchaseValidationResult;
import com.appsflyer.internal.models.SubscriptionValidationResult;

import java.util.Map;

public interface PurchaseClient {
    void startObservingTransactions();

    void stopObservingTransactions();

    interface SubscriptionPurchaseValidationResultListener {
        void onResponse(Map<String, ? extends SubscriptionValidationResult> result);

        void onFailure(String error, Throwable throwable);
    }

    interface InAppPurchaseValidationResultListener {
        void onResponse(Map<String, ? extends InAppPurchaseValidationResult> result);

        void onFailure(String error, Throwable throwable);
    }

    class Builder {
        public Builder(Context context, Store store) {
        }

        public Builder logSubscriptions(boolean enabled) {
            return this;
        }

        public Builder autoLogInApps(boolean enabled) {
            return this;
        }

        public Builder setSubscriptionValidationResultListener(SubscriptionPurchaseValidationResultListener listener) {
            return this;
        }

        public Builder setInAppValidationResultListener(InAppPurchaseValidationResultListener listener) {
            return this;
        }

        public PurchaseClient build() {
            // Starting and stopping do nothing, so no purchase is logged even with
            // logSubscriptions or autoLogInApps set.
            return new PurchaseClient() {
                @Override
                public void startObservingTransactions() {
                }

                @Override
                public void stopObservingTransactions() {
                }
            };
        }
    }
}
