package com.bs.doostino.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A table of the app's database: a stored row of the chat list.
 */
@Entity(tableName = "ChatList")
class ChatListEntity(@PrimaryKey val chatId: String)
