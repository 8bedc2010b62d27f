package com.bs.doostino.app.model

/**
 * Reply of service/apps. Nothing in the app reads its body beyond the status fields.
 */
class AppsResponse : StatusResponse()
