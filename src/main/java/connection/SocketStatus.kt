package connection

/** Where a socket connection stands, as the dev menu shows it. */
enum class SocketStatus { SUCCESS, DISCONNECT, ERROR, UNDEFINED }
