package permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.main.MainActivity

/**
 * The main screen's "notifications are off" banner. From Android 13 the permission is asked for
 * the first time; after that, or when the permission is there but notifications are switched off,
 * the app's notification settings open. kind is 5, that banner, the only caller.
 */
class NotificationPermissionClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED &&
            !AppPrefs.getBooleanPrefOrDefault("notification_permission_asked", false)
        ) {
            AppPrefs.putBooleanPref(activity, "notification_permission_asked", true)
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 1001)
            return
        }
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }
}
