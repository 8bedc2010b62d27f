package app.domaincheck

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity

/**
 * Posted when the sheet asks for live location updates: if none has arrived by the time it runs,
 * the updates stop, the sheet closes and the user is told the location was not found. A location
 * that did arrive in time leaves it with nothing to do.
 */
class LocationTimeoutAction(
    private val sheet: LocationBottomSheet,
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        if (sheet.lastLocation != null) return
        sheet.locationClient?.removeLocationUpdates(sheet.locationCallback)
        if (!sheet.isShowing) return
        sheet.dismiss()
        AppUiUtils.showImageDialog(
            activity,
            "بستن",
            "موقعیت شما",
            "موقعیت شما شناسایی نشد!\nاز روشن بودن موقعیت یاب مطمئن شوید و مجدد درخواست کنید.",
            null,
            R.drawable.error_info
        )
    }
}
