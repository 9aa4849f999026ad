/*
 * Keeps one socket.io connection to the messenger endpoint and turns its named server events into
 * typed Rx streams. connect() builds a websocket-only socket with unlimited retries, replaces any
 * earlier one, and hooks connect, disconnect and error callbacks that track the connected flag and
 * the logged status. subscribeAll() must run after connect(), because each subscribe step
 * registers on the current socket and does nothing while it is null. A new socket starts with no
 * listeners, so subscribeAll() has to be called again after each connect() that builds one. Each
 * handler takes the first payload argument, logs it, parses it with Gson and pushes the model to
 * its subject.
 */
package realtime

import io.reactivex.rxjava3.subjects.PublishSubject
import io.socket.client.SocketOptionBuilder
import io.socket.client.Socket
import io.socket.client.IO
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.messages.chat.api.models.ChatApiModel
import com.selvevan.grizzly.messages.chat.api.models.ChatSocketApiModel
import com.selvevan.grizzly.messages.chat.api.models.DeleteChatDataApiModel
import com.selvevan.grizzly.messages.chat.api.models.MigrationStatusSocketModel
import com.selvevan.grizzly.messages.chat.api.models.ReadMessagesSocketModel
import com.selvevan.grizzly.messages.chat.api.models.TypingMessageApiModel
import com.selvevan.grizzly.messages.chat.api.models.UnreadCountSocketModel
import connection.SocketStatus
import socketlogs.ChatSocketLogs
import app.api.HttpClientFactory
import location.AppContainer
import app.TimeZoneUtils
import profile.ProfileCache
import logging.ErrorLogger
import flows.EventChannels
import org.json.JSONObject
import java.util.Locale

object ChatSocketManager {
    /**
     * These streams are PublishSubjects, so a subscriber sees only events emitted after it
     * subscribes, and onNext runs on the thread that invokes the socket listener.
     */
    val chatSocketEvents = PublishSubject.create<ChatSocketApiModel>()

    val typingEvents = PublishSubject.create<TypingMessageApiModel>()

    val readMessagesEvents = PublishSubject.create<ReadMessagesSocketModel>()

    val chatEvents = PublishSubject.create<ChatApiModel>()

    val deleteChatEvents = PublishSubject.create<DeleteChatDataApiModel>()

    val unreadCountEvents = PublishSubject.create<UnreadCountSocketModel>()

    val migrationEvents = PublishSubject.create<MigrationStatusSocketModel>()

    /**
     * Fires only when a connection comes back after a drop or a failed attempt, never on the first
     * connect; see onConnect.
     */
    val connectEvents = EventChannels.create<Unit>(0, 1)

    val disconnectEvents = EventChannels.create<Unit>(0, 1)

    private val gson by lazy { Gson() }

    private var socket: Socket? = null

    /**
     * Set by onDisconnect and onConnectError and cleared by onConnect, which lets connectEvents
     * tell a reconnect from a first connect.
     */
    private var wasDisconnected: Boolean = false

    /**
     * Mirrors the last lifecycle callback rather than querying the socket.
     */
    private var connected = false

    val isConnected: Boolean
        get() = connected

    /**
     * A null socket counts as not listening; the socket?.on call that follows is then skipped too,
     * so nothing is registered.
     */
    private fun Socket?.isListening(event: String): Boolean {
        return this?.hasListeners(event) ?: false
    }

    private fun subscribeProfile() {
        // This guard keeps repeated subscribeAll calls from adding a second listener to the same
        // socket, which would deliver each event twice.
        if (socket.isListening("profile")) {
            return
        }

        socket?.on("profile") { args ->
            handleProfile(args)
        }
    }

    /**
     * Updates the session before the profile cache, both from the same parsed object; an event
     * with no arguments does nothing.
     */
    private fun handleProfile(args: Array<Any?>) {
        args.firstOrNull()?.let {
            ErrorLogger.log("profile")

            ErrorLogger.log(it.toString())

            ChatSocketLogs.logger.logProfile(it.toString())

            val profile = gson.fromJson(it.toString(), MyProfile::class.java)

            AppContainer.get().session().updateProfile(profile)

            ProfileCache.update(profile)
        }
    }

    private fun subscribeMigrationProgress() {
        if (socket.isListening("migration_progress")) {
            return
        }

        socket?.on("migration_progress") { args ->
            handleMigrationProgress(args)
        }
    }

    private fun handleMigrationProgress(args: Array<Any?>) {
        args.firstOrNull()?.let {
            ErrorLogger.log("migration_progress")

            ChatSocketLogs.logger.logMigrationProgress(it.toString())

            val model = gson.fromJson(it.toString(), MigrationStatusSocketModel::class.java)

            migrationEvents.onNext(model)
        }
    }

    private fun subscribeMessage() {
        if (socket.isListening("message")) {
            return
        }

        socket?.on("message") { args ->
            handleMessage(args)
        }
    }

