/*
 * Immutable game request holding game and client names plus optional sender, target and room.
 */
package com.bs.doostino.app.event

data class GameRequestEvent(
    val gameName: String,
    val clientName: String,
    val fromUserId: String?,
    val targetUserId: String?,
    val room: String?
)
