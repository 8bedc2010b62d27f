/*
 * An IntListener whose onValueChanged ignores every index passed to it.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.ui3.IntListener

class EmptyIntListener : IntListener {
    override fun onValueChanged(index: Int) {

    }
}
