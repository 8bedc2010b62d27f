/*
 * Reaction result extending StatusResponse: own reaction, reacting users, untyped reactions value.
 */
package com.bs.doostino.app.model

data class ReactionSetResponse(
    val myReaction: ChatHistory.MyReaction,
    val reactionUsers: List<ChatHistory.ReactionUsers>,
    val reactions: Any
) : StatusResponse()
