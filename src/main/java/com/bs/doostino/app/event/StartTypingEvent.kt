package com.bs.doostino.app.event

/**
 * The other user in chatId started typing.
 */
data class StartTypingEvent(
    val chatId: String? = null
)
