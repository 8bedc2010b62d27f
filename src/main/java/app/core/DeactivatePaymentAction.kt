package app.core

import app.admin.handlers.PaymentStatusCallback
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.network2.ApiClient
import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity
import com.bs.doostino.app.model.AdminUserPaymentResponse

/**
 * Confirm button of "deactivate package": the server is asked to deactivate this purchase, then
 * the payment list is loaded again with the new state.
 */
class DeactivatePaymentAction(
    private val activity: AdminUserPaymentActivity,
    private val payment: AdminUserPaymentResponse.Payment
) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent) {
        // The approve endpoint takes the purchase's id and the action to apply to it.
        ApiClient.getApiCalls(activity)
            .adminUserPaymentApprove(payment.id, "deactive")
            .enqueue(PaymentStatusCallback(activity))
    }
}
