package mainscreen

import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.StatusResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to the profile reset sent when the user lost VIP (MainActivity.load_profile turns the
 * VIP-only settings off on the server). Once the server has them, the stored profile is loaded
 * again without the offers that a full load brings.
 */
class ProfileSetCallback : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (response.isSuccessful && response.body()?.operation == "success") {
            EventBus.getDefault().post(LoadProfileEvent(true))
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        t.printStackTrace()
    }
}
