/*
 * Holds a paid count and a free-redeemed value kept as a raw string, turned into a Date only on
 * request through DateUtils.parseDate. The copy constructor takes both fields from another
 * instance, or falls back to a zero count and a null string when given null.
 */
package com.selvevan.grizzly.entity.myprofile;

import java.util.Date;

import location.DateUtils;

public class PowerlikeEntity {
    private long mPaidCount;
    private String mFreeRedeemed;

    public PowerlikeEntity() {
        mPaidCount = 0L;
    }

    public PowerlikeEntity(PowerlikeEntity entity) {
        if (entity != null) {
            mPaidCount = entity.getPaidCount();
            mFreeRedeemed = entity.getFreeRedeemed();
        } else  {
            mPaidCount = 0L;
        }
    }

    /**
     * Stores both values as given, with no range check, so a negative count or any string is
     * accepted.
     */
    public PowerlikeEntity(long paidCount, String freeRedeemed) {
        mPaidCount = paidCount;
        mFreeRedeemed = freeRedeemed;
    }

    public String getFreeRedeemed() {
        return mFreeRedeemed;
    }

    /**
     * Parses the stored string on every call. A missing or unparseable value is handled however
     * DateUtils.parseDate handles it.
     */
    public Date getFreeRedeemedDate() {
        return DateUtils.parseDate(mFreeRedeemed);
    }

    public long getPaidCount() {
        return mPaidCount;
    }

    public void setFreeRedeemed(String freeRedeemed) {
        mFreeRedeemed = freeRedeemed;
    }

    public void setPaidCount(long paidCount) {
        mPaidCount = paidCount;
    }
}
