package com.bs.doostino.app.model

/**
 * A page of one user's messages, for the admin.
 */
data class AdminUserMessageResponse(
    val messages: List<Message>
) : StatusResponse() {
    /**
     * message is plain text as a String or a structured value (type and url), as in ChatHistory.
     * _id is the message's id, which the admin's edit sends.
     */
    data class Message(
        val message: Any?,
        val chat: Chat,
        val regDate: String,
        val _id: String? = null
    ) {
        /**
         * type is "private" or "group".
         */
        data class Chat(
            val type: String
        )
    }
}
