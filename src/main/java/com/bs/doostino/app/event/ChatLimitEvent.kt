package com.bs.doostino.app.event

import com.bs.doostino.app.model.ChatMessage

/**
 * The server refused a text sent to data.chatId: the sender is past the day's message limit. data
 * is the text as it was sent (its tempId and message).
 */
data class ChatLimitEvent(
    val data: ChatMessage
)
