package actions

import android.content.Context
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.network2.ApiClient
import app.ui.listener.ErrorReporter
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Confirms deleting the user's own account. On the server's "success" the user is told, and the
 * OK button clears the stored session (the default preferences) and closes the app; otherwise the
 * server's error is shown and nothing changes. kind is 4, the profile editor's delete button.
 */
class DeleteAccountAction(val activity: ProfileEditActivity, val kind: Int) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent?) {
        ApiClient.getApiCalls(activity).UserDelete().enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.operation == "success") {
                    AppUiUtils.showImageDialog(activity, "باشه", "حسابت حذف شد", "روزهای خوبی داشته باشی",
                        { _ -> signOut() }, 2131231130).show()
                    return
                }
                AppUiUtils.showImageDialog(activity, "بستن", "حذف حساب", body?.error, null, 2131231133).show()
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                ErrorReporter.getInstance().report(t)
            }
        })
    }

    private fun signOut() {
        activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().clear().apply()
        activity.finishAffinity()
    }
}
