package com.bs.doostino.app.model

/**
 * Whether a newer version exists, which one, and whether the update is forced.
 */
data class VersionCheckResponse(
    val hasUpdate: Boolean,
    val force: Boolean?,
    val version: String?
) : StatusResponse()
