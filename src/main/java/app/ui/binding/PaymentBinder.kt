/*
 * Fills one payment row of a list from an AdminUserPaymentResponse.Payment and wires its click
 * handlers. invoke first resolves each required child view of the holder's itemView in a fixed
 * order, recording the id being sought so a missing one can be named in the thrown
 * NullPointerException. Once all are found it wraps them in a PaymentItemBinding, parses the
 * expiry to decide whether the badge shows, and writes token, price, date, title, count, status
 * and store text and icons. It then attaches listeners that pass the holder to
 * AdminPaymentActionHandler and PaymentClickHandler, both built on the activity.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.admin.handlers.AdminPaymentActionHandler
import app.admin.handlers.PaymentClickHandler
import app.ui3.DateTime
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity
import com.bs.doostino.app.model.AdminUserPaymentResponse
import databinding.PaymentItemBinding
import ui.payment.ActionClickListener
import ui.payment.CopyTokenClickListener
import ui.payment.PaymentItemClickListener
import ui.payment.PaymentViewHolder
import java.util.Date

/**
 * Used as a three-argument callback; the activity is cast to AdminUserPaymentActivity on each
 * call, so any other object makes invoke throw ClassCastException.
 */
class PaymentBinder(
    val activity: Any,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * p1 is the payment view holder and p3 the payment; p2 is never read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // kind is not consulted: every value falls into the single else branch.
        when (kind) {
            else -> {
                val activity = activity as AdminUserPaymentActivity
                // p1 must be a PaymentViewHolder and p3 a Payment, otherwise these casts throw
                // ClassCastException before any view is touched.
                val holder = p1 as PaymentViewHolder
                val p = p3 as AdminUserPaymentResponse.Payment
                val root = holder.itemView
                // The id of the last view looked up, reported if it is missing
                var missingId = 2131362032
                // Each lookup is nested in the previous one's success, and missingId is updated
                // just before it, so when any view is absent control skips to the throw below with
                // that view's id. This first view and the one checked last are required but not
                // stored in the binding.
                if (ViewBindings.findChildViewById<Button>(root, 2131362032) != null) {
                    missingId = 2131362362
                    val subscriptionBadge = ViewBindings.findChildViewById<ImageView>(root, 2131362362)
                    if (subscriptionBadge != null) {
                        missingId = 2131362370
                        val statusIcon = ViewBindings.findChildViewById<ImageView>(root, 2131362370)
                        if (statusIcon != null) {
                            missingId = 2131362375
                            val storeIcon = ViewBindings.findChildViewById<ImageView>(root, 2131362375)
                            if (storeIcon != null) {
                                missingId = 2131363065
                                val countText = ViewBindings.findChildViewById<TextView>(root, 2131363065)
                                if (countText != null) {
                                    missingId = 2131363074
                                    val dateText = ViewBindings.findChildViewById<TextView>(root, 2131363074)
                                    if (dateText != null) {
                                        missingId = 2131363101
                                        val moreInformation = ViewBindings.findChildViewById<TextView>(root, 2131363101)
                                        if (moreInformation != null) {
                                            missingId = 2131363115
                                            val priceText = ViewBindings.findChildViewById<TextView>(root, 2131363115)
                                            if (priceText != null) {
                                                missingId = 2131363132
                                                val resultText = ViewBindings.findChildViewById<TextView>(root, 2131363132)
                                                if (resultText != null) {
                                                    missingId = 2131363138
                                                    val tokenText = ViewBindings.findChildViewById<TextView>(root, 2131363138)
                                                    if (tokenText != null) {
                                                        missingId = 2131363143
                                                        val titleText = ViewBindings.findChildViewById<TextView>(root, 2131363143)
                                                        if (titleText != null) {
                                                            missingId = 2131363144
                                                            if (ViewBindings.findChildViewById<TextView>(root, 2131363144) != null) {
                                                                // The binding is built only after every lookup has
                                                                // succeeded; root must also be a ConstraintLayout or
                                                                // this cast throws.
                                                                val binding = PaymentItemBinding(
                                                                    root as ConstraintLayout,
                                                                    subscriptionBadge,
                                                                    statusIcon,
                                                                    storeIcon,
                                                                    countText,
                                                                    dateText,
                                                                    moreInformation,
                                                                    priceText,
                                                                    resultText,
                                                                    tokenText,
                                                                    titleText
                                                                )
                                                                // The copy listener is given the holder, the payment
                                                                // and the binding, and is set before any of the
                                                                // fields below are filled.
                                                                val copy = CopyTokenClickListener(holder, p, binding)
                                                                tokenText.setOnClickListener(copy)
                                                                // كنسل شده/منقضی شده بودن یا نبودن اشتراک
                                                                var isValid = true
                                                                // expireDate is split on single spaces into a date
                                                                // part and a time part; a value shaped like 12/3/4
                                                                // 5:6:7 yields date pieces 12, 3, 4 and time pieces
                                                                // 5, 6, 7, passed to DateTime in that order.
                                                                // dropLastWhile only removes trailing empty pieces,
                                                                // so a value with no time part throws
                                                                // ArrayIndexOutOfBoundsException and a non-numeric
                                                                // piece throws NumberFormatException. The parse runs
                                                                // for every payment, not only subscriptions.
                                                                val expTmp = p.expireDate.split(" ".toRegex())
                                                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                                                val expDate = expTmp[0].split("/".toRegex())
                                                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                                                val expTime = expTmp[1].split(":".toRegex())
                                                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                                                val expCal = DateTime(
                                                                    expDate[0].toInt(),
                                                                    expDate[1].toInt(),
                                                                    expDate[2].toInt(),
                                                                    expTime[0].toInt(),
                                                                    expTime[1].toInt(),
                                                                    expTime[2].toInt()
                                                                ).toCalendar()
                                                                // isValid becomes false only when all three hold:
                                                                // the type is subscription, the payment succeeded,
                                                                // and the parsed expiry is earlier than the current
                                                                // time; a failed or non-subscription payment keeps
                                                                // it true.
                                                                if (p.type == "subscription" && p.payment.status && expCal.time.before(Date())) {
                                                                    isValid = false
                                                                }
                                                                // The badge is hidden for valid payments and shown
                                                                // otherwise.
                                                                binding.subscriptionBadge.visibility = if (isValid) View.GONE else View.VISIBLE
                                                                // The purchase token goes through stripLeadingZeros
                                                                // before the label is prefixed.
                                                                binding.tokenText.text = "توکن پرداخت: " +
                                                                    AppUiUtils.stripLeadingZeros(p.payment.purchaseToken)
                                                                // The stored price is divided by ten before
                                                                // formatting, so 125000 is passed on as 12500.
                                                                binding.priceText.text = AppUiUtils.formatNumber(p.price / 10)
                                                                // Each single space in regDate becomes a
                                                                // space-dash-space, so the date and time parts read
                                                                // apart.
                                                                binding.dateText.text = p.regDate.replace(" ", " - ")
                                                                // A null package makes the template render the
                                                                // literal text null.
                                                                binding.titleText.text =
                                                                    "نوع خرید: ${p.`package`?.title}"
                                                                // payment.status drives four outputs below: this
                                                                // status word, the count line, the status icon and
                                                                // the result text.
                                                                val statusText = if (p.payment.status) "موفق" else "ناموفق"
                                                                // A successful payment shows the label, one space
                                                                // and the formatted count; a failed one shows three
                                                                // dashes instead.
                                                                binding.countText.text = if (p.payment.status) "تعداد سکه دریافتی:"
                                                                    .plus(" ")
                                                                    .plus(AppUiUtils.formatNumber(p.count))
                                                                else
                                                                    "---"
                                                                binding.statusIcon.setImageResource(
                                                                    if (p.payment.status) R.drawable.check_ok
                                                                    else R.drawable.check_reject
                                                                )
                                                                binding.resultText.text = "تراکنش $statusText"
                                                                val purchaseType = p.payment.type
                                                                // Only the exact values cafe and myket pick their
                                                                // own label and icon; any other value, null
                                                                // included, falls to the third store.
                                                                when {
                                                                    purchaseType == "cafe" -> {
                                                                        moreInformation.text = "(کافه بازار)"
                                                                        storeIcon.setImageResource(R.drawable.cafe_bazaar)
                                                                    }
                                                                    purchaseType == "myket" -> {
                                                                        moreInformation.text = "(مایکت)"
                                                                        storeIcon.setImageResource(R.drawable.myket)
                                                                    }
                                                                    else -> {
                                                                        moreInformation.text = "(گوگل)"
                                                                        storeIcon.setImageResource(R.drawable.google_play)
                                                                    }
                                                                }
                                                                // Tapping anywhere on the row goes through
                                                                // PaymentItemClickListener to an
                                                                // AdminPaymentActionHandler built on the activity,
                                                                // with 0 passed to both and the holder handed along.
                                                                val paymentClick = AdminPaymentActionHandler(activity, 0)
                                                                root.setOnClickListener(PaymentItemClickListener(paymentClick, 0, holder))
                                                                val push = PaymentClickHandler(activity)
                                                                // The first view checked above gets its own
                                                                // listener, delivering the holder to
                                                                // PaymentClickHandler through ActionClickListener.
                                                                root.findViewById<View>(2131362032)
                                                                    ?.setOnClickListener(ActionClickListener(push, 0, holder))
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns missingId into
                // the resource name used in the message.
                throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(missingId)
                )
            }
        }
    }
}
