package app.profile

import app.ui4.TooltipView
import com.bs.doostino.app.AppPrefs

internal class ProfileDialogCallback(
    private val host: ProfileBottomSheet
) : TooltipView.Listener() {

    override fun onTooltipClick(p1: TooltipView) {
        // The flag is stored before the dismissed check, so it is saved even when the sheet is
        // already gone.
        AppPrefs.putBooleanPref(host.context, "tapraget_profile_popup_once_opened_for_report", true)
        if (!host.dismissed) {
            host.populateProfile()
        }
    }
}
