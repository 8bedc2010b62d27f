package com.bs.doostino.app.event

/**
 * The other user in chatId stopped typing.
 */
data class EndTypingEvent(
    val chatId: String? = null
)
