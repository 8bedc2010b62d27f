package com.bs.doostino.app.model

/**
 * Reply of admin/chat/support. Nothing in the app reads its body beyond the status fields.
 */
class AdminChatResponse : StatusResponse()
