package com.bs.doostino.app.model

/**
 * Reply of gift/feasibility. Nothing in the app reads its body beyond the status fields.
 */
class GiftFeasibilityResponse : StatusResponse()
