package tasks

import com.bs.doostino.app.activity.main.MainActivity
import com.skydoves.balloon.Balloon

/**
 * Shows the "buy coins" tooltip under the credit count (MainActivity.showCreditTooltip). A tap on
 * the tooltip closes it and opens the shop, as a tap on the credit itself does. kind is the slot
 * the main screen gives this task; it has one action.
 */
class BalloonShowTask(
    private val balloon: Balloon,
    private val kind: Int,
    private val activity: MainActivity,
) : Runnable {

    override fun run() {
        // The task is posted, so the screen may be closing by the time it runs.
        if (activity.isFinishing || balloon.isShowing) return
        balloon.setOnBalloonClickListener { _ ->
            balloon.dismiss()
            activity.txtCredit()
        }
        balloon.showAlignBottom(activity.binding!!.content.txtCredit)
    }
}
