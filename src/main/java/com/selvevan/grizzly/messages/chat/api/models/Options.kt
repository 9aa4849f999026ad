package com.selvevan.grizzly.messages.chat.api.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * One migration choice: how many chats it keeps (the value sent back as the start action) and
 * whether it is free or premium.
 */
data class Options(
    @SerializedName("value") val value: Int?,
    @SerializedName("label") val label: OptionLabel?
) : Serializable
