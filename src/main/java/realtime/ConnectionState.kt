/*
 * Names two realtime connection states: connected and connecting.
 */
package realtime

enum class ConnectionState { CONNECTED, CONNECTING }
