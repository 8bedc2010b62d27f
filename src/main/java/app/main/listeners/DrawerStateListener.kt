/*
 * Reacts only to the drawer closing. Each close posts an ActivityFlagTask with argument 1 to the
 * activity's handler, to run 2000 ms later.
 */
package app.main.listeners

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.bs.doostino.app.activity.main.MainActivity

class DrawerStateListener : DrawerLayout.SimpleDrawerListener {

    private var activity: MainActivity? = null

    constructor(activity: MainActivity?) {
        this.activity = activity
    }

    override fun onDrawerOpened(drawerView: View) {
        // No action needed
    }

    override fun onDrawerClosed(drawerView: View) {
        // Closes within two seconds of each other queue separate tasks. The activity must be
        // non-null here.
        val runnable = ActivityFlagTask(activity!!, 1)
        activity!!.handler.postDelayed(runnable, 2000)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // No action needed
    }
}
