/*
 * Immutable game response holding game and client names and an optional target user.
 */
package com.bs.doostino.app.event

data class GameResponseEvent(
    val gameName: String,
    val clientName: String,
    val targetUserId: String?
)
