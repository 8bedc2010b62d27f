/*
 * Handles the reply to a message sent from a bottom sheet in AdminUserMessageActivity. Any
 * response closes the sheet and shows a result dialog, while a transport failure is only logged.
 */
package app.admin.handlers

import app.click.ErrorLogger
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BottomSheetStatusCallback(
    val bottomSheetDialog: BottomSheetDialog,
    val context: AdminUserMessageActivity
) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        bottomSheetDialog.dismiss()
        // Success needs both a successful HTTP status and a body whose operation equals success;
        // both branches dereference the body with !!.
        if (response.isSuccessful && response.body()!!.operation == "success") {
            AppUiUtils.showImageDialog(
                context,
                context.getString(R.string.title_success),
                context.getString(R.string.text_message_sent_successfully),
                context.getString(R.string.text_ok),
                null,
                R.drawable.ic_done_green
            ).show()
        } else {
            // This branch passes the body's error text where the success branch passes the ok
            // label, and it uses the red error icon.
            AppUiUtils.showImageDialog(
                context,
                context.getString(R.string.title_success),
                context.getString(R.string.text_message_sent_successfully),
                response.body()!!.error,
                null,
                R.drawable.ic_error_red
            ).show()
        }
    }
}
