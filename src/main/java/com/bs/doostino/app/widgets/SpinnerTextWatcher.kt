/*
 * Tracks edits to the spinner's text: each edit clears the spinner's itemSelected flag, except the
 * first edit after focusPending was set.
 */
package com.bs.doostino.app.widgets

import android.text.Editable
import android.text.TextWatcher

class SpinnerTextWatcher(private val spinner: CustomSpinner) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // That first edit only resets focusPending, so itemSelected survives it.
        if (spinner.focusPending) {
            spinner.focusPending = false
            return
        }
        spinner.itemSelected = false
    }
}
