/*
 * Handles three actions, chosen by the type given at construction; each one casts context and
 * parameter to what that type needs. Type 0 parses a payment's expiry time and, while it has not
 * passed, opens a confirmation dialog whose action is DeactivatePaymentAction. Type 1 shows name
 * suggestions in the recycler view of ProfileEditActivity. Any other type opens a profile image in
 * ZoomImageActivity, for admins only. Every branch returns Unit.
 */
package app.admin.handlers

import android.content.Intent
import app.action.Function1
import app.core.DeactivatePaymentAction
import app.profile.ProfileBottomSheet
import app.ui3.DateTime
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.ZoomImageActivity
import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.AdminUserPaymentResponse
import com.bs.doostino.app.widgets.LimitedSuggestionAdapter
import java.util.Date

class AdminPaymentActionHandler(
    val context: Any,
    val type: Int
) : Function1<Any, Any> {

    override fun invoke(parameter: Any): Any {
        return when (type) {
            0 -> { // Deactivate listener
                val activity = context as AdminUserPaymentActivity
                val position = parameter as Int
                val expireDateRaw = (activity.adapter.visibleItems[position] as AdminUserPaymentResponse.Payment).expireDate
                // Expire date has the form "y/m/d h:m:s"
                val splitedValue = expireDateRaw.split(" ").dropLastWhile { it.isEmpty() }
                // dropLastWhile removes trailing empty pieces, so a trailing separator, as in
                // 14:05:09:, still yields three fields. The part before the space is split on
                // slashes into year, month and day.
                val subSplitedValue1 = splitedValue[0].split("/").dropLastWhile { it.isEmpty() }
                val subSplitedValue2 = splitedValue[1].split(":").dropLastWhile { it.isEmpty() }
                // Each field must be numeric, or toInt throws NumberFormatException. A missing
                // space or fewer than three pieces throws IndexOutOfBoundsException.
                val year = subSplitedValue1[0].toInt()
                val month = subSplitedValue1[1].toInt()
                val day = subSplitedValue1[2].toInt()
                val hour = subSplitedValue2[0].toInt()
                val minute = subSplitedValue2[1].toInt()
                val second = subSplitedValue2[2].toInt()
                val promotionDate = DateTime(year, month, day, hour, minute, second).toCalendar().time
                val currentDate = Date()
                // Deactivation is only offered while the package has not expired
                val isActive = promotionDate != null && !promotionDate.before(currentDate)
                // When the package has expired, nothing is shown and the click has no effect.
                if (isActive) {
                    AppUiUtils.showActionDialog(
                        activity,
                        "غیرفعال کردن",
                        "انصراف",
                        null,
                        "غیرفعال کردن پکیج",
                        "پکیج فعال کاربر غیرفعال میشه و دسترسی بهش نداره. مطمئن هستین؟",
                        null,
                        DeactivatePaymentAction(activity, (activity.adapter.visibleItems[position] as AdminUserPaymentResponse.Payment)),
                        null,
                        null,
                        R.drawable.ic_warning,
                        null
                    ).show()
                }
                Unit
            }
            1 -> { // Name suggestions
                val activity = context as ProfileEditActivity
                val suggestions = parameter as List<String>
                val adapter = LimitedSuggestionAdapter(activity, suggestions)
                // The List<String> cast is unchecked at runtime beyond the value being a List.
                // Each call replaces the recycler view's adapter with a new one.
                activity.binding.recyclerView.setAdapter(adapter)
                Unit
            }
            else -> { // Image zoom, admins only
                val bottomSheet = context as ProfileBottomSheet
                val position = parameter as Int
                // The admin flag comes from the stored profile, and non-admins get no effect. The
                // image URL is the server preference, then a slash, then the string at the tapped
                // position.
                if (AppPrefs.getProfile(bottomSheet.context).isAdmin) {
                    val intent = Intent(bottomSheet.context, ZoomImageActivity::class.java)
                    intent.putExtra("Image", AppPrefs.getStringPref("server") + "/" + bottomSheet.adapter.visibleItems[position])
                    bottomSheet.context.startActivity(intent)
                }
                Unit
            }
        }
    }
}
