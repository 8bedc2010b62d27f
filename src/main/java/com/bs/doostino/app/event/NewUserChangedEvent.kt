package com.bs.doostino.app.event

/**
 * The "show new users" setting was switched: the main tabs load the new-users row again.
 */
class NewUserChangedEvent
