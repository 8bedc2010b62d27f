/*
 * Carries one page of visitors, each pairing the visiting Users.User with its date, plus paging
 * fields.
 */
package com.bs.doostino.app.model

data class StoryVisitResponse(
    val limit: Int,
    val operation: String,
    val page: Int,
    val totalCount: Int,
    val visitors: List<Visitor>
) {
    data class Visitor(
        val id: String,
        val visitDate: String,
        val visitor: Users.User
    )
}
