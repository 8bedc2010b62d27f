package com.bs.doostino.app.model

/**
 * A page of the accounts made on one device.
 */
data class IMEIUserResponse(
    val result: List<Users.User>
) : StatusResponse()
