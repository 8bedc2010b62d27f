/*
 * Runs one of two deferred tasks chosen by index. For index 0 it shows a one-time bubble showcase
 * on the shop screen, pointing at the check button. Whether it shows depends on a stored
 * preference, and a ShowcaseStep listener receives the activity and the value read. Index 2 only
 * checks the target's type, and any other index does nothing.
 */
package shop

import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.shop.ShopActivity
import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import app.domaincheck.LocationBottomSheet

/**
 * t must match index: 0 needs a ShopActivity and 2 a LocationBottomSheet, or the cast throws.
 */
class ShopTask(val t: Any, val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val activity = t as ShopActivity
                val target = activity.binding.btnCheck
                // Read before anything is built, so nothing is created when the showcase has
                // already been seen.
                val flag: Long = AppPrefs.getLongPref("btnCheck_showcase")
                // the showcase is only shown while it has not been seen yet
                if (flag <= 0L) {
                    val builder = BubbleShowCaseBuilder(activity)
                    builder.title("\u0628\u0631\u0631\u0633\u06cc \u062e\u0631\u06cc\u062f\u0647\u0627\u06cc \u0646\u0627\u0645\u0648\u0641\u0642")
                    builder.description("\u0627\u06af\u0647 \u062e\u0631\u06cc\u062f\u062a \u0641\u0639\u0627\u0644 \u0646\u0634\u062f \u0631\u0648\u06cc \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0628\u0632\u0646 \u062a\u0627 \u062e\u0631\u06cc\u062f\u062a\u0648 \u0627\u062a\u0648\u0645\u0627\u062a\u06cc\u06a9 \u0628\u0631\u0631\u0633\u06cc \u0648 \u0641\u0639\u0627\u0644 \u06a9\u0646\u0647\ud83d\udc4c\u2705")
                    builder.backgroundColor(activity.getColor(2131100763))
                    builder.textColor(activity.getColor(2131100824))
                    builder.imageResourceId(2131231203)
                    val arrowPosition = BubbleShowCase.ArrowPosition.BOTTOM
                    builder.arrowPosition(arrowPosition)
                    builder.listener(ShowcaseStep(activity, flag))
                    builder.targetView(target)
                    // Called last, after the target, arrow and listener are set.
                    builder.show()
                }
            }

            // Only a cast: it throws if t is not a LocationBottomSheet and does nothing else.
            2 -> t as LocationBottomSheet
        }
    }


}
