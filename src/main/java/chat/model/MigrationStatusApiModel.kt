/*
 * Carries a migration status report read from JSON, with optional start and completion times,
 * error text and migration options.
 */
package chat.model

import com.selvevan.grizzly.messages.chat.api.models.MigrationOptions
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so MigrationOptions must also be serializable for Java serialization of
 * this object to succeed.
 */
data class MigrationStatusApiModel(
    @SerializedName("status")
    val status: MigrationStatus,
    @SerializedName("started_at")
    val startedAt: String?,
    @SerializedName("completed_at")
    val completedAt: String?,
    @SerializedName("error")
    val error: String?,
    @SerializedName("migration_options")
    val migrationOptions: MigrationOptions?
) : Serializable
