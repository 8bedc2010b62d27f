/*
 * When a voice message finishes playing, clears the screen's current player, resets that message's
 * progress and playing flag, and asks the chat adapter to redraw it; history must be non-null.
 */
package app.chat.action

import android.media.MediaPlayer
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatHistory

class VoicePlaybackCompletionListener(
    private val activity: ChatActivity,
    private val history: ChatHistory?
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        activity.currentPlayer = null
        history!!.progress = 0
        history.isPlaying = false
        activity.chatAdapter().update(history)
    }
}
