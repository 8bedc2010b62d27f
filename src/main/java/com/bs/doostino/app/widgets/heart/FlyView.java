/*
 * TextView subclass that adds only the inflation constructor, so it can be declared in XML
 * layouts.
 */
package com.bs.doostino.app.widgets.heart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FlyView extends TextView {

    public FlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
