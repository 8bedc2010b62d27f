package com.bs.doostino.app.event

/**
 * The verification code read from an incoming SMS.
 */
data class SMSEvent(
    val message: String
)
