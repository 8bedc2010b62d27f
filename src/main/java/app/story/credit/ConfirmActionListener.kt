package app.story.credit

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.network2.ApiClient
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Confirm button of the "delete story" dialog (action 0): the server deletes the story on screen,
 * and the viewer closes once it has. A failure is only logged and the story stays.
 */
class ConfirmActionListener(val target: Any, val action: Int) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent?) {
        val activity = target as StoryViewActivity
        // The single story shown, else the one the progress bar is on.
        val story = activity.story ?: activity.stories[activity.binding.storiesProgress.current.coerceAtLeast(0)]
        ApiClient.getApiCalls(activity).StoryDelete(story._id)
            .enqueue(object : Callback<StatusResponse> {
                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    t.printStackTrace()
                }

                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    if (response.isSuccessful && response.body() != null) {
                        activity.finish()
                    }
                }
            })
    }
}
