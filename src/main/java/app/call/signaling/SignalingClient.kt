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
 * Call signaling over the app's realtime socket. Messages are JSON objects with a "type"
 * (start_call, accept_call, offer, create_answer, ice_candidate, call_started, end_call,
 * reject_call), the peer's id in "target", the sender's in "from", and the SDP or candidate in
 * "data". What the socket receives comes as a BroadcastEvent; the call messages among them go to
 * the one listener, the rest are left to the chat.
 */
class SignalingClient private constructor() {

    @Volatile
    var listener: CallSignalListener? = null

    init {
        EventBus.getDefault().register(this)
    }

    /** Sends one message; false when the socket is not open. */
    fun send(message: String): Boolean = myApplication.sendMessage(message)

    @Subscribe
    fun onBroadcast(event: BroadcastEvent) {
        handle(event.value)
    }

    fun handle(text: String) {
        val start = text.indexOf('{')
        if (start < 0) return
        val json = try {
            JSONObject(text.substring(start))
        } catch (e: JSONException) {
            return
        }
        val l = listener ?: return
        val from = json.optString("from").ifEmpty { json.optString("userId") }.ifEmpty { null }
        val data = json.optJSONObject("data")
        when (json.optString("type")) {
            "start_call" -> l.showIncomingCall(from, json.optString("name"), callTypeOf(json),
                sdpOf(data, SessionDescription.Type.OFFER))
            "offer", "create_offer" -> l.onOfferReceived(from, json.optString("target"), callTypeOf(json),
                sdpOf(data, SessionDescription.Type.OFFER))
            "accept_call" -> l.onCallAccepted()
            "answer", "create_answer" -> sdpOf(data, SessionDescription.Type.ANSWER)?.let { l.onAnswerReceived(from, it) }
            "ice_candidate" -> if (data != null) {
                val candidate = IceCandidate(data.optString("sdpMid"), data.optInt("sdpMLineIndex"),
                    data.optString("candidate"))
                l.onIceCandidateReceived(from, candidate)
                l.addIceCandidate(from, candidate)
            }
            "call_started" -> l.onCallStarted()
            "end_call", "reject_call" -> {
                l.onCallEnded()
                l.endCall()
            }
        }
    }

    private fun callTypeOf(json: JSONObject): CallType {
        val name = json.optString("callType").ifEmpty { json.optString("call_type") }
        return if (name.equals("VIDEO", ignoreCase = true)) CallType.VIDEO else CallType.AUDIO
    }

    /** The SDP in data ({"type": "offer", "sdp": "..."}); null when there is none. */
    private fun sdpOf(data: JSONObject?, fallback: SessionDescription.Type): SessionDescription? {
        val sdp = data?.optString("sdp").orEmpty()
        if (sdp.isEmpty()) return null
        val type = data!!.optString("type")
        val sdpType = SessionDescription.Type.values().firstOrNull { it.canonicalForm() == type } ?: fallback
        return SessionDescription(sdpType, sdp)
    }

    companion object {
        @Volatile
        private var instance: SignalingClient? = null

        @JvmStatic
        fun getInstance(): SignalingClient =
            instance ?: synchronized(this) { instance ?: SignalingClient().also { instance = it } }
    }
}
