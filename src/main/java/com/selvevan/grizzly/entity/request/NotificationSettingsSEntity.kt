/*
 * Every switch defaults to false and, as a primitive, is always written. An instance that is sent
 * without any changes therefore sends every switch as false, so set each wanted flag first.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The notification switches, under the keys of the profile's notification_settings.
 */
class NotificationSettingsSEntity {
    @Expose @SerializedName("text") var text = false
    @Expose @SerializedName("birthday") var birthday = false
    @Expose @SerializedName("relationship") var relationship = false
    @Expose @SerializedName("photo") var photo = false
    @Expose @SerializedName("instagram") var instagram = false
    @Expose @SerializedName("feeling") var feeling = false
    /**
     * The property name is plural, but it is sent under the key "location".
     */
    @Expose @SerializedName("location") var locations = false
    @Expose @SerializedName("market") var market = false
    @Expose @SerializedName("remote") var remote = false
    @Expose @SerializedName("shoutout") var shoutout = false
}
