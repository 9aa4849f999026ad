/*
 * Carries one promo code string, which Gson writes under the JSON key code rather than under the
 * field's own name.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeSEntity {

    @Expose
    @SerializedName("code")
    private String mPromoCode;

    public PromoCodeSEntity(String promoCode) {
        mPromoCode = promoCode;
    }

    public String getPromoCode() {
        return mPromoCode;
    }

    public void setPromoCode(String mPromoCode) {
        this.mPromoCode = mPromoCode;
    }
}
