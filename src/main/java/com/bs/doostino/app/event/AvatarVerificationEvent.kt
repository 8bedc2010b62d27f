/*
 * Mutable event that pairs an avatar verification message with its approval flag.
 */
package com.bs.doostino.app.event

data class AvatarVerificationEvent (
    var message: String,
    var isApproved: Boolean
)
