package com.bs.doostino.app.model

/**
 * Reply of chat/new. Nothing in the app reads its body beyond the status fields.
 */
class ChatResponse : StatusResponse()
