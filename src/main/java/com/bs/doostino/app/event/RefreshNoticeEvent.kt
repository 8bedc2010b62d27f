package com.bs.doostino.app.event

/**
 * The notices were read; MainActivity checks its notice badge again.
 */
class RefreshNoticeEvent
