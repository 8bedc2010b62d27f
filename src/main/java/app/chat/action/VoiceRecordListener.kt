/*
 * Drives voice recording for the chat screen's record view: starting creates a MediaRecorder that
 * writes AAC audio to a timestamped cache file and keeps the screen on, ending stops it and sends
 * the file as audio, and cancelling stops and releases it without sending. The recorder and file
 * live in activity fields, so onRecordStart must run before the end or cancel callbacks use them.
 * Start hides the action layout; the normal end, failed start and cancel paths show it again only
 * when the input has text or actions are locked.
 */
package app.chat.action

import android.media.MediaRecorder
import android.view.View
import android.view.WindowManager
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.tougee.recorderview.AudioRecordView
import app.domaincheck.hide
import app.domaincheck.show
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale

/**
 * Voice recording callbacks of [AudioRecordView].
 */
class VoiceRecordListener(private val activity: ChatActivity) : AudioRecordView.Callback {
    // whether a recording may start
    override fun isReady(): Boolean {
        return !activity.isRecordingBlocked
    }

    // recording finished: stop it and send the file
    override fun onRecordEnd() {
        try {
            // stop() throws when the recorder captured no valid data, as after a very short press;
            // that path drops the screen-on flag and returns without sending anything.
            activity.recorder!!.stop()
            show(activity.binding.recordView)
        } catch (ignore: Exception) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            return
        } finally {
            // finally also runs on the early return, so the recorder is released on both paths.
            activity.recorder?.release()
        }
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // recordFile was set by onRecordStart and is sent with the "audio" type.
        activity.sendFile(activity.recordFile!!, "audio")
        activity.binding.actionLayout.visibility = if (!activity.isInputEmpty() || activity.isActionLocked) View.VISIBLE else View.GONE
    }

    // recording started
    override fun onRecordStart() {
        hide(activity.binding.actionLayout)
        try {
            // Builds a path such as cacheDir/record-<millis>.3gp; %08d is only a minimum width, so
            // a current millisecond timestamp prints in full.
            val fileName: String = String.format(
                Locale.US,
                "%s%crecord-%08d.3gp",
                activity.cacheDir,
                File.separatorChar,
                Calendar.getInstance().timeInMillis
            )
            activity.recordFile = File(fileName)
            activity.recorder = MediaRecorder()
            // MediaRecorder setters must follow this order: source, output format, encoder and its
            // settings, output file, then prepare and start.
            activity.recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            activity.recorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            activity.recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // 44100 * 2 * 8 = 705600 bits per second.
            activity.recorder!!.setAudioEncodingBitRate(44100 * 2 * 8)
            activity.recorder!!.setAudioSamplingRate(44100)
            activity.recorder!!.setOutputFile(activity.recordFile!!.absolutePath)
            activity.recorder!!.prepare()
            activity.recorder!!.start()
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: IOException) {
            e.printStackTrace()
            activity.recorder?.release()
            activity.binding.actionLayout.visibility = if (!activity.isInputEmpty() || activity.isActionLocked) View.VISIBLE else View.GONE
        }
    }

    // recording cancelled
    override fun onRecordCancel() {
        try {
            // stop() can throw when little or nothing was recorded; the error is ignored because
            // the recording is not sent.
            activity.recorder?.stop()
        } catch (ignore: Exception) {
        }
        activity.recorder?.release()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        show(activity.binding.recordView)
        activity.binding.actionLayout.visibility = if (!activity.isInputEmpty() || activity.isActionLocked) View.VISIBLE else View.GONE
        // Resets the record button to the default mic icon.
        activity.binding.recordView.setMicActiveIcon(R.drawable.ic_round_mic_24)
    }
}
