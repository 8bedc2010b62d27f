package app.chat.action

import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ReactionSetResponse
import retrofit2.Callback

/** The server answers a removed reaction with the message's new reactions, as for a set one. */
class ReactionRemoveCallback(
    activity: ChatActivity,
    history: ChatHistory
) : Callback<ReactionSetResponse> by ReactionsCallback(activity, history)
