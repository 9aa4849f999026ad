/*
 * Gson model of a subscription result: an active flag from the active key and a subscription id
 * string from the subscription_id key, both stored without checks.
 */
package com.selvevan.grizzly.entity.premium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumResultEntity {
    @Expose
    @SerializedName("active")
    private boolean mActive;
    @Expose
    @SerializedName("subscription_id")
    private String mSubscriptionId;

    public String getSubscriptionId() {
        return mSubscriptionId;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public void setSubscriptionId(String subscriptionId) {
        mSubscriptionId = subscriptionId;
    }
}
