package com.bs.doostino.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A table of the app's database: a stored message with the message it replies to.
 */
@Entity(tableName = "Messages")
class MessageAndReply(@PrimaryKey val messageId: String)
