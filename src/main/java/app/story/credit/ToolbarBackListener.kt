package app.story.credit

import android.app.Activity
import android.view.View

/**
 * The toolbar's back arrow (kind 1): leaves the screen as the back key does.
 */
class ToolbarBackListener(
    private val activity: Activity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
