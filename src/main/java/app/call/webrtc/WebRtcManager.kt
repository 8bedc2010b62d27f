/*
 * Runs one WebRTC call for the call screen. It builds the peer connection and the local audio and
 * video tracks, and exchanges offer, answer and ICE candidate JSON messages through the shared
 * SignalingClient. It also reports acceptance, connection state and remote video to the
 * CallActivity on its UI thread. On construction it installs itself as the signaling listener, and
 * disposeResources restores the earlier one. Candidates that arrive before any remote description
 * are queued and flushed once one is set. Local tracks must exist before createPeerConnection, or
 * they are never added to the connection.
 */
package app.call.webrtc

import app.call.model.CallState
import app.call.model.CallType
import app.call.runnables.CallStartedRunnable
import app.call.signaling.CallSignalListener
import app.call.signaling.SignalingClient
import app.callbacks.ProfileItemHolder
import app.core.ObjectPairRunnable
import app.dispatch2.CallStateUpdater
import app.dispatch2.ChatListFragment
import app.update.StackTraceDeduplicator
import android.content.Context
import android.util.Log
import com.bs.doostino.app.call2.ui.CallActivity
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoTrack

/**
 * The class never assigns peerConnectionFactory, eglBase, remoteUserId or callType, apart from
 * clearing remoteUserId on dispose, so the caller sets them before createLocalTracks and
 * createPeerConnection.
 */
class WebRtcManager(val context: Context, localUserId: String) : CallSignalListener {




    var peerConnectionFactory: PeerConnectionFactory? = null
    var peerConnection: PeerConnection? = null
    var localVideoTrack: VideoTrack? = null
    var localAudioTrack: AudioTrack? = null
    var videoCapturer: CameraVideoCapturer? = null
    var surfaceTextureHelper: SurfaceTextureHelper? = null
    var eglBase: EglBase? = null
    var remoteUserId: String? = null
    var callType: CallType = CallType.AUDIO
    // Candidates that arrive before the remote description is set
    val pendingIceCandidates = ArrayList<IceCandidate>()

    /**
     * While this is null, every UI notification is skipped, because each use goes through a safe
     * call.
     */
    var callActivity: CallActivity? = null
    // The listener this manager takes over (the call service), given back once the call is over.
    private val previousListener = SignalingClient.getInstance().listener
    /**
     * Adds queued candidates in arrival order and then empties the queue; if peerConnection is
     * null, they are dropped rather than kept.
     */
    fun flushPendingCandidates() {
        pendingIceCandidates.forEach { peerConnection?.addIceCandidate(it) }
        pendingIceCandidates.clear()
    }
    /**
     * Runs after previousListener is read, because initializers run in declaration order, so the
     * saved listener is the one registered before this manager.
     */
    init {
        SignalingClient.getInstance().listener = this
    }

    /**
     * Posts CallStartedRunnable to the activity's UI thread; with no activity attached it does
     * nothing.
     */
    override fun onCallStarted() {
        callActivity?.let { it.runOnUiThread(CallStartedRunnable(it, 1)) }
    }

    /**
     * The body is empty, so offers delivered to this listener are ignored.
     */
    override fun onOfferReceived(
        userId: String?,
        targetId: String?,
        callType: CallType,
        description: SessionDescription?
    ) {

    }

    /**
     * A candidate is applied at once only if a remote description exists; otherwise it waits in
     * the queue. A null peerConnection also makes the check fail, so the candidate is queued.
     */
    override fun onIceCandidateReceived(userId: String?, candidate: IceCandidate) {
        if (peerConnection?.remoteDescription != null) {
            peerConnection?.addIceCandidate(candidate)
        } else {
            pendingIceCandidates.add(candidate)
        }
    }

    /**
     * Releases media first, then lets the activity end the call; disposeResources also hands
     * signaling back to the previous listener.
     */
    override fun onCallEnded() {
        disposeResources()
        callActivity?.endCall()
    }

    /**
     * Stops and clears the ringtone on the calling thread, then posts ProfileItemHolder to the UI
     * thread.
     */
    override fun onCallAccepted() {
        callActivity?.let {
            it.ringtone?.stop()
            it.ringtone = null
            it.runOnUiThread(
              ProfileItemHolder(it,1)
            )
        }
    }

