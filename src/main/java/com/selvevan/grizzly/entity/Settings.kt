/*
 * One settings entry; its online interval stays null when the JSON omits it.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

data class Settings(
        @SerializedName("online_interval")
        var onlineInterval: Int? = null)
