package app.result

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bs.doostino.app.activity.SplashActivity

/**
 * Result of an activity the splash screen started. kind 4 is the splash's own launcher: a
 * cancelled result is only logged, an OK result lets the splash go on to its next screen.
 */
class ActivityResultHandler(
    private val activity: SplashActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            Log.i("SplashActivity", "result $kind cancelled")
            return
        }
        activity.routeNextScreen()
    }
}
