/*
 * Gson model for a discount: an expiration date, an integer price and a subscription string read
 * from subscription_android_monthly_discount.
 */
package com.selvevan.grizzly.entity.premium;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountEntity {
    @Expose
    @SerializedName("expiration_date")
    private Date mExpirationDate;
    @Expose
    @SerializedName("price" )
    private int mPrice = Integer.MIN_VALUE;
    @Expose
    @SerializedName("subscription_android_monthly_discount")
    private String mSubscription;

    public Date getExpirationDate() {
        return mExpirationDate;
    }

    public int getPrice() {
        return mPrice;
    }

    public String getSubscription() {
        return mSubscription;
    }

    public void setExpirationDate(Date expirationDate) {
        mExpirationDate = expirationDate;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setSubscription(String subscription) {
        mSubscription = subscription;
    }
}
