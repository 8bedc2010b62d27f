package com.bs.doostino.app.model

/**
 * A page of the members of one chat room.
 */
data class AdminChatroomUserResponse(
    val result: Result
) : StatusResponse() {
    data class Result(
        val members: List<Users.User>
    )
}
