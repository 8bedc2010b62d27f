// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart), which no registry
// serves: the text a chart shows in its lower right corner. The text size is in dp, as in the
// library.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class Description {
    private String text = "Description Label";
    private Typeface typeface;
    private float textSize = 8f;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    /** Size in dp, kept within 6 to 24 as the library does. */
    public void setTextSize(float size) {
        textSize = Math.max(6f, Math.min(24f, size));
    }
}
