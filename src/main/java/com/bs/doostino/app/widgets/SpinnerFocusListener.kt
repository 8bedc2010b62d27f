/*
 * Opens the spinner's dropdown on any focus change, gained or lost, unless it is already showing.
 */
package com.bs.doostino.app.widgets

import android.view.View

class SpinnerFocusListener(private val spinner: CustomSpinner) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!spinner.isPopupShowing) {
            spinner.showDropDown()
        }
    }
}
