/*
 * Runs one audio or video call screen between the local user and a single remote user. onCreate
 * reads the call parameters from the intent (CallLauncher builds them for outgoing calls) and asks
 * for any microphone or camera permission not yet granted. It then calls startCall, either
 * directly or from the permission result. startCall builds the WebRtcManager with an EGL context
 * and PeerConnectionFactory. An incoming call only rings, while an outgoing call creates tracks
 * and a peer connection and sends an offer with a start_call message. Screen state changes go
 * through CallStateUpdater on the UI thread, and onDestroy releases the ringtone, timer,
 * renderers, manager and audio mode.
 */
package com.bs.doostino.app.call2.ui

import app.adminchat.ViewClickListener
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.call.model.CallState
import app.call.model.CallType
import app.adapter.ClickHandler
import app.story.credit.DispatchClickListener
import app.story.credit.GuardedClickListener
import app.story.credit.RoutedClickListener
import databinding.CallBinding
import app.dispatch2.CallStateUpdater
import org.json.JSONObject
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SessionDescription
import app.call.signaling.SignalingClient
import app.ui.story.ClickDispatcher
import app.call.webrtc.WebRtcManager
import com.bs.doostino.app.AppPrefs

class CallActivity : AppCompatActivity() {

    lateinit var binding: CallBinding
    /**
     * Assigned only in startCall, so it stays unset if permissions are refused; onDestroy checks
     * isInitialized before touching it.
     */
    lateinit var webRtcManager: WebRtcManager
    /**
     * Set in onCreate to communication mode and set back to MODE_NORMAL in onDestroy.
     */
    lateinit var audioManager: AudioManager

    private var isIncoming = false
    var isAnswered = false
    var isRemoteVideoEnabled = false
    var isLocalAudioEnabled = true

    /**
     * Built only when the intent carries both the SDP text and its type.
     */
    var offerSdp: SessionDescription? = null
    var ringtone: Ringtone? = null

