/*
 * Handles the reply to a payment status change made from AdminUserPaymentActivity. On any HTTP
 * response, whether its status is success or error, it sets page to 1, calls loadPayments and then
 * shows a done message dialog; a transport failure is only logged.
 */
package app.admin.handlers

import app.click.ErrorLogger
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentStatusCallback(val activity: AdminUserPaymentActivity) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        activity.page = 1
        activity.loadPayments()
        AppUiUtils.showMessageDialog(activity, "انجام شد", R.drawable.ic_done_green)
    }
}
