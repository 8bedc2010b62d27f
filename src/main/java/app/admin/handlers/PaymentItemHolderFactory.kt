/*
 * Creates view holders for the admin payment list: every call inflates
 * list_item_activity_admin_user_payment_1 with the given ViewGroup as parent and wraps it in a
 * PaymentViewHolder, whatever the viewType.
 */
package app.admin.handlers

import android.view.ViewGroup
import app.action.Function2
import app.domaincheck.MiscUtils
import com.bs.doostino.app.R
import ui.payment.PaymentViewHolder

class PaymentItemHolderFactory : Function2<Any, Any, Any> {

    override fun apply(parent: Any, viewType: Any): Any {
        val viewGroup = parent as ViewGroup
        return PaymentViewHolder(
            MiscUtils.inflateView(viewGroup, R.layout.list_item_activity_admin_user_payment_1, viewGroup, false, "inflate(...)")
        )
    }
}
