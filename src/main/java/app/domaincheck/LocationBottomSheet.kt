/*
 * Bottom sheet that shows itself as soon as it is constructed, checks that a location provider is
 * on, asks for location permissions and sends the device position through ApiClient's locationSet
 * call. show() gets a fused location client and starts the permission request. On a grant,
 * LocationPermissionListener reads the last known location and hands it to LocationTaskListener.
 * If there is none, that listener requests one fresh update, which LocationUpdateCallback
 * delivers, and posts timeoutTask on handler after ten seconds. Both paths end in sendLocation(),
 * and the fields lastLocation, locationClient, locationRequest and handler are shared state that
 * those helper classes read and write.
 */
package app.domaincheck

import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.chat.ui.MultiCallback
import app.dispatch4.ClickActionListener
import app.main.listeners.SearchIntentLauncher
import app.network2.ApiClient
import app.permission.PermissionRequester
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.location.LocationRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogactions.OpenSettingsAction
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import androidx.viewbinding.ViewBindings

class LocationBottomSheet(
    val activity: MainActivity,
    val launcher: SearchIntentLauncher
) : BottomSheetDialog(activity) {
    /**
     * Assigned only in LocationTaskListener.onComplete when no cached location exists; because it
     * is lateinit, reading it before then throws.
     */
    lateinit var locationRequest: LocationRequest
    /**
     * Set in show() before permissions are requested; LocationPermissionListener.onGranted
     * dereferences it with !!, and onComplete may replace it with a fresh client.
     */
    var locationClient: FusedLocationProviderClient? = null
    /**
     * Written by LocationTaskListener and LocationUpdateCallback; null means there is no fix,
     * which sendLocation turns into a null payload.
     */
    var lastLocation: Location? = null
    val handler = Handler()
    /**
     * Posted on handler ten seconds after a fresh update is requested, wrapped in a DeferredTask
     * of kind 0.
     */
    val timeoutTask = LocationTimeoutAction(this, activity)

    /**
     * Builds a JSON object with latitude under x and longitude under y, so 35.7 and 51.4 give
     * {"x":35.7,"y":51.4}. With no fix the call is still made, with null, and the response goes to
     * MultiCallback with tag 1.
     */
    fun sendLocation() {
        val calls = ApiClient.getApiCalls(activity)
        // The local copy lets the compiler smart-cast the nullable property inside the if.
        val lastLocation = lastLocation
        val location: String?
        val str: String?
        str = if (lastLocation != null) {
            location = lastLocation.latitude.toString() + ""
            val sb = StringBuilder("{\"x\":")
            sb.append(location)
            sb.append(",\"y\":")
            sb.append(this.lastLocation!!.longitude.toString() + "")
            sb.append("}")
            sb.toString()
        } else null
        calls.locationSet(str).enqueue(MultiCallback(this, 1))
    }

    /**
     * Constructing the sheet displays it at once, and Dialog.show() runs onCreate on first
     * display. So onCreate and the overridden show() execute before locationCallback below is
     * initialized, and neither of them reads it.
     */
    init {
        this.show()
    }

    val locationCallback = LocationUpdateCallback(this)

    /**
     * Inflates the layout and checks the button, the animation view and the title in that order.
     * missingId follows the check in progress, so the thrown exception names the first view that
     * is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        val resource = R.layout.bottom_sheet_location_access
        val view = layoutInflater.inflate(resource, null as ViewGroup?, false)
        var missingId = R.id.button
        val btn_ok = ViewBindings.findChildViewById(view, R.id.button) as Button?
        if (btn_ok != null) {
            missingId = R.id.animation_view
            if ((ViewBindings.findChildViewById(view, R.id.animation_view) as LottieAnimationView?) != null) {
                missingId = R.id.title
                if ((ViewBindings.findChildViewById(view, R.id.title) as TextView?) != null) {
                    val card = view as CardView
                    this.setContentView(card)
                    val displayMetrics = DisplayMetrics()
                    val dpObject = this.window
                    val dpCallingObject = dpObject!!.windowManager
                    val temp = dpCallingObject.defaultDisplay
                    temp.getMetrics(displayMetrics)
                    // Width is set to the full display width and height to -2, which is
                    // WRAP_CONTENT, so the card spans the screen from edge to edge.
                    val layoutParams: ViewGroup.LayoutParams = card.layoutParams
                    val internalTempObject = displayMetrics.widthPixels
                    layoutParams.width = internalTempObject
                    layoutParams.height = -2
                    card.layoutParams = layoutParams
                    card.requestLayout()
                    val bottomSheetBehaviorObject = this.behavior
                    bottomSheetBehaviorObject.setState(BottomSheetBehavior.STATE_EXPANDED)
                    // The sheet's container must exist, since !! throws otherwise; its background
                    // is cleared so only the card draws behind the content.
                    val internalView = this.findViewById<View>(R.id.container)!!
                    internalView.setBackgroundResource(android.R.color.transparent)
                    if (!AppPrefs.getProfile(context).isAdmin()) {
                        // FLAG_SECURE for non-admin users
                        val windowObject2 = this.window!!
                        windowObject2.setFlags(8192, 8192)
                    }
                    btn_ok.setOnClickListener(ClickActionListener(this, 2))
                    return
                }
            }
        }
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }

    /**
     * If neither the GPS nor the network provider is enabled, an action dialog with
     * OpenSettingsAction and LocationDialogAction replaces the sheet. The sheet is dismissed and
     * no permission is requested.
     */
    override fun show() {
        super.show()
        val client = LocationServices.getFusedLocationProviderClient(
            activity
        )
        locationClient = client
        val actionCallingObject = activity
        val msg = actionCallingObject.getSystemService("location")
        val locationManager = msg as LocationManager
        if (!locationManager.isProviderEnabled("gps") && !locationManager.isProviderEnabled("network")) {
            val actionBuilder = AppUiUtils.showActionDialog(
                actionCallingObject,
                "برو به تنظیمات",
                actionCallingObject.getString(R.string.service_message),
                null,
                null,
                actionCallingObject.getString(R.string.access),
                null,
                OpenSettingsAction(this, 1),
                LocationDialogAction(this, 0),
                null,
                0,
                null
            )
            actionBuilder.show()
            dismiss()
            return
        }

        // The permission list is first replaced with an empty list and then with the fine and
        // coarse location permissions, so only those two are requested; both null checks always
        // pass.
        val aux = emptyArray<String>()
        val materialPermission = PermissionRequester(actionCallingObject)
        val permissionList: List<String>? = aux.asList()
        val permissions = materialPermission.dangerousPermissions
        if (permissionList != null) {
            permissions.clear()
            permissions.addAll(permissionList)
        }
        val permissionListMain: List<String>? = listOf<String>(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
        if (permissionListMain != null) {
            permissions.clear()
            permissions.addAll(permissionListMain)
        }
        // The result arrives in LocationPermissionListener, which dismisses the sheet on denial or
        // starts reading the location on a grant.
        materialPermission.request(LocationPermissionListener(this))
    }
}
