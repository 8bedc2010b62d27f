package com.bs.doostino.app.model

/**
 * Reply of chat/group. Nothing in the app reads its body beyond the status fields.
 */
class GroupListResponse : StatusResponse()
