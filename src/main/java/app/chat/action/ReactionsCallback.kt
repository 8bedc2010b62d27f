/*
 * Applies the server's result of setting a reaction to one history entry. Only a successful HTTP
 * response whose body reports operation "success" is used. The reaction users, own reaction and
 * reactions are copied onto the ChatHistory object, and then the message adapter redraws that
 * entry on the UI thread. Any other response changes nothing.
 */
package app.chat.action

import app.admin.actions.reportError
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ReactionSetResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReactionsCallback(
    private val activity: ChatActivity,
    private val history: ChatHistory
) : Callback<ReactionSetResponse> {

    override fun onFailure(call: Call<ReactionSetResponse>, t: Throwable) {
        t.reportError()
    }

    override fun onResponse(call: Call<ReactionSetResponse>, response: Response<ReactionSetResponse>) {
        if (response.isSuccessful){
            if (response.body()!!.operation == "success"){
                history.setReactionUsers(response.body()!!.reactionUsers)
                history.setMyReaction(response.body()!!.myReaction)
                history.setReactions(response.body()!!.reactions)

                // The model is changed first, so the adapter update reads the new values.
                activity.runOnUiThread(ReactionsUpdateTask(activity, history))
            }
        }

    }

    private class ReactionsUpdateTask(private val activity: ChatActivity, private val history: ChatHistory) : Runnable {
        override fun run() {
            activity.messageAdapter().update(history)
        }
    }
}
