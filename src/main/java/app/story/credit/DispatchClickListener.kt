/*
 * Routes a click to one of several screens chosen by the action code, casting target to the type
 * that code expects, so a mismatched code and target throws ClassCastException.
 */
package app.story.credit

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.activity.admin.usergifts.AdminUserGiftsActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.call2.ui.CallActivity

class DispatchClickListener(val target: Any, val action: Int) :
	View.OnClickListener {
	override fun onClick(v: View?) {
		when (action) {
			// The story timer is paused before the delete confirmation opens, and CallbackBridge,
			// passed after the confirm listener, resumes it, so backing out does not leave the
			// story frozen.
			0 -> {
				val activity = target as StoryViewActivity
				activity.binding.storyProgress.pause()

				AppUiUtils.showActionDialog(
					activity, "حذف شود", "انصراف", null, "حذف استوری",
					"استوری حذف می\u200cشود. مطمئن هستید؟", null,
					ConfirmActionListener(activity, 0),
					CallbackBridge(activity, 0),
					null, R.drawable.ic_help, null
				).show()
			}

			1 -> {
				val activity = target as AdminUsersBlockActivity
				activity.onBackPressed()
			}

			2 -> {
				val activity = target as CallActivity
				activity.rejectCall()
			}

			5 -> {
				val activity = target as AdminUserGiftsActivity
				activity.onBackPressed()
			}

			else -> {
				// Any code not listed above, including 3 and 4, lands here and expects target to
				// be a MaterialDialog.
				val dialog = target as MaterialDialog
				dialog.dismiss()
			}
		}
	}
}
