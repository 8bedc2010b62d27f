// Stand-in for DotProgressBar (com.github.silvestrpredko:dot-progress-bar), which no registry
// serves. It draws a row of dots and, while it is shown, enlarges one after the other, as the
// library's indeterminate progress does. The app only shows and hides it.
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class DotProgressBar extends View {

    private static final int DOT_COUNT = 5;
    private static final long STEP_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize(Math.round(DOT_COUNT * 16 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(16 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) DOT_COUNT;
        float radius = Math.min(step, getHeight()) / 4f;
        int active = (int) ((SystemClock.uptimeMillis() / STEP_MILLIS) % DOT_COUNT);
        for (int i = 0; i < DOT_COUNT; i++) {
            float r = i == active ? radius * 1.6f : radius;
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, r, paint);
        }
        if (isShown()) {
            postInvalidateDelayed(STEP_MILLIS);
        }
    }
}
