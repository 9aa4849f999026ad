/*
 * Keeps one socket.io connection to the user endpoint and turns its visitor, photo-access and
 * profile-refresh events into Rx streams. connect() replaces any socket that is not connected with
 * a new websocket-only one that retries without limit, and hooks lifecycle callbacks that set the
 * logged status. subscribeAll() registers the event handlers on whichever socket is current, so it
 * must follow connect() and be repeated after each new socket. Each handler takes the first
 * payload argument, logs it and publishes a parsed model, or Unit for a refresh.
 */
package realtime

import io.socket.client.Socket
import io.socket.client.IO
import io.socket.client.SocketOptionBuilder
import com.google.gson.Gson
import com.selvevan.grizzly.messages.chat.api.models.GrantedAccessPrivatePhotosSocketModel
import com.selvevan.grizzly.messages.chat.api.models.UserVisitorSocketModel
import io.reactivex.rxjava3.subjects.PublishSubject
import connection.SocketStatus
import socketlogs.UserSocketLogs
import app.api.HttpClientFactory
import location.AppContainer
import app.TimeZoneUtils
import flows.EventChannels
import logging.ErrorLogger
import java.util.Locale

object UserSocketManager {
    val userVisitorEvents = PublishSubject.create<UserVisitorSocketModel>()

    val grantedAccessEvents = PublishSubject.create<GrantedAccessPrivatePhotosSocketModel>()

    val refreshProfileEvents = PublishSubject.create<Unit>()

    /**
     * Fires only when a connection returns after a disconnect. A failed attempt does not set
     * wasDisconnected here, so a connect that follows only errors emits nothing.
     */
    val connectEvents = EventChannels.create<Unit>(0, 1)

    /**
     * Built by createGson on first use.
     */
    private val gson: Gson by lazy {
        createGson()
    }

    private var socket: Socket? = null

    private var wasDisconnected = false

    /**
     * A null socket counts as not listening, and the socket?.on call after it is skipped as well.
     */
    private fun Socket?.isListening(event: String): Boolean {
        return this?.hasListeners(event) ?: false
    }

    /**
     * This handler only logs; wasDisconnected stays as it is.
     */
    private fun onConnectError(args: Array<Any?>) {
        UserSocketLogs.logger.setStatus(SocketStatus.ERROR)

        ErrorLogger.log("EVENT_CONNECT_ERROR")
    }

    private fun onDisconnect(args: Array<Any?>) {
        wasDisconnected = true

        UserSocketLogs.logger.setStatus(SocketStatus.DISCONNECT)

        ErrorLogger.log("EVENT_DISCONNECT")
    }

    /**
     * Example: after a disconnect, wasDisconnected is true, so connectEvents fires once and the
     * flag is reset. The first connect emits nothing.
     */
    private fun onConnect(args: Array<Any?>) {
        if (wasDisconnected) {
            connectEvents.emit(Unit)

            wasDisconnected = false
        }

        UserSocketLogs.logger.setStatus(SocketStatus.SUCCESS)

        ErrorLogger.log("EVENT_CONNECT")
    }

    private fun createGson(): Gson = Gson()

    private fun subscribeGrantedAccess() {
        // This guard stops repeated subscribeAll calls from stacking a second listener on the same
        // socket.
        if (socket.isListening("granted_access_private_photos")) {
            return
        }

        socket?.on("granted_access_private_photos") { args ->
            handleGrantedAccess(args)
        }
    }

    private fun handleGrantedAccess(args: Array<Any?>) {
        args.firstOrNull()?.let {
            UserSocketLogs.logger.logGrantedAccess(it.toString())

            ErrorLogger.log(it.toString())

            val model = gson.fromJson(
                it.toString(),
                GrantedAccessPrivatePhotosSocketModel::class.java
            )

            grantedAccessEvents.onNext(model)
        }
    }

    private fun subscribeRefreshProfile() {
        if (socket.isListening("refresh_me_profile")) {
            return
        }

        socket?.on("refresh_me_profile") { args ->
            handleRefreshProfile(args)
        }
    }

    /**
     * The payload is only logged; subscribers receive just a Unit signal.
     */
    private fun handleRefreshProfile(args: Array<Any?>) {
        args.firstOrNull()?.let {
            UserSocketLogs.logger.logRefreshProfile(it.toString())

            ErrorLogger.log(it.toString())

            refreshProfileEvents.onNext(Unit)
        }
    }

    private fun subscribeUserVisitor() {
        if (socket.isListening("user_visitor")) {
            return
        }

        socket?.on("user_visitor") { args ->
            handleUserVisitor(args)
        }
    }

    private fun handleUserVisitor(args: Array<Any?>) {
        args.firstOrNull()?.let {
            UserSocketLogs.logger.logUserVisitor(it.toString())

            ErrorLogger.log(it.toString())

            val model = gson.fromJson(it.toString(), UserVisitorSocketModel::class.java)

            userVisitorEvents.onNext(model)
        }
    }

    fun connect() {
        // Returns early only if the current socket is connected; otherwise any old socket is
        // disconnected and then replaced.
        if (socket?.connected() == true) {
            return
        }

        // Disconnects the old socket before replacing it, since forceNew gives the new socket its
        // own manager.
        socket?.disconnect()

        val loggerBuilder = UserSocketLogs.logger

        loggerBuilder.setStatus(SocketStatus.UNDEFINED)

        loggerBuilder.reset()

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

        // Records the built options. The token value, up to the next &, is replaced with ***.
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

        val url = HttpClientFactory.serverUrl("https://api-websocket-v4.example/user")

        // The new socket starts without event handlers, so subscribeAll must run again.
        socket = IO.socket(url, opts).apply {
            connect()
        }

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
     * After this, subscribeAll registers nothing until connect() runs again.
     */
    fun disconnect() {
        socket?.disconnect()

        socket = null
    }

    /**
     * Needs a current socket; with none, each subscribe step is skipped.
     */
    fun subscribeAll() {
        subscribeUserVisitor()

        subscribeGrantedAccess()

        subscribeRefreshProfile()
    }
}
