/*
 * Gift response: an operation label plus a list of results, each with an integer prize and a
 * userId.
 */
package com.bs.doostino.app.model

data class UserGiftResponse(
    val operation: String,
    val results: List<Result>
) {
    data class Result(
        val _id: String,
        val description: String,
        val extra: String,
        val label: String,
        val prize: Int,
        val regDate: String,
        val userId: String
    )
}
