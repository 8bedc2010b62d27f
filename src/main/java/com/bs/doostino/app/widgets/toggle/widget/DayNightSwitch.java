package com.bs.doostino.app.widgets.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bs.doostino.app.widgets.toggle.model.ToggleableView;

/**
 * The day/night switch of the drawer header: on is day (a sun on a light sky, knob at the end),
 * off is night (a moon on a dark sky, knob at the start).
 */
public class DayNightSwitch extends ToggleableView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DayNightSwitch(Context context) {
        this(context, null);
    }

    public DayNightSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize(Math.round(56 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        bounds.set(0, 0, w, h);
        paint.setColor(isOn ? Color.rgb(0x8f, 0xd3, 0xfe) : Color.rgb(0x2b, 0x2d, 0x53));
        canvas.drawRoundRect(bounds, r, r, paint);
        float cx = isOn ? w - r : r;
        paint.setColor(isOn ? Color.rgb(0xff, 0xc9, 0x3c) : Color.rgb(0xe6, 0xe6, 0xe6));
        canvas.drawCircle(cx, r, r * 0.75f, paint);
        if (!isOn) {
            // The moon: the knob with a bite taken out of it.
            paint.setColor(Color.rgb(0x2b, 0x2d, 0x53));
            canvas.drawCircle(cx + r * 0.35f, r * 0.75f, r * 0.55f, paint);
        }
    }
}
