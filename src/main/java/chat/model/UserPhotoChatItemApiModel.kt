/*
 * Holds a user photo record from JSON with an id, optional access flags, and optional full and
 * square image values.
 */
package chat.model

import com.google.gson.annotations.SerializedName

/**
 * Backticks let the property use the word private as its name.
 */
data class UserPhotoChatItemApiModel (
    @SerializedName("id") val id: Int,
    @SerializedName("private") val `private`: Boolean?,
    @SerializedName("accessible") val accessible: Boolean?,
    @SerializedName("full") val full: String?,
    @SerializedName("square") val square: String?
)
