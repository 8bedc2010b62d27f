/*
 * Builds a container that inflates day_night_switch into itself. Construction fails with
 * NullPointerException if that layout has no dayNightSwitch view.
 */
package com.bs.doostino.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bs.doostino.app.R
import com.bs.doostino.app.widgets.toggle.widget.DayNightSwitch

class DayNightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflate the layout defined in day_night_switch.xml and make sure it holds the switch
        val view = LayoutInflater.from(context).inflate(R.layout.day_night_switch, this, false)
        // Inflating with this as parent but not attached gives the root layout params from this
        // ConstraintLayout, and addView then attaches it.
        addView(view)
        if (ViewBindings.findChildViewById<DayNightSwitch>(view, R.id.dayNightSwitch) == null) {
            val resourceName = view.resources.getResourceName(R.id.dayNightSwitch)
            // The message names the id in the package:id/entry form returned by getResourceName.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout's root is a ConstraintLayout
        view as ConstraintLayout
    }
}
