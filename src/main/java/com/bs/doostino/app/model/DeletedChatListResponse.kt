package com.bs.doostino.app.model

/**
 * A page of the chats the user deleted, which can be restored.
 */
data class DeletedChatListResponse(
    val result: MutableList<ChatRoom>?
) : StatusResponse()
