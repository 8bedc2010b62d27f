/*
 * One listener class serves three unrelated callers, and target's type is fixed by which callback
 * is used and, for button clicks, by kind. A button click opens ShopActivity from a
 * ProfileBottomSheet when kind is 2, or ProfileActivity from a MainActivity for any other kind. A
 * refresh reloads a LikesFragment from its first stage, and task completion continues the location
 * flow of a LocationBottomSheet. A target of the wrong type for the callback in use fails with
 * ClassCastException.
 */
package app.domaincheck

import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.location.LocationRequest
import app.dialog.DialogButtonListener
import app.dialog.ActionEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import likes.LikesFragment
import app.profile.ProfileBottomSheet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class LocationTaskListener(val target: Any, val kind: Int) : OnCompleteListener<Location>, DialogButtonListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onButtonClick(
        event: ActionEvent?
    ) {
        when (kind) {
            2 -> {
                val dialog = target as ProfileBottomSheet
                dialog.context.startActivity(Intent(dialog.context, ShopActivity::class.java))
            }
            else -> {
                val context = target as MainActivity
                context.startActivity(Intent(context, ProfileActivity::class.java))
            }
        }
    }

    override fun onRefresh(
    ) {
        val fragment = target as LikesFragment
        // Resetting stage to 1 and clearing the adapter before loadData makes the list start over,
        // and the list is hidden while it reloads.
        fragment.stage = 1
        fragment.adapter.clearAll()
        val binding = fragment.binding
        val recyclerView = binding.recyclerView
        recyclerView.visibility = View.GONE
        fragment.loadData()
    }

    override fun onComplete(
        task: Task<Location>
    ) {
        val sheet = target as LocationBottomSheet
        // A failed task is treated the same as having no cached location.
        sheet.lastLocation = if (task.isSuccessful) task.getResult() as Location? else null
        if (sheet.lastLocation == null) {
            // With no cached fix, the timeout is scheduled first. Then a one-shot request at
            // priority 100 (high accuracy) is built: fastestInterval 0 accepts updates as soon as
            // they are available, maxWaitTime 5000 ms caps batching delay, and numUpdates 1 stops
            // after one fix.
            sheet.handler.postDelayed(DeferredTask(sheet.timeoutTask, 0), 10000)
            sheet.locationRequest = LocationRequest()
            val request: LocationRequest = sheet.locationRequest
            request.priority = 100
            val request2: LocationRequest = sheet.locationRequest
            request2.fastestInterval = 0L
            request2.maxWaitTime = 5000L
            request2.numUpdates = 1
            val activity = sheet.activity
            val client = LocationServices.getFusedLocationProviderClient(
                activity
            )
            sheet.locationClient = client
            // A new client replaces locationClient, and updates go to locationCallback on the
            // current thread's looper.
            client.requestLocationUpdates(sheet.locationRequest, sheet.locationCallback, Looper.myLooper())
        } else {
            sheet.sendLocation()
        }
    }
}
