package com.bs.doostino.app.event

import com.bs.doostino.app.model.ChatMessage

/**
 * A chat message that arrived over the socket; the chat list updates the row of data.chatId.
 */
data class ChatMessageEvent(
    val data: ChatMessage
)
