package sockets

import kotlinx.serialization.Serializable

/** The app's two sockets, as the dev menu opens them: the user socket and the message (chat) socket. */
@Serializable
enum class SocketType { USER, MESSAGE }
