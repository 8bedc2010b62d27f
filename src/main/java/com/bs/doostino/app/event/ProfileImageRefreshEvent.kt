package com.bs.doostino.app.event

/**
 * The avatar or its effect changed; profile images load it again.
 */
class ProfileImageRefreshEvent
