package com.bs.doostino.app.model

/**
 * A page of the user's notifications.
 */
data class UserNotifsResponse(
    val notifs: List<Notif>
) : StatusResponse() {
    /**
     * body.type is set for likes and visits ("profileLike", "profileView"); body.user is who did
     * it, or null when that account is gone.
     */
    data class Notif(
        val title: String?,
        val regDate: String,
        val body: Body?
    ) {
        data class Body(
            val type: String?,
            val message: String?,
            val user: Users.User?
        )
    }
}
