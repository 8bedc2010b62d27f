package com.bs.doostino.app.event

/**
 * The "shownewuser" setting changed; the main tabs show or hide the new-users tab again.
 */
class NewUserChangedEvent
