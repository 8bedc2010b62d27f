/*
 * On each slide callback, passes the drawer view and slide offset on to the AdvanceDrawerLayout it
 * was built with.
 */
package app.drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.infideap.drawerbehavior.AdvanceDrawerLayout

class DrawerStateListener(

    private val drawer: AdvanceDrawerLayout

) : DrawerLayout.d_2 {

    override fun a(drawerView: View) {

    }

    override fun b(drawerView: View) {

    }

    override fun c(drawerView: View, slideOffset: Float) {

        drawer.setDrawerView(drawerView)

        drawer.w(drawerView, slideOffset)

    }

}
