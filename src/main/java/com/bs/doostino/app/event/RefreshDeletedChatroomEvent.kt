package com.bs.doostino.app.event

/**
 * A chat room was deleted or restored; the deleted-chats tab reloads.
 */
class RefreshDeletedChatroomEvent
