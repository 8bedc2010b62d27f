/*
 * Writes the seek bar's two thumb values, each plus 18, into the owner's ageLabel, second value
 * first; ageLabel must be set.
 */
package app.searchlist

import com.innovattic.rangeseekbar.RangeSeekBar

class AgeRangeListener(val owner: SearchFilterViews) : RangeSeekBar.SeekBarChangeListener {
    override fun onValueChanged(i: Int, i2: Int) {
        owner.ageLabel!!.setText("${i2 + 18} تا ${i + 18} سال")
    }

    override fun onStartedSeeking() {
    }

    override fun onStoppedSeeking() {
    }
}
