package com.bs.doostino.app.model

/**
 * Reply of the raw-body chat/upload. Nothing in the app reads its body beyond the status fields.
 */
class ChatUploadResponse : StatusResponse()
