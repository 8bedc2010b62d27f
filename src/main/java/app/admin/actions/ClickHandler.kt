/*
 * Routes a click to one of four actions, chosen by the type code given at construction, and casts
 * target to the class that code expects. Type 0 goes back from the admin avatars screen. Type 1
 * toggles the dropdown. Type 2 asks for confirmation on the report fragment. Type 3 checks
 * profiles before offering a call. A target of the wrong class for its code throws
 * ClassCastException only when clicked. A type outside 0..3 does nothing.
 */
package app.admin.actions

import android.app.Activity
import android.view.View
import app.admin.userreport.AdminReportFragment
import app.confirm.ConfirmAction
import app.dispatch2.TaskDispatcher
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity
import com.bs.doostino.app.extra.DropdownTextView

class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val obj = target as AdminAvatarsActivity
                obj.onBackPressed()
            }
            1 -> {
                val view2 = target as DropdownTextView
                // An expanded view collapses and a collapsed one expands, both with the true flag.
                if (view2.expanded) {
                    if (view2.expanded) {
                        view2.collapse(true)
                    }
                } else if (!view2.expanded) {
                    view2.expand(true)
                }
            }
            2 -> {
                val obj = target as AdminReportFragment
                // The confirm handler is the chat package's ClickHandler with code 4 on the same
                // fragment, not this class. So the real work of this choice happens there.
                AppUiUtils.showActionDialog(
                    obj.requireContext(),
                    "\u067e\u0627\u06a9 \u06a9\u0646",
                    "\u0641\u0639\u0644\u0627 \u0646\u0647",
                    null,
                    "\u067e\u0627\u06a9 \u06a9\u0631\u062f\u0646 \u0647\u0645\u0647 \u06af\u0632\u0627\u0631\u0634\u0627\u062a \u062a\u062e\u0644\u0641",
                    "\u06af\u0632\u0627\u0631\u0634\u0627\u062a \u062a\u062e\u0644\u0641 \u06a9\u0627\u0645\u0644 \u067e\u0627\u06a9 \u0645\u06cc\u0634\u0647.\n\u067e\u0627\u06a9 \u06a9\u0646\u06cc\u0645\u061f!",
                    null,
                    app.chat.ui.ClickHandler(obj, 4),
                    null,
                    null,
                    2131231133,
                    null
                ).show()
            }
            3 -> {
                val obj = target as ProfileBottomSheet
                val requireContext = obj.context
                // This is the profile kept in AppPrefs, checked for VIP status. The call check
                // below instead uses the sheet's own profile field.
                val profile = AppPrefs.getProfile(requireContext)
                // A non-VIP profile gets a confirm dialog whose action is ConfirmAction code 2.
                // Only a VIP profile goes on to the call-availability check.
                if (!profile.isVIP()) {
                    AppUiUtils.showConfirmDialog(
                        obj.context,
                        obj.context.getString(2131952168),
                        obj.context.getString(2131952002),
                        obj.context.getString(2131952124),
                        obj.context.getString(2131952167),
                        ConfirmAction(obj, 2),
                        0
                    )
                } else if (obj.profile!!.isCallAvailable()) {
                    // This is reached only for a VIP profile. The sheet's profile must be
                    // non-null, or the !! above throws. Confirming runs TaskDispatcher with code
                    // 5.
                    AppUiUtils.showActionDialog(
                        obj.hostContext,
                        "\u062a\u0645\u0627\u0633",
                        "\u0641\u0639\u0644\u0627 \u0646\u0647",
                        null,
                        null,
                        "\u0627\u0644\u0627\u0646 \u062a\u0645\u0627\u0633 \u0645\u06cc\u06af\u06cc\u0631\u06cc\u061f",
                        null,
                        TaskDispatcher(obj, 5),
                        null,
                        null,
                        2131231128,
                        null
                    ).show()
                } else {
                    // hostContext is cast to Activity here, so a host context that is not an
                    // Activity throws instead of showing the toast.
                    AppUiUtils.showToast(
                        obj.hostContext as Activity,
                        "\u062a\u0645\u0627\u0633\u0647\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc \u06a9\u0627\u0631\u0628\u0631 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a!",
                        0
                    )
                }
            }
        }
    }
}
