package com.bs.doostino.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A table of the app's database: what is stored about the chat list as a whole.
 */
@Entity(tableName = "ChatListInformation")
class ChatListInformationEntity(@PrimaryKey val chatId: String)
