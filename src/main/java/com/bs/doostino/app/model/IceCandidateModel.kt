/*
 * Immutable holder for one ICE candidate: media id, line index, candidate text.
 */
package com.bs.doostino.app.model

data class IceCandidateModel(
    val sdpMid: String,
    val sdpMLineIndex: Double,
    val sdpCandidate: String
)
