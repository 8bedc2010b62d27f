package groups

import app.click.ErrorLogger
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.model.StatusResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to deleting the chat room of a group the user left: once it is gone the chat lists
 * reload. kind is 12, MainActivity's leave-group clean-up, the only caller.
 */
class DeleteChatRoomCallback(val activity: MainActivity, val kind: Int) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (response.isSuccessful) {
            EventBus.getDefault().post(ChatRoomRefresh())
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
