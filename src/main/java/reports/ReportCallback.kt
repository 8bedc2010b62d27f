package reports

import app.admin.actions.reportError
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a reported message: the report sheet closes and the user is told the report was
 * received. dialog and activity are set by the caller before the call is enqueued.
 */
class ReportCallback : Callback<StatusResponse> {
    var dialog: BottomSheetDialog? = null
    var activity: ChatActivity? = null

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        dialog?.dismiss()
        val activity = activity ?: return
        if (response.isSuccessful) {
            AppUiUtils.showImageDialog(
                activity,
                activity.getString(R.string.got_it),
                "گزارش",
                "گزارش شما ثبت شد و بررسی می\u200cشود.",
                null,
                R.drawable.ic_dialog_success
            ).show()
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        dialog?.dismiss()
        t.reportError()
    }
}
