/*
 * Gson model of premium status: a premium flag and three subscription strings, one per billing
 * period (monthly, quarterly, yearly), each read from its own subscription_android key. The flag
 * is false and the strings null until set, and nothing here checks the strings against the flag.
 */
package com.selvevan.grizzly.entity.premium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumInfoEntity {
    @Expose
    @SerializedName("premium")
    private boolean mIsPremium;
    /**
     * The three subscription fields are independent: none is derived from another, and any of them
     * can be null while the others are set.
     */
    @Expose
    @SerializedName("subscription_android_monthly")
    private String mSubscriptionMonthly;
    @Expose
    @SerializedName("subscription_android_quarterly")
    private String mSubscriptionQuarterly;
    @Expose
    @SerializedName("subscription_android_yearly")
    private String mSubscriptionYearly;

    public String getSubscriptionMonthly() {
        return mSubscriptionMonthly;
    }

    public String getSubscriptionQuarterly() {
        return mSubscriptionQuarterly;
    }

    public String getSubscriptionYearly() {
        return mSubscriptionYearly;
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public void setPremium(boolean premium) {
        mIsPremium = premium;
    }

    public void setSubscriptionMonthly(String subscriptionMonthly) {
        mSubscriptionMonthly = subscriptionMonthly;
    }

    public void setSubscriptionQuarterly(String subscriptionQuarterly) {
        mSubscriptionQuarterly = subscriptionQuarterly;
    }

    public void setSubscriptionYearly(String subscriptionYearly) {
        mSubscriptionYearly = subscriptionYearly;
    }
}
