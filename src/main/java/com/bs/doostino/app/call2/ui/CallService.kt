/*
 * Runs as a foreground service that registers with the SignalingClient singleton as its
 * call-signal listener and turns an incoming call into a CallActivity launch plus a full-screen
 * notification. onCreate creates the channel, enters the foreground and then attaches the
 * listener, which onDestroy detaches. localUserId is taken from the start intent in onStartCommand
 * and is read when the call intents are built.
 */
package com.bs.doostino.app.call2.ui

import app.call.model.CallType

import app.call.signaling.CallSignalListener
import app.call.signaling.SignalingClient

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.bs.doostino.app.R

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

class CallService : Service(), CallSignalListener {
    
    override fun onCreate() {
        super.onCreate()
        
        // The channel has high importance and no sound, and the incoming-call notification below
        // reuses this channel id.
        val channel = NotificationChannel(
            "call_channel",
            "تماس\u200cها",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "نوتیفیکیشن تماس صوتی و تصویری"
            setSound(null, null)
        }
        
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
        
        val notification = NotificationCompat.Builder(this, "call_channel")
            .setContentTitle("سرویس تماس")
            .setContentText("آماده دریافت تماس")
            .setSmallIcon(R.drawable.ic_notif)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        
        // Id 1001 is reused by the incoming-call notification, so that notification replaces this
        // one.
        startForeground(1001, notification)
        
        SignalingClient.getInstance().listener = this
    }

    override fun onDestroy() {
        // The listener is detached before super.onDestroy, so the singleton stops calling into a
        // destroyed service.
        SignalingClient.getInstance().listener = null

        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
    
    override fun showIncomingCall(
        remoteUserId: String?, 
        remoteUserName: String?, 
        callType: CallType,
        offer: SessionDescription?
    ) {
        // The offer is split into its SDP text and canonical type string so the receiver can
        // rebuild it, and a null offer leaves out both extras.
        val callActivityIntent = Intent(this, CallActivity::class.java).apply {
            putExtra("extra_local_user_id", localUserId)
            putExtra("extra_remote_user_id", remoteUserId)
            putExtra("extra_remote_user_name", remoteUserName)
            putExtra("extra_call_type", callType.name)
            putExtra("extra_is_incoming", true)
            putExtra("extra_remote_avatar_url", null as String?)
            if (offer != null) {
                putExtra("extra_offer_sdp", offer.description)
                putExtra("extra_offer_sdp_type", offer.type.canonicalForm())
            }
            // NEW_TASK is required when an activity is started from a Service, and CLEAR_TOP drops
            // any activities above an existing CallActivity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(callActivityIntent)
        
        val notificationManager = getSystemService(NotificationManager::class.java)
        // VIDEO gets the first label, and every other CallType gets the second.
        val callTypeText = if (callType == CallType.VIDEO) "تماس ویدیویی" else "تماس صوتی"
        
        val fullScreenIntent = Intent(this, CallActivity::class.java).apply {
            putExtra("extra_local_user_id", localUserId)
            putExtra("extra_remote_user_id", remoteUserId)
            putExtra("extra_remote_user_name", remoteUserName)
            putExtra("extra_call_type", callType.name)
            putExtra("extra_is_incoming", true)
            if (offer != null) {
                putExtra("extra_offer_sdp", offer.description)
                putExtra("extra_offer_sdp_type", offer.type.canonicalForm())
            }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls share one PendingIntent,
        // and each new call overwrites its extras.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            this, 
            0, 
            fullScreenIntent, 
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        
        val notification = NotificationCompat.Builder(this, "call_channel").apply {
            setContentTitle("$callTypeText از $remoteUserName")
            setContentText("برای پاسخ ضربه بزنید")
            setSmallIcon(R.drawable.ic_notif)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setCategory(NotificationCompat.CATEGORY_CALL)
            setContentIntent(fullScreenPendingIntent)
            // Tapping the notification and the full-screen path open the same intent, and
            // auto-cancel removes the notification after a tap.
            setFullScreenIntent(fullScreenPendingIntent, true)
            setAutoCancel(true)
        }.build()
        
        notificationManager.notify(1001, notification)
    }
    
    override fun endCall() {}
    override fun addIceCandidate(
        remoteUserId: String?, 
        candidate: org.webrtc.IceCandidate?
    ) {}
    override fun onAnswerReceived(
        remoteUserId: String?, 
        answer: SessionDescription?
    ) {}
    override fun onCallStarted() {}
    override fun onCallEnded() {}
    
    var localUserId: String = ""
    
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A START_STICKY restart may pass a null intent, which resets localUserId to the empty
        // fallback.
        localUserId = intent?.getStringExtra("local_user_id") ?: ""
        return START_STICKY
    }
}
