package com.bs.doostino.app.model

/**
 * A page of the visits to the user's profile.
 */
data class ProfileVisitResponse(
    val visits: List<Visit>?
) : StatusResponse() {
    /**
     * isLiked tells whether the user liked the visitor back; the list flips it after a like.
     */
    data class Visit(
        val visitor: Users.User,
        var isLiked: Boolean
    )
}
