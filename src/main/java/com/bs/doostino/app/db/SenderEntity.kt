package com.bs.doostino.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A table of the app's database: a chat sender's stored profile.
 */
@Entity(tableName = "Senders")
class SenderEntity(@PrimaryKey val senderId: String)
