/*
 * Version-check reply extending StatusResponse: an updated flag, version details and a token that
 * may be null.
 */
package com.bs.doostino.app.model

data class VersionUpdateResponse(
    val updated: Boolean,
    val version: Version,
    val token: String?
) : StatusResponse() {

    data class Version(
        val key: String,
        val market: String,
        val platform: String,
        val type: String,
        val version: String
    )
}
