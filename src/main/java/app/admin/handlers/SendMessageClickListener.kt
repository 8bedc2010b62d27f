package app.admin.handlers

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.click.ErrorLogger
import app.network2.ApiClient
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.AdminUserMessageResponse
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the admin's edit of a user's text message, as typed in the sheet. The button gives way to
 * the progress bar while the request runs; on success the sheet closes and the list reloads from
 * its first page, otherwise the button comes back and the server's error is shown.
 */
class SendMessageClickListener(
    private val button: Button,
    private val progressBar: ProgressBar?,
    private val activity: AdminUserMessageActivity,
    private val dialog: BottomSheetDialog,
    private val message: AdminUserMessageResponse.Message,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val text = dialog.findViewById<TextView>(R.id.textView_message)?.text.toString()
        // An empty text sends nothing.
        if (text.isBlank()) return
        button.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
        ApiClient.getApiCalls(activity).AdminMessageEdit(message._id, text)
            .enqueue(object : Callback<StatusResponse> {
                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    progressBar?.visibility = View.GONE
                    button.visibility = View.VISIBLE
                    if (response.body()?.operation == "success") {
                        dialog.dismiss()
                        activity.page = 1
                        activity.loadMessages()
                    } else {
                        AppUiUtils.showToast(activity, response.body()?.error ?: "خطا در ویرایش پیام", Toast.LENGTH_SHORT)
                    }
                }

                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    progressBar?.visibility = View.GONE
                    button.visibility = View.VISIBLE
                    ErrorLogger.logFailure(call, "call", t, "t", t)
                }
            })
    }
}
