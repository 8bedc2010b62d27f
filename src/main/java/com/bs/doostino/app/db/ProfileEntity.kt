package com.bs.doostino.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A table of the app's database: a user's stored profile.
 */
@Entity(tableName = "Profiles")
class ProfileEntity(@PrimaryKey val userId: String)
