/*
 * Handles a tap on a payment row by casting the parameter to a position and reading that row's
 * Payment from the activity adapter's visibleItems, then returns Unit.
 */
package app.admin.handlers

import app.action.Function1
import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity
import com.bs.doostino.app.model.AdminUserPaymentResponse

class PaymentClickHandler(
    val context: AdminUserPaymentActivity
) : Function1<Any, Any> {

    override fun invoke(parameter: Any): Any {
        val position = parameter as Int
        val message = context.adapter.visibleItems[position] as AdminUserPaymentResponse.Payment
        return Unit
    }
}
