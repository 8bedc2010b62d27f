package com.bs.doostino.app.model

/**
 * A page of users whose new avatar waits for review; totalCount is the whole queue.
 */
data class AdminUserAvatarResponse(
    val result: List<Users.User>,
    val totalCount: Int
) : StatusResponse()
