/*
 * Starts the screen's current player once it is prepared, then begins voice progress updates;
 * currentPlayer must still be set.
 */
package app.chat.action

import android.media.MediaPlayer
import com.bs.doostino.app.activity.chat.ChatActivity

class VoicePlaybackPreparedListener(private val activity: ChatActivity) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        activity.currentPlayer!!.start()
        activity.updateVoiceProgress()
    }
}
