package home

import android.view.View
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity

/**
 * The golden star in the main title bar shows only while the user holds the golden badge
 * (load_profile). A tap says what the badge is doing for them. kind is the slot the main screen
 * gives this listener; it has one action.
 */
class GoldenStarClickListener(
    private val activity: MainActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUiUtils.showImageDialog(
            activity,
            activity.getString(R.string.golden_star_ok),
            activity.getString(R.string.golden_star_title),
            activity.getString(R.string.golden_star_text),
            null,
            0
        )
    }
}
