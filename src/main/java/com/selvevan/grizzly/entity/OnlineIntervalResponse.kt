/*
 * Gson model for a response that carries a success flag and a list of settings entries.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

data class OnlineIntervalResponse(
        @SerializedName("success")
        var success: Boolean? = null,
        @SerializedName("settings")
        var settings: ArrayList<Settings> = arrayListOf())
