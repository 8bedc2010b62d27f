/*
 * Room database of five entity tables at schema version 10, with senderDao as its only declared
 * DAO.
 */
package com.bs.doostino.app.db

import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.RoomDatabase

@Keep
@Database(entities = [SenderEntity::class,ProfileEntity::class,MessageAndReply::class,ChatListEntity::class,ChatListInformationEntity::class], version = 10)
abstract class AppDatabase : RoomDatabase() {
    abstract fun senderDao(): SenderDao
}
