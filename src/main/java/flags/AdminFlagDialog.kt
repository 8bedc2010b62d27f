package flags

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.network2.ApiClient
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Admin bar "flag": sets a numeric flag on one user through admin/user/flag. The admin types the
 * user id and the flag; an empty id or a flag that is not a number sends nothing.
 */
class AdminFlagDialog(private val activity: MainActivity) {

    fun show() {
        val padding = AppUiUtils.dpToPx(activity, 16)
        val form = LinearLayout(activity)
        form.orientation = LinearLayout.VERTICAL
        form.setPadding(padding, padding / 2, padding, 0)
        val userId = EditText(activity)
        userId.setHint(R.string.admin_flag_user_id)
        userId.isSingleLine = true
        val flag = EditText(activity)
        flag.setHint(R.string.admin_flag_value)
        flag.inputType = InputType.TYPE_CLASS_NUMBER
        form.addView(userId)
        form.addView(flag)

        AlertDialog.Builder(activity)
            .setTitle(R.string.admin_flag_title)
            .setView(form)
            .setPositiveButton(R.string.admin_flag_send) { _, _ ->
                val id = userId.text.toString().trim()
                val value = flag.text.toString().trim().toIntOrNull()
                if (id.isEmpty() || value == null) {
                    AppUiUtils.showToast(activity, activity.getString(R.string.admin_flag_missing), Toast.LENGTH_SHORT)
                } else {
                    send(id, value)
                }
            }
            .setNegativeButton(R.string.admin_flag_cancel, null)
            .show()
    }

    private fun send(userId: String, flag: Int) {
        ApiClient.getApiCalls(activity).adminUserFlag(userId, flag).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                val done = response.isSuccessful && response.body()?.operation == "success"
                val text = if (done) activity.getString(R.string.admin_flag_done)
                else response.body()?.error ?: activity.getString(R.string.admin_flag_failed)
                AppUiUtils.showToast(activity, text, Toast.LENGTH_SHORT)
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                AppUiUtils.showToast(activity, activity.getString(R.string.admin_flag_failed), Toast.LENGTH_SHORT)
            }
        })
    }
}
