package com.bs.doostino.app.model

/**
 * The coins a gift granted; 0 when none was given, and error then says why.
 */
data class GiftResponse(
    val gift: Int
) : StatusResponse()
