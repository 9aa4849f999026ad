/*
 * Maps five deletion reasons to lowercase JSON values such as "spammer" or "underage" through
 * Gson's @SerializedName.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

public enum ReasonDeletion {
    @SerializedName("spammer")
    SPAMMER,
    @SerializedName("escort")
    ESCORT,
    @SerializedName("admin")
    ADMIN,
    @SerializedName("user")
    USER,
    @SerializedName("underage")
    UNDERAGE
}
