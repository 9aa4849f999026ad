/*
 * Guest activity kinds, serialized by Gson as create_account and sign_in.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.SerializedName;

public enum GuestActivityType {

    @SerializedName("create_account")
    CREATE_ACCOUNT,
    @SerializedName("sign_in")
    SIGN_IN,
}
