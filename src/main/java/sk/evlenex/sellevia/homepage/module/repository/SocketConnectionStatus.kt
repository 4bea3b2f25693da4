/*
 * Connection states posted by the socket manager; IDLE is the starting value.
 */
package sk.evlenex.sellevia.homepage.module.repository

enum class SocketConnectionStatus {
    IDLE,
    CONNECTED,
    DISCONNECTED,
    CONNECTING,
    RECONNECTING,
    RECONNECTING_FAILED
}
