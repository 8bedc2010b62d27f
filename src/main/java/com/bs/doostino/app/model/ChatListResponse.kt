package com.bs.doostino.app.model

/**
 * A page of the chat list. requests holds the chat requests waiting for an answer, and
 * requestCount their number.
 */
data class ChatListResponse(
    val chats: MutableList<ChatRoom>,
    val requests: List<ChatRoom>?,
    val requestCount: Int?
) : StatusResponse()
