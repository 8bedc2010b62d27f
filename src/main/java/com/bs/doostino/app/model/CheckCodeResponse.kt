package com.bs.doostino.app.model

/**
 * Reply to a sign-up code: the token when the code was right.
 */
data class CheckCodeResponse(
    val token: Token?
) : StatusResponse()
