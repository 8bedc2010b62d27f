/*
 * When its dialog is dismissed, it dismisses the held MaterialDialog, then runs the activity's
 * comment-gift check and after that showTapTarget.
 */
package app.main.listeners

import android.content.DialogInterface
import com.afollestad.materialdialogs.MaterialDialog
import com.bs.doostino.app.activity.main.MainActivity

class RefreshAfterDismissListener(
    private val dialog: MaterialDialog,
    private val activity: MainActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        this.dialog.dismiss()
        activity.checkCommentGift()
        activity.showTapTarget()
    }
}