    private fun handleMessage(args: Array<Any?>) {
        args.firstOrNull()?.let {
            ErrorLogger.log("message")

            ErrorLogger.log(it.toString())

            ChatSocketLogs.logger.logMessage(it.toString())

            // Gson parses the payload's toString(), which for an org.json JSONObject is its JSON
            // text.
            val model = gson.fromJson(it.toString(), ChatSocketApiModel::class.java)

            chatSocketEvents.onNext(model)
        }
    }

    private fun subscribeTypingMessage() {
        if (socket.isListening("typing_message")) {
            return
        }

        socket?.on("typing_message") { args ->
            handleTypingMessage(args)
        }
    }

    private fun handleTypingMessage(args: Array<Any?>) {
        args.firstOrNull()?.let {
            ErrorLogger.log("typing_message")

            ErrorLogger.log(it.toString())

            ChatSocketLogs.logger.logTypingMessage(it.toString())

            val model = gson.fromJson(it.toString(), TypingMessageApiModel::class.java)

            typingEvents.onNext(model)
        }
    }

    private fun subscribeReadMessages() {
        if (socket.isListening("read_messages")) {
            return
        }

        socket?.on("read_messages") { args ->
            handleReadMessages(args)
        }
    }

    private fun handleReadMessages(args: Array<Any?>) {
        args.firstOrNull()?.let {
            ErrorLogger.log("read_messages")

            ErrorLogger.log(it.toString())

            ChatSocketLogs.logger.logReadMessages(it.toString())

            val model = gson.fromJson(it.toString(), ReadMessagesSocketModel::class.java)

            readMessagesEvents.onNext(model)
        }
    }

    private fun subscribeUnreadCount() {
        if (socket.isListening("unread_count")) {
            return
        }

        socket?.on("unread_count") { args ->
            handleUnreadCount(args)
        }
    }

    private fun handleUnreadCount(args: Array<Any?>) {
        args.firstOrNull()?.let {
            ErrorLogger.log("unread_count")

            ErrorLogger.log(it.toString())

            ChatSocketLogs.logger.logUnreadCount(it.toString())

            val model = gson.fromJson(it.toString(), UnreadCountSocketModel::class.java)

            unreadCountEvents.onNext(model)
        }
    }

    private fun subscribeChatUpdated() {
        if (socket.isListening("chat_updated")) {
            return
        }

        socket?.on("chat_updated") { args ->
            handleChatUpdated(args)
        }
    }

    /**
     * Sorts one chat_updated payload into a deletion or a chat update. Example:
     * {"data":{"deleted":true}} goes to deleteChatEvents, while {"data":{"deleted":false}} or a
     * payload with no data field falls through to the ChatApiModel check.
     */
    private fun handleChatUpdated(args: Array<Any?>) {
        args.firstOrNull()?.let {
            ErrorLogger.log("chat_updated")

            ErrorLogger.log(it.toString())

            val json = it.toString()

            ChatSocketLogs.logger.logChatUpdated(json)

            // The payload is parsed first as a generic tree, so the branch can be chosen before a
            // model class is picked.
            val jsonElement = gson.fromJson(json, JsonElement::class.java)

            when {

                // All four tests must hold, and the && chain stops at the first one that is false.
                jsonElement.isJsonObject && jsonElement.asJsonObject.has("data") &&
                        jsonElement.asJsonObject["data"].asJsonObject.has("deleted") &&
                        jsonElement.asJsonObject["data"].asJsonObject["deleted"].asBoolean -> {

                    val model = gson.fromJson(json, DeleteChatDataApiModel::class.java)

                    deleteChatEvents.onNext(model)
                }

                // canParse only tests the parse and discards its result, so this branch parses the
                // same text a second time.
                canParse(json, ChatApiModel::class.java) -> {
                    val model = gson.fromJson(json, ChatApiModel::class.java)

                    chatEvents.onNext(model)
                }

                else -> {
                    ErrorLogger.logError("Unknown chat update format: $json")
                }
            }
        }
    }

    /**
     * Returns true when Gson maps the text to clazz without throwing. A failure is logged with the
     * class's simple name and reported as false instead of being rethrown.
     */
    private fun <T> canParse(json: String, clazz: Class<T>): Boolean {
        return try {
            gson.fromJson(json, clazz)

            true
        } catch (e: Exception) {
            ErrorLogger.logError("Failed to parse to ${clazz.simpleName}: ${e.message}")

            false
        }
    }

    /**
     * Marks the link as down, so the next successful connect counts as a reconnect and fires
     * connectEvents.
     */
    private fun onConnectError(args: Array<Any?>) {
        wasDisconnected = true

        connected = false

        ChatSocketLogs.logger.setStatus(SocketStatus.ERROR)

        ErrorLogger.log("EVENT_CONNECT_ERROR")

        args.firstOrNull()?.let {
            ErrorLogger.log(it.toString())
        }
    }

