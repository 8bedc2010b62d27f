package com.bs.doostino.app.model

/**
 * A page of blocked users, for the admin.
 */
data class AdminUsersBlockResponse(
    val users: List<Users.User>
) : StatusResponse()
