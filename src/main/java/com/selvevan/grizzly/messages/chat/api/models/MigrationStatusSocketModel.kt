/*
 * Wraps a migration-status socket message, whose fields sit under its "data" key.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

data class MigrationStatusSocketModel(
    @SerializedName("data") val data: MigrationStatusDataSocketModel
)
