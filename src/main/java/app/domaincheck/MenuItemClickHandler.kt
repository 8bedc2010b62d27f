/*
 * Handles a tap on a profile menu row by its position. Taps on disabled items are ignored. For
 * enabled items, two item ids start a permission request through PermissionRequester, whose result
 * goes to a listener bound to the ProfileEditActivity, and then the sheet is dismissed.
 * host.activity must be a ProfileEditActivity, or the cast throws.
 */
package app.domaincheck

import android.os.Build
import app.permission.PermissionRequester
import com.bs.doostino.app.activity.profile.FilePickPermissionListener
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.profile.StoragePermissionListener
import app.payment.PaymentHelper as HostHolder
import com.google.android.material.bottomsheet.BottomSheetDialog

class MenuItemClickHandler(
    val items: ArrayList<*>,
    val host: HostHolder,
    val sheet: BottomSheetDialog
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val index = p1 as Int
        val item = items[index] as MenuItem2
        if (item.enabled) {
            val activity = host.activity as ProfileEditActivity
            when (item.id) {
                2131362574 -> {
                    val requester = PermissionRequester(activity)
                    val permissions = requester.dangerousPermissions
                    permissions.clear()
                    permissions.addAll(listOf(*emptyArray<String>()))
                    permissions.clear()
                    // Only the camera permission is requested here, and the result goes to
                    // StoragePermissionListener.
                    permissions.addAll(listOf("android.permission.CAMERA"))
                    requester.request(StoragePermissionListener(activity))
                }
                2131362577 -> {
                    val requested = ArrayList<String>()
                    // On API 33 and above the request asks for image and audio media access, for
                    // example [READ_MEDIA_IMAGES, READ_MEDIA_AUDIO] on API 34. Older versions ask
                    // for READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= 33) {
                        requested.add("android.permission.READ_MEDIA_IMAGES")
                        requested.add("android.permission.READ_MEDIA_AUDIO")
                    } else {
                        requested.add("android.permission.READ_EXTERNAL_STORAGE")
                    }
                    val requester = PermissionRequester(activity)
                    val permissions = requester.dangerousPermissions
                    permissions.clear()
                    permissions.addAll(listOf(*emptyArray<String>()))
                    permissions.clear()
                    permissions.addAll(requested)
                    requester.request(FilePickPermissionListener(activity))
                }
            }
            // The sheet is dismissed for every enabled item, including ids not matched above,
            // right after any request has started.
            sheet.dismiss()
        }
    }
}