    /**
     * On the caller's side, sets the received answer as the remote description and, once that
     * succeeds, flushes the candidates queued while waiting.
     */
    override fun onAnswerReceived(userId: String?, description: SessionDescription?) {
        peerConnection?.setRemoteDescription(object : StackTraceDeduplicator() {
            override fun onSetSuccess() {
                flushPendingCandidates()
            }
        }, description)
    }

    /**
     * Asks to receive audio, and video only for video calls. The local description is set before
     * the create_answer message is sent.
     */
    fun createAndSendAnswer() {
        val sdpConstraints = MediaConstraints().apply {
            mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
            if (callType == CallType.VIDEO) {
                mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
            }
        }

        peerConnection?.createAnswer(object : StackTraceDeduplicator() {
            override fun onCreateSuccess(sdp: SessionDescription) {
                peerConnection?.setLocalDescription(StackTraceDeduplicator(), sdp)

                SignalingClient.getInstance().send(
                    JSONObject().apply {
                        put("type", "create_answer")
                        // Throws if remoteUserId is null, for example after disposeResources has
                        // cleared it.
                        put("target",remoteUserId!!)
                        put("data", JSONObject().apply {
                            put("type", sdp.type.canonicalForm())
                            put("sdp", sdp.description)
                        })
                    }.toString()
                )
            }
        }, sdpConstraints)
    }
    /**
     * The caller's offer: start_call carries it in "data" with the call type, and it becomes the
     * local description once sent, so that the candidates it gathers follow the start_call.
     */
    fun createAndSendOffer(startMessage: JSONObject) {
        peerConnection?.createOffer(object : StackTraceDeduplicator() {
            override fun onCreateSuccess(sdp: SessionDescription) {
                // Mutates the caller's startMessage, so its existing fields are kept and callType
                // and data are added or overwritten.
                startMessage.put("callType", callType.name)
                startMessage.put("data", JSONObject().apply {
                    put("type", sdp.type.canonicalForm())
                    put("sdp", sdp.description)
                })
                SignalingClient.getInstance().send(startMessage.toString())
                peerConnection?.setLocalDescription(StackTraceDeduplicator(), sdp)
            }
        }, MediaConstraints())
    }

    /**
     * Uses one STUN server, Unified Plan semantics and continual gathering, so local candidates
     * keep arriving after the first gathering round.
     */
    fun createPeerConnection() {
        val iceServers = mutableListOf(
            PeerConnection.IceServer.builder("stun:203.0.113.10:3478")
                .createIceServer(),

        )
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            continualGatheringPolicy =
                PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        }

        // Stays null if the factory is null; the observer below is the only path for local
        // candidates, connection state and remote tracks.
        peerConnection = peerConnectionFactory?.createPeerConnection(
            rtcConfig,
            object : PeerConnection.Observer {

                // Sends each gathered local candidate immediately as an ice_candidate message;
                // remoteUserId must already be set, or the non-null assertion throws.
                override fun onIceCandidate(candidate: IceCandidate) {
                    SignalingClient.getInstance().send(
                        JSONObject().apply {
                            put("type", "ice_candidate")
                            put("target", remoteUserId!!)
                            put("data", JSONObject().apply {
                                put("sdpMid", candidate.sdpMid)
                                put("sdpMLineIndex", candidate.sdpMLineIndex)
                                put("candidate", candidate.sdp)
                            })
                        }.toString()
                    )
                }

                // These callbacks do nothing; remote media is handled only in onTrack.
                override fun onSignalingChange(state: PeerConnection.SignalingState) {}
                override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {}
                override fun onIceConnectionReceivingChange(receiving: Boolean) {}
                override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {}
                override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) {}
                override fun onAddStream(stream: MediaStream) {}
                override fun onRemoveStream(stream: MediaStream) {}
                override fun onDataChannel(channel: DataChannel) {}
                override fun onRenegotiationNeeded() {}


                override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) {}

                // CONNECTED updates the activity's state and UI, while DISCONNECTED or FAILED end
                // the call. Any other state, such as CONNECTING, is only logged.
                override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
                    Log.d("WebRtcManager", "Connection state: $newState")

