package com.bs.doostino.app.event

/**
 * The stored profile was replaced by a fresh one from the server.
 */
class ProfileLoadedEvent
