package com.bs.doostino.app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bs.doostino.app.model.ChatHistory

/**
 * The stored senders (table `Senders`): the profile a chat shows for a user id, kept so lists
 * can draw names and avatars without asking the server.
 */
@Dao
interface SenderDao {

    /** The stored sender with this id, or null when none is stored. */
    @Query("SELECT * FROM senders WHERE senderId = :senderId ")
    fun getUser(senderId: String?): ChatHistory.Sender?

    /** Stores the sender, replacing a stored row with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sender: ChatHistory.Sender)
}
