package tasks

import com.bs.doostino.app.activity.game.GameActivity

/**
 * Loads the game page for a player who joins a room. GameActivity posts it 5 s after start, so
 * the player who created the room has had it opened first. kind is the slot the game screen gives
 * this task; it has one action.
 */
class JoinRunnable(
    private val activity: GameActivity,
    private val kind: Int,
    private val url: String,
) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        activity.binding.webView.loadUrl(url)
    }
}