                    when (newState) {
                        PeerConnection.PeerConnectionState.CONNECTED -> {
                            callActivity?.apply {
                                callState = CallState.CONNECTED
                                runOnUiThread(CallStateUpdater( CallState.CONNECTED,1, this))
                            }
                        }

                        PeerConnection.PeerConnectionState.DISCONNECTED,
                        PeerConnection.PeerConnectionState.FAILED -> {
                          callActivity?.endCall()
                        }

                        else -> {}
                    }
                }
                // Remote video is posted to the activity's UI thread through ChatListFragment, and
                // remote audio is simply enabled. A receiver without a track is ignored.
                override  fun onTrack(transceiver: RtpTransceiver) {
                    val receiver: RtpReceiver? = transceiver.receiver
                    val receiverTrack: MediaStreamTrack? = receiver?.track()
                    receiverTrack?.let { track ->
                        when (track) {
                            is VideoTrack -> {

                                callActivity?.runOnUiThread(
                                  ChatListFragment(callActivity?:return,1, track)
                                )
                            }
                            is AudioTrack -> {
                                track.setEnabled(true)
                            }
                        }
                    }
                }
            }
        )

        // Adds only the tracks created before this call; both use the stream id local_stream, so
        // the remote side sees them as one stream.
        localAudioTrack?.let { peerConnection?.addTrack(it,listOf( "local_stream")) }
        localVideoTrack?.let { peerConnection?.addTrack(it,listOf("local_stream")) }
    }

    /**
     * Capture stops before its helper and tracks are disposed, and the connection is closed before
     * the factory that created it is disposed.
     */
    fun disposeResources() {

        videoCapturer?.stopCapture()
        videoCapturer?.dispose()
        surfaceTextureHelper?.dispose()

        localVideoTrack?.dispose()
        localAudioTrack?.dispose()

        peerConnection?.close()
        peerConnection?.dispose()

        peerConnectionFactory?.dispose()
        eglBase?.release()

        remoteUserId = null
        pendingIceCandidates.clear()
        // Restores the saved listener only while this manager is still registered, so a newer
        // listener that has taken over stays in place.
        if (SignalingClient.getInstance().listener === this) SignalingClient.getInstance().listener = previousListener
    }
    /**
     * The audio track is always created; camera capture is set up only for video calls.
     */
    fun createLocalTracks() {

        val audioSource =
            peerConnectionFactory?.createAudioSource(MediaConstraints())

        localAudioTrack =
            peerConnectionFactory?.createAudioTrack(
                "audio_track",
                audioSource
            )

        if (callType == CallType.VIDEO) {

            val enumerator = Camera2Enumerator(context)

            // Prefer a front-facing camera, fall back to any other one
            videoCapturer =
                enumerator.deviceNames.firstNotNullOfOrNull {
                    if (enumerator.isFrontFacing(it)) enumerator.createCapturer(it, null) else null
                }
                    ?: enumerator.deviceNames.firstNotNullOfOrNull {
                        if (!enumerator.isFrontFacing(it)) enumerator.createCapturer(it, null) else null
                    }
                    ?: return

            // Reached only once a camera is found; with no camera the method returns early with
            // only the audio track set. eglBase must already be set, or the non-null assertion
            // throws.
            surfaceTextureHelper =
                SurfaceTextureHelper.create("CaptureThread", eglBase!!.eglBaseContext)

            val videoSource =
                peerConnectionFactory?.createVideoSource(
                    videoCapturer!!.isScreencast
                )

            videoCapturer?.initialize(
                surfaceTextureHelper,
                context,
                videoSource?.capturerObserver
            )

            // Requests capture at 1280x720 and 30 frames per second.
            videoCapturer?.startCapture(1280, 720, 30)

            localVideoTrack =
                peerConnectionFactory?.createVideoTrack(
                    "video_track",
                    videoSource
                )

            // Posts the local video track to the UI through ObjectPairRunnable, and skips this
            // when no activity is attached.
            localVideoTrack?.let {
                callActivity?.runOnUiThread(
                    ObjectPairRunnable(callActivity?:return,1,it)
                )
            }
        }

    }
}
