/*
 * Recolors the caption preview whenever the color choice changes, using the same white-or-black
 * rule as StoryUploadClickListener so the preview matches the uploaded textColor.
 */
package com.bs.doostino.app.activity.profile

import android.widget.RadioGroup
import android.widget.TextView
import com.bs.doostino.app.R

class TextColorListener(
    private val textView: TextView,
    private val activity: ProfileActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, id: Int) {
        val color = if (group.checkedRadioButtonId == R.id.textWhite)
            activity.getColor(R.color.white) else activity.getColor(R.color.black)
        textView.setTextColor(color)
    }
}
