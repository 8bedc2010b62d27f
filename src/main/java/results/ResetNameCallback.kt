package results

import android.widget.Toast
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An admin cleared another user's about text (clearAbout): like clearName's answer, a success
 * empties the field on screen and says so, and failures are silent.
 */
class ResetNameCallback(val activity: ProfileEditActivity) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (response.isSuccessful) {
            activity.binding.edtAbout.setText("")
            AppUiUtils.showToast(activity, "متن درباره کاربر پاک شد", Toast.LENGTH_SHORT)
        }
    }
}
