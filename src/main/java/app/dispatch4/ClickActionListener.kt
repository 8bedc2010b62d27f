/*
 * Routes every click through one listener whose kind, fixed at construction, picks both the type
 * the target is cast to and the action taken: going back, closing a location sheet, re-sorting
 * avatars, opening a profile menu, or, for any unlisted kind, dismissing a bottom sheet. A kind
 * paired with a target of another type throws ClassCastException on click.
 */
package app.dispatch4

import android.view.KeyEvent
import android.view.View
import app.domaincheck.LocationBottomSheet
import app.profile.ProfileBottomSheet
import app.profile.UnblockClickListener
import app.ui.handlers.BottomSheetClickListener
import app.ui.handlers.DispatchClickListener
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import com.zyyoona7.popup.EasyPopup

class ClickActionListener(
    val target: KeyEvent.Callback,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                with(target as StoryViewActivity) {
                    onBackPressed()
                }
            }
            2 -> {
                val dialog = target as LocationBottomSheet
                // Cleanup location listener
                dialog.locationClient?.removeLocationUpdates(dialog.locationCallback)
                dialog.dismiss()
            }
            3 -> {
                with(target as AdminAvatarsActivity) {
                    toggleSorting()
                    // The page resets to 1 before loadAvatars, so after toggleSorting the reload
                    // starts again from the first page.
                    page = 1
                    loadAvatars()
                }
            }
            4 -> {
                val sheet = target as ProfileBottomSheet
                // The reference starts empty and is handed to three listeners before the popup
                // exists; it is filled only once the menu is built, which happens before any of
                // those views can be clicked.
                val popupRef = Ref.ObjectRef<EasyPopup?>()
                val inflate = sheet.layoutInflater.inflate(R.layout.profile_popup, null)
                inflate?.findViewById<View>(R.id.profile_report_report)?.setOnClickListener(DispatchClickListener(popupRef, 2, sheet))
                inflate?.findViewById<View>(R.id.profile_report_cancel)?.setOnClickListener(BottomSheetClickListener(popupRef, 2, sheet))
                inflate?.findViewById<View>(R.id.profile_report_unblock)?.setOnClickListener(UnblockClickListener(sheet, popupRef))
                val menu: EasyPopup = EasyPopup.create()
                menu.setContentView(inflate)
                menu.setAnimationStyle(0)
                menu.setFocusAndOutsideEnable(true)
                menu.apply()
                popupRef.element = menu
                // The game invite is sent to the shown user from the same menu, which it closes.
                inflate?.findViewById<View>(R.id.profile_report_game)?.setOnClickListener(app.click.ActionClickListener(sheet, 2, menu))
                // Reporting the user: the menu closes and the reasons are offered (ReportReasonPicker).
                inflate?.findViewById<View>(R.id.profile_report_user)?.setOnClickListener(app.profile.ReportReasonPicker(sheet, menu))
                menu.showAtAnchorView(sheet.binding.moreButton, 1, 0)
            }
            else -> {
                val rb = target as BottomSheetDialog
                rb.dismiss()
            }
        }
    }
}
