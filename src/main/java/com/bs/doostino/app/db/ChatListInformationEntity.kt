package com.bs.doostino.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A table of the app's database: what the chat list keeps about one chat beside its row: the
 * counters the socket raises, and whether the chat is deleted or blocked.
 */
@Entity(tableName = "ChatListInformation")
class ChatListInformationEntity(
    @PrimaryKey val chatId: String,
    val socketUnreadCount: Int,
    val socketReply: Int,
    val replies: Int,
    val isDeleted: Boolean,
    val isBlocked: Boolean
)
