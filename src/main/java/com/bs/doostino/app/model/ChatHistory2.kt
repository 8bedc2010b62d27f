package com.bs.doostino.app.model

/**
 * Reply of chat/history v2 and v3. Nothing in the app reads its body beyond the status fields.
 */
class ChatHistory2 : StatusResponse()
