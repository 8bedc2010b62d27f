package com.bs.doostino.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A table of the app's database: a user's stored profile (Users.User), by its version, so that a
 * profile whose version has not changed need not be drawn from the server again.
 */
@Entity(tableName = "Profiles")
class ProfileEntity(
    @PrimaryKey val userId: String,
    val name: String?,
    val gender: String?,
    val age: Int,
    val city: String?,
    val avatar: String?,
    val avatar64: String?,
    val avatar256: String?,
    val profileVer: Int
)
