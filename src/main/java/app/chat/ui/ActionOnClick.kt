package app.chat.ui

import android.content.Intent
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.activity.profile.ProfileEditActivity

/** The main tabs' "edit profile" answer to the missing-city notice (kind 0): profile editing opens. */
class ActionOnClick(
    private val fragment: MainTabsFragment,
    private val kind: Int
) : DialogButtonListener {
    override fun onButtonClick(event: ActionEvent) {
        fragment.startActivity(Intent(fragment.requireActivity(), ProfileEditActivity::class.java))
    }
}
