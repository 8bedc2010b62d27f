// Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart), which no registry
// serves: an axis's label typeface and formatter.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    private Typeface typeface;
    private ValueFormatter valueFormatter;

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** The formatter set, or null when labels show the plain value. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
