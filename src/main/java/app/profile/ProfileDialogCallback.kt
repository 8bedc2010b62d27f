/*
 * When the profile tap target is dismissed, records in preferences that it was shown and
 * repopulates the profile unless the sheet is already dismissed.
 */
package app.profile

import com.getkeepsafe.taptargetview.TapTargetView
import com.bs.doostino.app.AppPrefs

internal class ProfileDialogCallback(
    private val host: ProfileBottomSheet
) : TapTargetView.Listener() {

    override fun onTargetDismissed(p1: TapTargetView, userInitiated: Boolean) {
        AppPrefs.putBooleanPref(host.context, "tapraget_profile_popup_once_opened_for_report", true)
        if (!host.dismissed) {
            host.populateProfile()
        }
    }
}
