package app.call.signaling

import app.call.model.CallType
import com.bs.doostino.app.event.BroadcastEvent
import com.bs.doostino.app.myApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * Call signaling over the app's realtime socket. Messages are JSON objects with a "type" and the
 * "target" user they go to; the other side's messages arrive as BroadcastEvents and are handed to
 * the one listener, which is whoever set itself last (the call screen's WebRtcManager, else the
 * CallService).
 *
 * Types: start_call (a call begins; "name", "callType" and an optional offer in "data"),
 * call_started, accept_call, create_answer (an answer in "data"), ice_candidate (a candidate in
 * "data"), reject_call and end_call. "from" names the sender.
 */
class SignalingClient private constructor() {

    @Volatile
    var listener: CallSignalListener? = null

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Sends one message; it is dropped when the socket is not open, as the call cannot go on
     * without it anyway.
     */
    fun send(message: String) {
        myApplication.sendMessage(message)
    }

    @Subscribe
    fun onBroadcast(event: BroadcastEvent) {
        val message = try {
            JSONObject(event.value)
        } catch (e: JSONException) {
            // Not a JSON message, so not signaling.
            return
        }
        val listener = listener ?: return
        val from = message.optString("from").ifEmpty { null }
        val data = message.optJSONObject("data")
        when (message.optString("type")) {
            "start_call" -> {
                val callType = callTypeOf(message)
                val offer = data?.let { sessionOf(it) }
                listener.showIncomingCall(from, message.optString("name"), callType, offer)
                if (offer != null) {
                    listener.onOfferReceived(from, message.optString("target"), callType, offer)
                }
            }
            "call_started" -> listener.onCallStarted()
            "accept_call" -> listener.onCallAccepted()
            "create_answer" -> if (data != null) listener.onAnswerReceived(from, sessionOf(data))
            "ice_candidate" -> if (data != null) {
                val candidate = IceCandidate(
                    data.optString("sdpMid"),
                    data.optInt("sdpMLineIndex"),
                    data.optString("candidate")
                )
                listener.onIceCandidateReceived(from, candidate)
                listener.addIceCandidate(from, candidate)
            }
            "reject_call", "end_call" -> {
                listener.onCallEnded()
                listener.endCall()
            }
        }
    }

    private fun sessionOf(data: JSONObject): SessionDescription =
        SessionDescription(SessionDescription.Type.fromCanonicalForm(data.optString("type")), data.optString("sdp"))

    /** "AUDIO" or "VIDEO", in either case; a message without one is a voice call. */
    private fun callTypeOf(message: JSONObject): CallType =
        if (message.optString("callType").equals(CallType.VIDEO.name, ignoreCase = true)) CallType.VIDEO
        else CallType.AUDIO

    companion object {
        @Volatile
        private var instance: SignalingClient? = null

        @JvmStatic
        fun getInstance(): SignalingClient =
            instance ?: synchronized(this) {
                instance ?: SignalingClient().also { instance = it }
            }
    }
}
