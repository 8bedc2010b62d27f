/*
 * Routes a view click by the type fixed at construction: back out of StatisticsActivity, switch
 * CallActivity's camera, dismiss a BottomSheetDialog, or click MainActivity.SearchFilters' VIP
 * switch. Each branch casts target, so a target that does not match its type throws
 * ClassCastException on click.
 */
package app.ui.story

import android.view.View
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.story.statistic.StatisticsActivity
import com.bs.doostino.app.call2.ui.CallActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class ClickDispatcher(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Types 0 to 2 have their own branch; any other value treats target as
        // MainActivity.SearchFilters.
        when (type) {
            0 -> {
                val p = target as StatisticsActivity
                p.onBackPressed()
            }
            1 -> {
                val p = target as CallActivity
                // Because of the safe call, nothing happens when no video capturer exists.
                p.webRtcManager.videoCapturer?.switchCamera(null)
            }
            2 -> {
                val p = target as BottomSheetDialog
                p.dismiss()
            }
            else -> (target as MainActivity.SearchFilters).switchVip?.performClick()
        }
    }
}
