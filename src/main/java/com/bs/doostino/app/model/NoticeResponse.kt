package com.bs.doostino.app.model

/**
 * A page of notices, newest first.
 */
data class NoticeResponse(
    val notices: List<Notice>
) : StatusResponse()
