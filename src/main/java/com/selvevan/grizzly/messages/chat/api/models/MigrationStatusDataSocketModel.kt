/*
 * Holds the inner data of a migration-status socket event: a status, progress as current out of
 * total, a message and an error text.
 */
package com.selvevan.grizzly.messages.chat.api.models

import chat.model.MigrationStatus
import com.google.gson.annotations.SerializedName

/**
 * Only migrationOptions is declared nullable, but Gson does not check Kotlin nullability, so a
 * missing key can still leave another field null.
 */
data class MigrationStatusDataSocketModel(
    @SerializedName("type") val type: String,
    @SerializedName("status") val status: MigrationStatus,
    @SerializedName("message") val message: String,
    @SerializedName("current") val current: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("error") val error: String,
    @SerializedName("migration_options") val migrationOptions: MigrationOptions?
)
