package com.bs.doostino.app.event

/**
 * Asks MainActivity to close the whole task, as the exit item in the menu does.
 */
class AppExitEvent
