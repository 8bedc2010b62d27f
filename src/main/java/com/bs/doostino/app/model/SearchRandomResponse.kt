package com.bs.doostino.app.model

/**
 * A random user to chat with; null when nobody was found.
 */
data class SearchRandomResponse(
    val user: Users.User?
) : StatusResponse()