    /**
     * Signals disconnectEvents on every drop, unlike connectEvents, which skips the first connect.
     */
    private fun onDisconnect(args: Array<Any?>) {
        wasDisconnected = true

        connected = false

        disconnectEvents.emit(Unit)

        ChatSocketLogs.logger.setStatus(SocketStatus.DISCONNECT)

        ErrorLogger.log("EVENT_DISCONNECT")

        args.firstOrNull()?.let {
            ErrorLogger.log(it.toString())
        }
    }

    /**
     * Example: the first connect finds wasDisconnected false, so nothing is emitted. After a drop
     * it is true, so connectEvents fires once and the flag is reset.
     */
    private fun onConnect(args: Array<Any?>) {
        connected = true

        if (wasDisconnected) {
            connectEvents.emit(Unit)

            wasDisconnected = false
        }

        ChatSocketLogs.logger.setStatus(SocketStatus.SUCCESS)

        ErrorLogger.log("EVENT_CONNECT")
    }

    /**
     * Registers every server event handler on the current socket. The guards make repeat calls add
     * nothing to a socket that already has handlers, and with no socket nothing is registered.
     */
    fun subscribeAll() {
        subscribeMessage()

        subscribeTypingMessage()

        subscribeReadMessages()

        subscribeChatUpdated()

        subscribeProfile()

        subscribeUnreadCount()

        subscribeMigrationProgress()
    }

    fun connect() {
        // Returns early only while the current socket reports connected; a socket that is still
        // connecting or retrying is torn down and replaced.
        if (socket?.connected() == true) {
            return
        }

        val loggerBuilder = ChatSocketLogs.logger

        // The status goes to UNDEFINED and the logger is reset before the options for this attempt
        // are recorded below.
        loggerBuilder.setStatus(SocketStatus.UNDEFINED)

        loggerBuilder.reset()

        // forceNew with multiplex off gives each call its own manager instead of a cached one.
        // Retries start about a second apart, jittered by up to half, and grow to at most three
        // seconds; Int.MAX_VALUE attempts means they effectively never stop. The query carries the
        // access token, device, GMT offset and default locale.
        val opts = SocketOptionBuilder.builder()
            .setTransports(arrayOf("websocket"))

            .setSecure(true)

            .setForceNew(true)

            .setTimeout(15_000L)

            .setMultiplex(false)

            .setReconnection(true)

            .setReconnectionDelay(1000L)

            .setReconnectionDelayMax(3000L)

            .setRandomizationFactor(0.5)

            .setReconnectionAttempts(Int.MAX_VALUE)

            .setQuery(
                "token=${AppContainer.get().session().accessToken()}" +
                        "&device=Android" +
                        "&gmtOffset=${TimeZoneUtils.gmtOffset()}" +
                        "&locale=${Locale.getDefault()}"
            )

            .build()

        // The token regex stops at the next &, so token=abc&device=Android is logged as
        // token=***&device=Android.
        loggerBuilder
            .put("transport", opts.transports.joinToString(", "))
            .put("isSecure", opts.secure)
            .put("isForceNew", opts.forceNew)
            .put("timeout", opts.timeout)
            .put("multiplex", opts.multiplex)
            .put("reconnection", opts.reconnection)
            .put("reconnectionAttempts", opts.reconnectionAttempts)
            .put("reconnectionDelay", opts.reconnectionDelay)
            .put("reconnectionDelayMax ", opts.reconnectionDelayMax)
            // the access token is masked before it reaches the log
            .put("query ", opts.query.replace(Regex("token=[^&]*"), "token=***"))


        // The address actually dialed is whatever serverUrl returns for this endpoint.
        val url = HttpClientFactory.serverUrl("https://api-websocket-v4.example/messenger")

        // Closes the previous socket before it is replaced, because with forceNew the new socket
        // does not share its manager.
        socket?.disconnect()

        // The new socket has no event listeners yet, so subscribeAll must run again to receive
        // messages on it.
        socket = IO.socket(url, opts).apply {
            connect()
        }

        // Lifecycle handlers are attached to each new socket here, and the old socket's handlers
        // go away with it.
        socket?.on("connect_error") { args ->
            onConnectError(args)
        }

        socket?.on("disconnect") { args ->
            onDisconnect(args)
        }

        socket?.on("connect") { args ->
            onConnect(args)
        }
    }

    /**
     * Once the reference is cleared, subscribeAll and sendTyping do nothing until connect() runs
     * again.
     */
    fun disconnect() {
        socket?.disconnect()

        socket = null
    }

    /**
     * Emits a message event with the type "typing" and a body such as
     * {"isTyping":true,"userId":42}. Nothing is sent while no socket exists.
     */
    fun sendTyping(userId: Long, isTyping: Boolean) {
        val body = JSONObject().apply {
            put("isTyping", isTyping)

            put("userId", userId)
        }

        socket?.emit("message", "typing", body)
    }
}
