/*
 * Tracks a chat migration's progress as a MigrateState flow with three sources: socket events, a
 * ten-second status poll, and callers passing an API status to applyStatus. Every source
 * overwrites the same mutableState, so the latest update wins whatever its origin. startMigration
 * records its action so that retry can resend it, and onDestroy disposes the socket subscription.
 */
package com.selvevan.grizzly.activity.migrate_status

import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.ErrorLogger
import app.binding.MigrateStatusBinding
import app.screens.BaseFragment
import chat.model.MigrationStatus
import chat.model.MigrationStatusApiModel
import com.selvevan.grizzly.entity.request.StartMigrateRequestBody
import com.selvevan.grizzly.messages.chat.api.models.MigrationStatusSocketModel
import app.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import realtime.ChatSocketManager

class MigrateStatusViewModel: BaseFragment<MigrateStatusBinding>() {

    private val subscriptions = CompositeDisposable()

    init {
        subscriptions.add(
            ChatSocketManager.migrationEvents
                .subscribe({ applySocketStatus(it) }) { ErrorLogger.log(it) })

        startPolling()
    }

    private val mutableState: MutableStateFlow<MigrateState> = MutableStateFlow(MigrateState.LoadingChats)
    val state: StateFlow<MigrateState> = mutableState.asStateFlow()

    private var migrationId = 0

    // Polls the migration status every 10 seconds while the scope is active
    private fun startPolling() {
        currentScope.launch(Dispatchers.IO) {
            while (isActive) {
                // The delay comes first, so the first status request goes out ten seconds after
                // polling starts.
                delay(10_000)

                // runCatching absorbs request and parsing failures, so one failed poll does not
                // end the loop; a null body or any status other than COMPLETE or FAILED leaves the
                // state as it is.
                runCatching {
                    val status = ApiClient.instance.migrationStatus().execute().body()?.status

                    when (status) {
                        MigrationStatus.COMPLETE -> mutableState.value = MigrateState.Finish
                        MigrationStatus.FAILED -> mutableState.value = MigrateState.ErrorRetry
                        else -> {}
                    }
                }
            }
        }
    }

    private fun applySocketStatus(model: MigrationStatusSocketModel) {
        val data = model.data

        // The message text is checked before the status, so a "Loading messages" event sets
        // progress even when its status is FAILED.
        if (data.message == "Loading chats") {
            mutableState.value = MigrateState.LoadingChats
        } else if (data.message == "Loading messages") {
            mutableState.value = MigrateState.LoadingMessages(data.current, data.total)
        } else if (data.message == "Loading media") {
            mutableState.value = MigrateState.LoadingMedia
        } else if (data.status == MigrationStatus.FAILED) {
            mutableState.value = MigrateState.ErrorRetry
        } else if (data.status == MigrationStatus.PENDING) {
            // A PENDING event without migrationOptions changes nothing.
            model.data.migrationOptions?.let {
                mutableState.value = MigrateState.ChatMigration(it)
            }
        } else if (data.status == MigrationStatus.COMPLETE) {
            mutableState.value = MigrateState.Finish
        }
    }

    fun applyStatus(migrationStatus: MigrationStatusApiModel) {
        // Unlike the socket path, every status not listed here, COMPLETE included, maps to Finish,
        // and PENDING without options leaves the state unchanged.
        when (migrationStatus.status)  {
            MigrationStatus.FAILED -> mutableState.value = MigrateState.ErrorRetry
            MigrationStatus.PENDING -> {
                migrationStatus.migrationOptions?.let { mutableState.value = MigrateState.ChatMigration(it) }
            }
            MigrationStatus.STARTED -> mutableState.value = MigrateState.LoadingChats
            else -> mutableState.value = MigrateState.Finish
        }
    }

    fun retry() {
        // Resends the last action given to startMigration; before any call, that action is 0.
        startMigration(migrationId)
    }

    fun startMigration(action: Int) {
        migrationId = action

        currentScope.launch(Dispatchers.IO) {
            // Only a thrown exception sets GeneralError; an HTTP error response returns without
            // changing the state.
            try {
                ApiClient.instance.startMigrate(StartMigrateRequestBody(action)).execute()
            } catch (e: Exception) {
                mutableState.value = MigrateState.GeneralError
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.dispose()
    }
}
