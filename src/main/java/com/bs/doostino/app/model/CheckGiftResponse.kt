package com.bs.doostino.app.model

/**
 * Whether the user already got the gift with the asked label.
 */
data class CheckGiftResponse(
    val isResult: Boolean
) : StatusResponse()
