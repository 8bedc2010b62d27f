/*
 * Writes the RangeSeekBar range into the owner's txtAge view with each raw value plus 18, so 0
 * shows as 18, right value first.
 */
package com.bs.doostino.app.activity.main

import com.innovattic.rangeseekbar.RangeSeekBar

class AgeRangeChangeListener (val owner: MainActivity.SearchFilters) : RangeSeekBar.SeekBarChangeListener {

    override fun onStartedSeeking() {}

    override fun onStoppedSeeking() {}

    override fun onValueChanged(leftValue: Int, rightValue: Int) {
        owner.txtAge!!.text = "${rightValue + 18} تا ${leftValue + 18} سال"
    }
}
