package com.bs.doostino.app.model

/**
 * Reply of chat/new: the status fields and the id of the chat made with the user.
 */
class ChatResponse : StatusResponse() {
    var chatId: String? = null
}
