package com.bs.doostino.app.event

/**
 * The like on a shown profile was sent or taken back; screens that list likes reload.
 */
class LikeRefreshEvent
