/*
 * Immutable event that carries a single request count as an Int.
 */
package com.bs.doostino.app.event

data class PrivateChatRefreshEvent (
    val requestCount: Int
)
