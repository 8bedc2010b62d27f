package com.bs.doostino.app.model

/**
 * A message sent on the realtime socket as JSON, such as a typing notice ("starttyping") or a
 * text for a chat. Fields left null are not sent.
 */
class ChatMessage {
    var type: String? = null
    var chatId: String? = null
    var messageId: String? = null
    var tempId: String? = null
    var message: Any? = null
    /** The id of the message this one answers, if any. */
    var replyId: String? = null
}
