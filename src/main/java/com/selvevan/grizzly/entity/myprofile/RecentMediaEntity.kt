/*
 * Gson model of one recent media item; the JSON key sentAt is read into sentDate and kept as a raw
 * string, not parsed as a date.
 */
package com.selvevan.grizzly.entity.myprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RecentMediaEntity (
        @Expose
        @SerializedName("id")
        val id: Long,
        @Expose
        @SerializedName("sentAt")
        val sentDate: String,
        @Expose
        @SerializedName("type")
        val type: String,
        @Expose
        @SerializedName("url")
        val url: String

)
