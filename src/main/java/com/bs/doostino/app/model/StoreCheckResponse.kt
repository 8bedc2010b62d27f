package com.bs.doostino.app.model

/**
 * The sum credited to the user by rechecking failed purchases; 0 when none was found.
 */
data class StoreCheckResponse(
    val sum: Int
) : StatusResponse()