    /**
     * The runnable increments this before formatting, so the first text shown, one second after
     * startTimer, is 00:01.
     */
    private var elapsedSeconds = 0
    private val handler = Handler(Looper.getMainLooper())
    private val timerRunnable = object : Runnable {
        override fun run() {
            elapsedSeconds++
            val hours = elapsedSeconds / 3600
            val minutes = (elapsedSeconds % 3600) / 60
            val seconds = elapsedSeconds % 60

            val timerText =
                if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds)
                else String.format("%02d:%02d", minutes, seconds)

            binding.timerText.text = timerText
            // Reposts itself, so it keeps ticking until onDestroy removes it from the handler.
            handler.postDelayed(this, 1000)
        }
    }

    /** Starts the call clock; CallStateUpdater calls it once the call is connected. */
    fun startTimer() {
        handler.postDelayed(timerRunnable, 1000)
    }

    /**
     * Goes from IDLE to INCOMING or OUTGOING in onCreate and to ENDED in endCall; onBackPressed
     * checks it against CONNECTED.
     */
    var callState: CallState = CallState.IDLE
    var callType: CallType = CallType.AUDIO

    /**
     * Missing intent extras leave both ids as empty strings, and the remote name falls back to
     * "Unknown".
     */
    private var localUserId: String = ""
    var remoteUserId: String = ""
    private var remoteUserName: String = ""

    /**
     * Builds the intent for an outgoing call. The incoming flag is false, the avatar is null and
     * there is no offer extra, so the launched screen takes the outgoing branch of startCall.
     */
    object CallLauncher {
        fun start(
            context: Context,
            localUserId: String?,
            remoteUserId: String?,
            remoteUserName: String?,
            callType: CallType
        ) {

            val intent = Intent(context, CallActivity::class.java).apply {
                putExtra("extra_local_user_id", localUserId)
                putExtra("extra_remote_user_id", remoteUserId)
                putExtra("extra_remote_user_name", remoteUserName)
                // The enum name is stored so that CallType.valueOf in onCreate can read it back.
                putExtra("extra_call_type", callType.name)
                putExtra("extra_is_incoming", false)
                putExtra("extra_remote_avatar_url", null as String?)
                // NEW_TASK lets this start from a Context that is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on and lets the call show over the lock screen and wake the display;
        // these window flags are deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )

        val inflate = CallBinding.inflate(layoutInflater)
        binding = inflate
        setContentView(inflate.root)

        localUserId = intent.getStringExtra("extra_local_user_id") ?: ""
        remoteUserId = intent.getStringExtra("extra_remote_user_id") ?: ""
        remoteUserName = intent.getStringExtra("extra_remote_user_name") ?: "Unknown"
        // A missing value falls back to AUDIO, but a string that is not a CallType name makes
        // valueOf throw IllegalArgumentException.
        callType = CallType.valueOf(intent.getStringExtra("extra_call_type") ?: "AUDIO")
        isIncoming = intent.getBooleanExtra("extra_is_incoming", false)

        val rawOfferSdp = intent.getStringExtra("extra_offer_sdp")
        val rawOfferType = intent.getStringExtra("extra_offer_sdp_type")

        if (rawOfferSdp != null && rawOfferType != null) {
            offerSdp = SessionDescription(
                SessionDescription.Type.fromCanonicalForm(rawOfferType),
                rawOfferSdp
            )
        }

        binding.nameText.text = remoteUserName
        callState = if (isIncoming) CallState.INCOMING else CallState.OUTGOING
        runOnUiThread(CallStateUpdater(callState, 1, this))


        binding.answerButton.setOnClickListener(RoutedClickListener(this, 1))
        binding.rejectButton.setOnClickListener(DispatchClickListener(this, 2))

        binding.hangUpButton.setOnClickListener(GuardedClickListener(this, 2))
        binding.muteButton.setOnClickListener(ClickHandler(this, 1))
        binding.switchCameraButton.setOnClickListener(ClickDispatcher(this, 1))
        binding.speakerButton.setOnClickListener(ViewClickListener(this, 1))
        binding.backButton.setOnClickListener(ClickDispatcher(this, 1))
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Communication mode routes audio as for a voice call for as long as this screen lives.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        // Microphone and audio-settings permissions are always needed, and the camera only for
        // video. The filter keeps only the ones not yet granted, so the user is asked only for
        // those.
        val neededPermissions = arrayListOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        if (callType == CallType.VIDEO) {
            neededPermissions.add(Manifest.permission.CAMERA)
        }
        val permissionsToRequest = neededPermissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }

        if (permissionsToRequest.isEmpty()) {
            startCall()
        } else {
            // Request code 1001 is matched in onRequestPermissionsResult, which calls startCall or
            // closes the screen.
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), 1001)
        }
    }

    private fun startCall() {
        webRtcManager = WebRtcManager(applicationContext, localUserId).apply {
            // Gives the manager a back-reference to this activity.
            this.callActivity = this@CallActivity
            eglBase = EglBase.create()
            // The factory must be initialized before the builder below creates the
            // PeerConnectionFactory.
            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(applicationContext)
                    .setEnableInternalTracer(true)
                    .createInitializationOptions()
            )
            peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(PeerConnectionFactory.Options())
                .setVideoEncoderFactory(
                    DefaultVideoEncoderFactory(eglBase!!.eglBaseContext, true, true)
                )
                .setVideoDecoderFactory(
                    DefaultVideoDecoderFactory(eglBase!!.eglBaseContext)
                )
                .createPeerConnectionFactory()
        }

        // Renderers are set up only for video calls. The remote view fills and crops, while the
        // local view fits inside its bounds and is drawn over the remote one as a media overlay.
        if (callType == CallType.VIDEO) {
            webRtcManager.eglBase?.let { eglBase ->
                binding.remoteRenderer.init(eglBase.eglBaseContext, null)
                binding.remoteRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                binding.localRenderer.init(eglBase.eglBaseContext, null)
                binding.localRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                binding.localRenderer.setZOrderMediaOverlay(true)
            }
        }

        if (isIncoming) {
            // Failures in looking up or playing the default ringtone are swallowed so the call
            // screen still opens; ringtone may stay null.
            runCatching {
                val defUri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                ringtone = RingtoneManager.getRingtone(
                    applicationContext,
                    defUri
                )
                ringtone?.play()
            }
        } else {
            // The remote id and call type are set on the manager before the track, connection and
            // offer calls that follow.
            webRtcManager.remoteUserId = remoteUserId
            webRtcManager.callType = callType
            webRtcManager.createLocalTracks()
            webRtcManager.createPeerConnection()
            val signalingClient = SignalingClient.getInstance()
            // This start_call message, carrying the target id and the local profile name, is
            // handed to createAndSendOffer rather than sent here.
            val startMessage = JSONObject()
            startMessage.put("type", "start_call")
            startMessage.put("target", remoteUserId)
            startMessage.put("name", AppPrefs.getProfile(this).name)
            webRtcManager.createAndSendOffer(startMessage)
        }
    }

    fun endCall() {
        callState = CallState.ENDED
        // Both steps go through runOnUiThread. On the UI thread each runs at once, and from
        // another thread they are queued in this order, so the ENDED state is applied before
        // finish.
        runOnUiThread(CallStateUpdater(callState, 1, this))
        runOnUiThread { finish() }
    }

    /**
     * Stops the ring, sends a reject_call message for the remote user through the shared
     * SignalingClient, then closes the screen.
     */
    fun rejectCall() {
        ringtone?.stop()
        ringtone = null
        webRtcManager.let {
            val signalingClient = SignalingClient.getInstance()
            val rejectMessage = JSONObject()
            rejectMessage.put("type", "reject_call")
            rejectMessage.put("target", remoteUserId)
            signalingClient.send(rejectMessage.toString())
        }
        finish()
    }

    fun setVideoViewsVisible(visible: Boolean) {
        // Does nothing for audio calls; for video it shows both renderers or removes them from
        // layout with GONE.
        if (callType == CallType.VIDEO) {
            val visibility = if (visible) View.VISIBLE else View.GONE
            binding.remoteRenderer.visibility = visibility
            binding.localRenderer.visibility = visibility
        }
    }

    /**
     * super runs first and handles the back press. A connected call sends nothing more, and any
     * other state also sends a rejection.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (callState == CallState.CONNECTED) {
            return
        }
        rejectCall()
    }

    override fun onDestroy() {
        super.onDestroy()
        ringtone?.stop()
        ringtone = null
        // Removing the runnable ends its self-reposting chain.
        handler.removeCallbacks(timerRunnable)
        // The renderers and WebRTC resources exist only if startCall ran.
        if (::webRtcManager.isInitialized) {
            binding.localRenderer.release()
            binding.remoteRenderer.release()
            webRtcManager.disposeResources()
        }
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            // Any denied permission shows a toast and closes the screen instead of starting the
            // call.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                startCall()
            } else {
                Toast.makeText(this, "مجوزهای لازم داده نشد", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }
}
