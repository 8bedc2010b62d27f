package com.bs.doostino.app.model

/**
 * Support chats for the admin, on two tabs: chats holds every support chat, newSupports the ones
 * not answered yet.
 */
data class AdminChatResponse2(
    val chats: List<ChatRoom>,
    val newSupports: List<ChatRoom>
) : StatusResponse()
