package com.bs.doostino.app.ui2

import android.app.Activity
import android.view.View

/**
 * The toolbar's navigation (back) button of an admin list screen. kind 1 goes back like the
 * system back key; any other kind closes the screen.
 */
class NavigationClickHandler(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) activity.onBackPressed() else activity.finish()
    }
}
