package com.bs.doostino.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A table of the app's database: a stored row of the chat list, as ChatRoom carries it and the
 * list's rows draw it (topic or member name, avatar, the last message, the unread count).
 */
@Entity(tableName = "ChatList")
class ChatListEntity(
    @PrimaryKey val chatId: String,
    val type: String?,
    val topic: String?,
    val avatar: String?,
    val lastMessage: String?,
    val regDate: String?,
    val countMember: Int,
    val unreadCount: Int,
    val position: Int
)
