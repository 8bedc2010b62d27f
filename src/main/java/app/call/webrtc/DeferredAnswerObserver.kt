/*
 * When a remote description is set successfully, adds the owner's queued ICE candidates and then
 * creates and sends its answer.
 */
package app.call.webrtc

import app.update.StackTraceDeduplicator

class DeferredAnswerObserver(val owner: WebRtcManager) : StackTraceDeduplicator() {
        override fun onSetSuccess() {
            owner.flushPendingCandidates()
            owner.createAndSendAnswer()
        }
    }
