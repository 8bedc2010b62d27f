package navigation

import android.app.Activity
import android.view.View

/**
 * The toolbar's back arrow does what the back key does, so a screen's own onBackPressed checks
 * (unsaved changes, pending uploads) run for it too. kind tells the screens apart: 2 the admin
 * settings, 3 the profile editor.
 */
class NavigationBackListener(val activity: Activity, val kind: Int) : View.OnClickListener {

    @Suppress("DEPRECATION")
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
