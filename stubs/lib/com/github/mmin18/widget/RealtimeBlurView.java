// Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview), which no registry serves.
// It covers what lies behind it with the library's default frosted overlay (#AAFFFFFF), so an
// avatar under it is veiled; the app only shows and hides it.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {

    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(OVERLAY_COLOR);
    }
}
