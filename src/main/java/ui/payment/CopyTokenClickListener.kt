/*
 * Click listener that copies a payment's purchase token to the system clipboard as plain text
 * labeled token, after passing it through AppUiUtils.stripLeadingZeros. It then shows a
 * confirmation toast.
 */
package ui.payment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import databinding.PaymentItemBinding
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.AdminUserPaymentResponse

class CopyTokenClickListener(
    private val holder: PaymentViewHolder,
    private val payment: AdminUserPaymentResponse.Payment,
    private val host: PaymentItemBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val clipboard = holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "token",
            AppUiUtils.stripLeadingZeros(payment.payment.purchaseToken)
        )
        clipboard.setPrimaryClip(clip)
        // The cast requires the binding's root to have been inflated with an Activity context;
        // otherwise it throws ClassCastException.
        AppUiUtils.showToast(host.root.context as Activity, "توکن کپی شد", 0)
    }

}
