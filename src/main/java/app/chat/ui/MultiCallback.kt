/*
 * Handles a StatusResponse request for one of two screens chosen by type. For type 0 it reloads
 * the chat list when the response passes the success check, and it logs failures. For other types
 * it closes the location bottom sheet first. Then it either runs the sheet's launcher on success
 * or shows an error dialog asking the user to turn on location and retry.
 */
package app.chat.ui

import app.domaincheck.LocationBottomSheet
import app.domaincheck.CameraResultHelper
import app.click.ErrorLogger
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * type selects the Retrofit branch.
 */
class MultiCallback(
    val target: Any,
    val type: Int
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (type == 0) {
            if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
                (target as ChatListFragment).loadChatList()
            }
        } else {
            val sheet = target as LocationBottomSheet
            sheet.dismiss()
            if (response.isSuccessful()) {
                sheet.launcher.invoke()
            } else {
                AppUiUtils.showImageDialog(
                    sheet.activity,
                    "بستن",
                    "موقعیت شما",
                    "موقعیت شما شناسایی نشد!${"\n"}از روشن بودن موقعیت یاب مطمئن شوید و مجدد درخواست کنید.",
                    null,
                    R.drawable.error_info
                ).show()
            }
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        // For non-zero types a network failure does nothing here, so the bottom sheet is not
        // dismissed.
        if (type == 0) ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
