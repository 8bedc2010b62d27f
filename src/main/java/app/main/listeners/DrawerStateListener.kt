package app.main.listeners

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.bs.doostino.app.activity.main.MainActivity

class DrawerStateListener : DrawerLayout.d_2 {

    private var activity: MainActivity? = null

    constructor(activity: MainActivity?) {
        this.activity = activity
    }

    override fun a(drawerView: View) {
        // No action needed
    }

    override fun b(drawerView: View) {
        // Each call posts a new task, so several calls within 2000 ms queue several runs.
        val runnable = ActivityFlagTask(activity!!, 1)
        activity!!.handler.postDelayed(runnable, 2000)
    }

    override fun c(drawerView: View, slideOffset: Float) {
        // No action needed
    }
}
