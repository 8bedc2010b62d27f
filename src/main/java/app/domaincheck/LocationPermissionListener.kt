/*
 * Receives the outcome of the location permission request started by LocationBottomSheet.show(). A
 * denial closes the sheet and shows a toast, while a grant reads the last known location through
 * the sheet's client and hands the task to LocationTaskListener.
 */
package app.domaincheck

import android.widget.Toast
import androidx.core.content.ContextCompat
import app.permission.PermissionRequester
import permissionlisteners.PermissionResultListener
import com.bs.doostino.app.R

class LocationPermissionListener(val listener: LocationBottomSheet) : PermissionResultListener {
    override fun onDenied(
        requester: PermissionRequester?,
        denied: List<String>,
        foreverDenied: List<String>
    ) {
        listener.dismiss()
        Toast.makeText(listener.activity, R.string.permission_message, Toast.LENGTH_SHORT).show()
    }

    override fun onGranted(
        requester: PermissionRequester?,
        accepted: List<String>
    ) {
        val l = listener
        val activity = l.activity
        // Either permission suffices (0 is PERMISSION_GRANTED). If neither is held, nothing
        // further happens and the sheet stays open.
        if (ContextCompat.checkSelfPermission(
                activity,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0 || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
        ) {
            val client = l.locationClient!!
            client.lastLocation.addOnCompleteListener(
                LocationTaskListener(
                    l,
                    0
                )
            )
        }
    }

}
