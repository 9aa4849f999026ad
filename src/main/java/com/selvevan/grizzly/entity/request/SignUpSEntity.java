/*
 * Builds the sign-up request from the form data in a SignUpBEntity, plus a device id and a
 * reCAPTCHA token. It adds values the client works out itself: the GMT offset, the default locale,
 * a fixed app version and device name, and a hash-based signature of the email. mLocale and mSig
 * are not final, because each is first set to null and then possibly overwritten; every other
 * field is final.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.Locale;

import location.DateUtils;
import location.HashUtils;
import location.Logger;
import app.TimeZoneUtils;

public class SignUpSEntity {

    /**
     * Computed by TimeZoneUtils.getGmtOffset() each time an instance is created, since field
     * initializers run before the constructor body.
     */
    @Expose
    @SerializedName("gmt_offset")
    private final int gmt_offset = TimeZoneUtils.getGmtOffset();

    @Expose
    @SerializedName("app_version")
    private final String appVersion = "5.1.2";

    @Expose
    @SerializedName("email")
    private final String mEmail;

    @Expose
    @SerializedName("password")
    private final String mPassword;

    @Expose
    @SerializedName("birthday")
    private final String mBirthday;

    @Expose
    @SerializedName("name")
    private final String mName;

    @Expose
    @SerializedName("about")
    private final String mAbout;

    @Expose
    @SerializedName("locale")
    private String mLocale;

    @Expose
    @SerializedName("sig")
    private String mSig;

    @Expose
    @SerializedName("device")
    private final String mDevice;

    @Expose
    @SerializedName("device_id")
    private final String mDeviceId;

    @Expose
    @SerializedName("type")
    private final String mType;

    @Expose
    @SerializedName("metric_units")
    private final Boolean mMetricUnits;

    @Expose
    @SerializedName("recaptcha_token")
    private final String mRecaptchaToken;

    public SignUpSEntity(SignUpBEntity signUpBEntity, String deviceId, String recaptchaToken) {
        mEmail = signUpBEntity.getEmail();
        mPassword = signUpBEntity.getPassword();
        mBirthday = DateUtils.formatDate(signUpBEntity.getBirthdayDate());
        mName = signUpBEntity.getFirstName();
        // getAbout() is trimmed, so leading and trailing spaces are dropped and a null value
        // throws NullPointerException.
        mAbout = signUpBEntity.getAbout().trim();
        Locale locale = Locale.getDefault();
        mLocale = null;
        if (locale != null) {
            mLocale = locale.toString();
        }
        mSig = null;
        if (mEmail != null) {
            try {
                mSig = HashUtils.hash(mEmail.length() + "-" + mEmail);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
        mDevice = "Android";
        mDeviceId = deviceId;
        // Falls back to TypeEnum.MISTER when no type was chosen, and sends the enum constant's
        // name().
        mType = (signUpBEntity.getType() != null ? signUpBEntity.getType() : TypeEnum.MISTER).name();
        mMetricUnits = signUpBEntity.getMetricUnits();
        mRecaptchaToken = recaptchaToken;
    }


}
