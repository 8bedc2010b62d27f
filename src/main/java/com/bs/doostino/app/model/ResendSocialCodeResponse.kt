package com.bs.doostino.app.model

/**
 * Seconds until another code can be asked for.
 */
data class ResendSocialCodeResponse(
    val remain: Int
) : StatusResponse()
