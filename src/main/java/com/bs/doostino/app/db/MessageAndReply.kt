package com.bs.doostino.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A table of the app's database: a stored message (ChatHistory) with the message it replies to
 * (its Reply: the id, sender and text of that message).
 */
@Entity(tableName = "Messages")
class MessageAndReply(
    @PrimaryKey val messageId: String,
    val chatId: String?,
    val senderId: String?,
    val message: String?,
    val tempId: String?,
    val regDate: String?,
    val isSeen: Boolean,
    val replyMessageId: String?,
    val replySenderId: String?,
    val replyMessage: String?
)
