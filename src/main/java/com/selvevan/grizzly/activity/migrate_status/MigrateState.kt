/*
 * Models the migration screen's states: progress phases, two error kinds, completion, and a
 * pending migration carrying its options.
 */
package com.selvevan.grizzly.activity.migrate_status

import com.selvevan.grizzly.messages.chat.api.models.MigrationOptions

sealed interface MigrateState {
    data object LoadingChats : MigrateState
    data object LoadingMedia : MigrateState
    /**
     * current and total are copied directly from the socket status data.
     */
    data class LoadingMessages(val current: Int, val total: Int) : MigrateState
    data object GeneralError : MigrateState
    data object ErrorRetry : MigrateState
    data object Finish : MigrateState
    data class ChatMigration(val migrationOptions: MigrationOptions) : MigrateState
}
