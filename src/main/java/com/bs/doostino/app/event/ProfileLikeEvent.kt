package com.bs.doostino.app.event

/**
 * Somebody liked the current user's profile.
 */
class ProfileLikeEvent
