package app.dispatch2

import androidx.activity.result.ActivityResultCallback
import com.bs.doostino.app.activity.SplashActivity

/**
 * Answer to the notification permission request of the splash screen (kind 1). Sign-in goes on
 * whether the permission was granted or not; a refusal only means no notifications.
 */
class PermissionResultHandler(
    private val activity: SplashActivity,
    private val kind: Int
) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(granted: Boolean) {
        activity.check_deviceId_token()
    }
}
