/*
 * Carries the migration choices along with the total chat count, and is Serializable; Java
 * serialization of it also needs each Options element to be serializable.
 */
package com.selvevan.grizzly.messages.chat.api.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MigrationOptions(
    @SerializedName("total_chats") val totalChatsCount: Int,
    @SerializedName("options") val options: List<Options>
) : Serializable
