/*
 * Carries one page of likes, each pairing the liking Users.User with its date, plus paging fields.
 */
package com.bs.doostino.app.model

data class StoryLikeResponse(
    val likes: List<Like>,
    val limit: Int,
    val operation: String,
    val page: Int,
    val totalCount: Int
) {
    data class Like(
        val id: String,
        val likeDate: String,
        val liker: Users.User
    )
}
