package app.callbacks

import android.app.Activity
import android.widget.Toast
import app.click.ErrorLogger
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to an admin changing a user's payment gateway: once saved, the choice dialog closes;
 * otherwise it stays open for another try.
 */
class GatewayConfigCallback(
    private val dialog: BottomSheetDialog,
    private val host: ProfileBottomSheet
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        val saved = response.isSuccessful && response.body()?.operation == "success"
        if (saved) dialog.dismiss()
        val activity = host.context as? Activity ?: return
        AppUiUtils.showToast(activity, if (saved) "درگاه ذخیره شد" else "ذخیره درگاه انجام نشد", Toast.LENGTH_SHORT)
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
