/*
 * Applies the reply to a like request sent by LikeClickListener. It flips the viewed profile's
 * isLiked flag, copies the new value onto the like button and posts a LikeRefreshEvent so EventBus
 * subscribers can reload. Failures are only logged.
 */
package app.profile

import app.click.ErrorLogger
import com.bs.doostino.app.event.LikeRefreshEvent
import com.bs.doostino.app.model.StatusResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeCallback(
    private val fragment: ProfileBottomSheet
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        val currentProfile = fragment.profile

        // fragment.profile must be set when the reply arrives; a null throws IllegalStateException
        // here.
        checkNotNull(currentProfile)
        currentProfile.isLiked = !currentProfile.isLiked

        fragment.binding.likeButton.isChecked = currentProfile.isLiked
        EventBus.getDefault().post(LikeRefreshEvent())
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
