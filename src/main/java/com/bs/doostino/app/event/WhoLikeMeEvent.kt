package com.bs.doostino.app.event

/**
 * Opens the likes tab of MainActivity.
 */
class WhoLikeMeEvent
