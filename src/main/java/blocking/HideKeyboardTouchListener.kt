package blocking

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Touching the list closes the soft keyboard that the search box opened. The touch is not
 * consumed, so the list still scrolls and its rows still take clicks.
 */
class HideKeyboardTouchListener(val activity: Activity) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val manager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val focused = activity.currentFocus ?: view
        manager.hideSoftInputFromWindow(focused.windowToken, 0)
        return false
    }
}
