/*
 * Applies a server-confirmed reaction change to a message. Only a successful response whose
 * operation is "success" copies the reaction users, own reaction and reactions into the
 * ChatHistory. The message is then updated in the repository. Failures and any other response
 * leave the message untouched.
 */
package app.chat.action

import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ReactionSetResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReactionSetCallback(
    val activity: ChatActivity,
    val message: ChatHistory
) : Callback<ReactionSetResponse> {
    override fun onFailure(call: Call<ReactionSetResponse?>, t: Throwable) {
    }

    override fun onResponse(
        call: Call<ReactionSetResponse?>,
        response: Response<ReactionSetResponse?>?
    ) {
        if (response == null || !response.isSuccessful) {
            return
        }
        if (response.body()?.operation == "success") {
            message.setReactionUsers(response.body()?.reactionUsers)
            message.setMyReaction(response.body()?.myReaction)
            message.setReactions(response.body()?.reactions)
            // The repository update is posted to the UI thread; runOnUiThread runs it at once if
            // already on that thread.
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    activity.repository().updateMessage(message)
                }
            })
        }
    }
}
