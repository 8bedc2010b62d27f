/*
 * Handles the fresh fix requested by LocationTaskListener. It stores the last entry of the
 * delivered locations (index 2 of 3), or null if the list is empty, and then runs sendLocation().
 */
package app.domaincheck

import android.location.Location
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationCallback
import shop.ShopTask

class LocationUpdateCallback(private val sheet: LocationBottomSheet) : LocationCallback() {
    override fun onLocationResult(
        result: LocationResult
    ) {
        val lastLocation = result.locations
        val size = lastLocation.size
        sheet.lastLocation = if (size == 0) null else lastLocation[size - 1] as Location
        sheet.handler.removeCallbacks(ShopTask(sheet, 2))
        sheet.sendLocation()
    }
}
