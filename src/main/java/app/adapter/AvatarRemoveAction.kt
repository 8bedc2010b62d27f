package app.adapter

import app.dispatch2.TaskDispatcher
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.profile.ProfileActivity

/**
 * Removing the profile photo, once the cooldown allows it (kind 1): the user confirms first, then
 * the server deletes the avatar (TaskDispatcher kind 4).
 */
class AvatarRemoveAction(
    private val activity: ProfileActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        AppUiUtils.showConfirmDialog(
            activity,
            "حذف عکس",
            "انصراف",
            "حذف عکس پروفایل",
            "عکس پروفایلت حذف بشه؟",
            TaskDispatcher(activity, 4),
            R.drawable.ic_warning
        )
    }
}
