package com.bs.doostino.app.event

/**
 * Posted after a user is blocked or unblocked, so the chat list reloads from its first page.
 */
class BlockEvent
