package app.call.signaling;

import app.call.model.CallType;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * What SignalingClient tells the call side about the peer's signaling messages. The service that
 * waits for calls (CallService) and the manager of a running call (WebRtcManager) each take the
 * events they need; the others do nothing.
 */
public interface CallSignalListener {

    /** The peer asks for a call (start_call); offer is null when the call starts without one. */
    default void showIncomingCall(String remoteUserId, String remoteUserName, CallType callType,
                                  SessionDescription offer) {
    }

    /** An SDP offer from userId for targetId. */
    default void onOfferReceived(String userId, String targetId, CallType callType,
                                 SessionDescription description) {
    }

    /** The peer accepted our call. */
    default void onCallAccepted() {
    }

    /** The peer's SDP answer. */
    default void onAnswerReceived(String userId, SessionDescription description) {
    }

    /** One ICE candidate of the peer (onIceCandidateReceived and addIceCandidate are both told). */
    default void onIceCandidateReceived(String userId, IceCandidate candidate) {
    }

    default void addIceCandidate(String remoteUserId, IceCandidate candidate) {
    }

    /** The peer says the call is connected. */
    default void onCallStarted() {
    }

    /** The peer hung up or rejected the call (onCallEnded and endCall are both told). */
    default void onCallEnded() {
    }

    default void endCall() {
    }
}
