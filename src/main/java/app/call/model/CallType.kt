package app.call.model

/**
 * Voice-only or with video. The name travels in intents as "extra_call_type".
 */
enum class CallType {
    AUDIO,
    VIDEO
}
