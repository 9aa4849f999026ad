/*
 * Builds the body of a guest activity request, such as account creation or sign-in, carrying fixed
 * product and app values plus a snapshot of the device. The fixed fields and the Build and Locale
 * values are set by initializers before the constructor runs. The constructor then fills the id,
 * the activity type and five values read through HttpLoggerDetailViewModel from the given context.
 * Every field is final, so a request reflects the device as it was when constructed.
 */
package com.selvevan.grizzly.entity;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import location.HttpLoggerDetailViewModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestActivityRequest {

    @Expose
    @SerializedName("product")
    private final String        product     = "DADDYHUNT";
    @Expose
    @SerializedName("ip")
    private final String        ip          = Build.HOST;
    @Expose
    @SerializedName("app_version")
    private final String        appVersion  = "5.1.2";
    @Expose
    @SerializedName("network_type")
    private final String        network_type   ;
    @Expose
    @SerializedName("app_install_date")
    private final String        app_install_date ;

    @Expose
    @SerializedName("device_name")
    private final String        device_name ;
    @Expose
    @SerializedName("device_type")
    private final String        device_type ;
    @Expose
    @SerializedName("device_id")
    private final String        device_id ;

    @Expose
    @SerializedName("carrier_name")
    private final String        carrierName ;
    @Expose
    @SerializedName("maker")
    private final String        maker       = Build.MANUFACTURER;
    @Expose
    @SerializedName("model")
    private final String        model       = Build.MODEL;
    @Expose
    @SerializedName("os_version")
    private final String        osVersion   = Build.VERSION.RELEASE;
    @Expose
    @SerializedName("locale")
    private final String        locale      = Locale.getDefault().toString();
    @Expose
    @SerializedName("device")
    private final String        device      = "android";
    @Expose
    @SerializedName("type")
    private final GuestActivityType       type;

    /**
     * createAccount takes either activity type and becomes the type key; the context is used only
     * for the five device lookups and is not kept.
     */
    public GuestActivityRequest(String deviceId, GuestActivityType createAccount, Context context) {
        device_id = deviceId;
        type = createAccount;
        device_type = HttpLoggerDetailViewModel.deviceInfo.getDeviceType(context);
        carrierName = HttpLoggerDetailViewModel.deviceInfo.getCarrierName(context);
        device_name = HttpLoggerDetailViewModel.getDeviceName(context);
        app_install_date = HttpLoggerDetailViewModel.deviceInfo.getAppInstallDate(context);
        network_type = HttpLoggerDetailViewModel.deviceInfo.getNetworkType(context);
    }
}
