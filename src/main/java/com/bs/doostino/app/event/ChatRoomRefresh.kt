package com.bs.doostino.app.event

/**
 * Asks the chat list to reload from its first page.
 */
class ChatRoomRefresh
