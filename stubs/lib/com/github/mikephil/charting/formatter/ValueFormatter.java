// Stand-in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart), which no
// registry serves: turns an axis value into its label. Override either method.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
