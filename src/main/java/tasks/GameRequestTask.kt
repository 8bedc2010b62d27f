package tasks

import android.app.Activity
import android.content.Intent
import app.dialog.ActionEvent
import app.dispatch2.RejectChessRequestAction
import app.searchlist.DeferredAction
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.game.GameActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.event.GameRequestEvent
import com.bs.doostino.app.myApplication
import com.google.gson.Gson

/**
 * Another user invites this one to a game (a "requestChess" broadcast, MainActivity
 * .BroadcastEvent). The invitation asks to play or decline. Playing tells the inviter over the
 * socket ("acceptChessRequest", which makes the inviter open the room) and joins the room;
 * declining sends "rejectChessRequest" (DeferredAction kind 2 on the main screen,
 * RejectChessRequestAction in a conversation, which shows invitations too). The dialog is kept as
 * the activity's loadingDialog, so an invitation the inviter cancels ("cancelChess") can close it.
 * kind is the slot the main screen gives this task; it has one action.
 */
class GameRequestTask(
    private val activity: Activity,
    private val kind: Int,
    private val request: GameRequestEvent,
) : Runnable {

    /** The screen's loadingDialog: MainActivity's, or ChatActivity's. */
    private var loadingDialog: ActionEvent?
        get() = if (activity is ChatActivity) activity.loadingDialog else (activity as MainActivity).loadingDialog
        set(value) {
            if (activity is ChatActivity) activity.loadingDialog = value else (activity as MainActivity).loadingDialog = value
        }

    override fun run() {
        if (activity.isFinishing) return
        // A second invitation replaces the first one on screen.
        loadingDialog?.dismiss()
        val dialog = AppUiUtils.showActionDialog(
            activity,
            activity.getString(R.string.game_request_accept),
            activity.getString(R.string.game_request_reject),
            null,
            activity.getString(R.string.game_request_title, request.gameName),
            activity.getString(R.string.game_request_message, request.clientName, request.gameName),
            null,
            { accept() },
            if (activity is ChatActivity) RejectChessRequestAction(activity, request) else DeferredAction(activity, 2, request),
            null,
            0,
            null
        )
        loadingDialog = dialog
        dialog.show()
    }

    private fun accept() {
        loadingDialog = null
        val me = AppPrefs.getProfile(activity)
        val answer = AppUiUtils.buildBroadcastInfo("acceptChessRequest", me.id, me.name, request.fromUserId, request.room)
        // Without the socket the inviter cannot hear the answer, so the room is not opened.
        if (!myApplication.connecting) {
            AppUiUtils.showToast(activity, activity.getString(R.string.game_request_offline), 0)
            return
        }
        myApplication.sendMessage(Gson().toJson(answer))
        val intent = Intent(activity, GameActivity::class.java)
        intent.putExtra("username", request.fromUserId)
        intent.putExtra("action", "join")
        intent.putExtra("room", request.room)
        activity.startActivity(intent)
    }
}
