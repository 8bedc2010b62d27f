/*
 * Holds one block record: its id, registration date and a Users.User.
 */
package com.bs.doostino.app.model

data class UserBlockMeResponse(
    val _id: String,
    val regDate: String,
    val user: Users.User
)
