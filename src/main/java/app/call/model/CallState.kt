package app.call.model

/**
 * Where a call stands, from the screen opening (IDLE) through ringing (INCOMING or OUTGOING) and
 * connecting to CONNECTED, until it ENDED.
 */
enum class CallState {
    IDLE,
    INCOMING,
    OUTGOING,
    CONNECTING,
    CONNECTED,
    ENDED
}
