package com.bs.doostino.app.event

/**
 * The history of chatId was cleared; the chat list fetches that room again.
 */
data class RemoveHistoryEvent(
    val chatId: String?
)
