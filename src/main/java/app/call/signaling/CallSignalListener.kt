package app.call.signaling

import app.call.model.CallType
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * Receives the call signaling that SignalingClient reads from the realtime socket. The call
 * screen's WebRtcManager and the background CallService each take the events they act on; the
 * others do nothing.
 */
interface CallSignalListener {

    /** Another user calls: the screen that rings is opened. */
    fun showIncomingCall(
        remoteUserId: String?,
        remoteUserName: String?,
        callType: CallType,
        offer: SessionDescription?
    ) {
    }

    /** The caller's session offer, when the start message carries one. */
    fun onOfferReceived(
        userId: String?,
        targetId: String?,
        callType: CallType,
        description: SessionDescription?
    ) {
    }

    /** The other side has been reached and the call is being set up. */
    fun onCallStarted() {
    }

    /** The other side took the call. */
    fun onCallAccepted() {
    }

    /** The other side's answer to this side's session. */
    fun onAnswerReceived(userId: String?, description: SessionDescription?) {
    }

    /** A network candidate of the other side, for the call screen's connection. */
    fun onIceCandidateReceived(userId: String?, candidate: IceCandidate) {
    }

    /** The same candidate, for a listener that keeps no connection of its own. */
    fun addIceCandidate(remoteUserId: String?, candidate: IceCandidate?) {
    }

    /** The other side hung up or rejected the call. */
    fun onCallEnded() {
    }

    /** The same end, for a listener that has no screen to close. */
    fun endCall() {
    }
}
