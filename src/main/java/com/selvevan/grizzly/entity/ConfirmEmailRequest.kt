/*
 * Email confirmation body written by Gson as three strings under the keys "u", "t" and "v", with
 * token sent as "t".
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmEmailRequest(
    @Expose
    @SerializedName("u")
    val u: String?,

    @Expose
    @SerializedName("t")
    val token: String?,
    @Expose
    @SerializedName("v")
    val v: String?
)
