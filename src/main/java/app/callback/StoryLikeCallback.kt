package app.callback

import android.widget.Toast
import app.click.ErrorLogger
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to liking the story on screen (kind 1): a short toast confirms the like; any other
 * answer leaves the screen as it is.
 */
class StoryLikeCallback(
    private val activity: StoryViewActivity,
    private val kind: Int
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (response.isSuccessful && response.body()?.operation == "success") {
            AppUiUtils.showToast(activity, "استوری لایک شد ❤️", Toast.LENGTH_SHORT)
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
