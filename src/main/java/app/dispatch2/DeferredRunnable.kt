package app.dispatch2

import android.app.Activity
import androidx.core.app.ActivityCompat
import app.domaincheck.hide
import com.bs.doostino.app.activity.main.MainActivity

class DeferredRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as Activity).run {
                // A finishing activity is never recreated.
                if (!isFinishing) {
                    ActivityCompat.recreate(this)
                }
            }

            else -> {
                (target as MainActivity).run {
                    binding!!.mainContent.notificationAlert.hide()
                }
            }
        }
    }
}
