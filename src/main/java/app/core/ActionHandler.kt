/*
 * Handles two user actions for the object in target: playing a voice message on the chat screen,
 * and reacting to a dialog button press. playAudio keeps a single MediaPlayer on ChatActivity. It
 * tears down any running player and clears the playing flags before starting a new one, and it
 * records the position so the next call can find the previously playing item. In onButtonClick,
 * kind picks the branch, and each branch casts target to the type it expects.
 */
package app.core

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import app.chat.action.VoicePlaybackCompletionListener
import app.chat.action.VoicePlaybackPreparedListener
import app.network2.ApiClient
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.profile.PackageLoadCallback
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.ChatHistory
import app.dialog.DialogButtonListener
import app.dialog.ActionEvent
import java.io.IOException

class ActionHandler(val target: Any, val kind: Int) :
    DialogButtonListener {

    fun playAudio(history: ChatHistory?, current: Int, path: String?) {
        val chat = target as ChatActivity
        val player = chat.mediaPlayer
        // An existing player means something is playing, so it is released and set to null before
        // anything else touches chat.mediaPlayer.
        if (player != null) {
            try {
                player.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } finally {
                // Runs in finally so the player is released even when stop() throws because it is
                // in the wrong state.
                chat.mediaPlayer!!.release()
                chat.mediaPlayer = null
            }
            history!!.playing = false
            chat.chatAdapter().updateItem(history)
            // Tapping the item that is already playing only stops it. For example, with
            // playingPosition 3 and current 3, the method returns here without starting a new
            // player.
            if (current == chat.playingPosition) return
            // Playback was switched to another row, so the old row at playingPosition is also
            // marked as not playing.
            val lastChatHistory = chat.chatAdapter().itemAt(chat.playingPosition) as ChatHistory
            lastChatHistory.playing = false
            chat.chatAdapter().updateItem(lastChatHistory)
        }
        val newPlayer = MediaPlayer()
        chat.mediaPlayer = newPlayer
        // Stored so a later call can compare against it and clear the old row's flag.
        chat.playingPosition = current
        newPlayer.setOnCompletionListener(
            VoicePlaybackCompletionListener(chat, history)
        )
        history!!.playing = true
        chat.chatAdapter().updateItem(history)
        try {
            chat.mediaPlayer!!.setDataSource(path)
            chat.mediaPlayer!!.setOnPreparedListener(
                VoicePlaybackPreparedListener(chat)
            ) //When file is loaded.
            // Both listeners are attached before prepare(), so they are already in place when
            // loading finishes.
            chat.mediaPlayer!!.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onButtonClick(event: ActionEvent) {
        when (kind) {
            // Kind 5 asks the server for a package using fixed arguments and the device id, and
            // PackageLoadCallback handles the reply.
            5 -> {
                val activity = target as ProfileActivity
                val apiCallInterface = ApiClient.getApiCalls(activity)
                val deviceId = AppUiUtils.getDeviceId(activity)
                apiCallInterface.StorePackageBySubscribeType("golden", "subscription", deviceId)
                    .enqueue(PackageLoadCallback(activity))
            }

            else -> {
                // For every kind other than 5, target must be a ProfileBottomSheet, and its
                // context opens ProfileActivity.
                val dialog: Dialog = target as ProfileBottomSheet
                dialog.context.startActivity(Intent(dialog.context, ProfileActivity::class.java))
            }
        }
    }
}
