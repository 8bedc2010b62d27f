// Stand-in for RangeSeekBar (com.innovattic:range-seek-bar), which no registry serves. A track
// from 0 to max (100, the library's default) with two thumbs; dragging moves the nearer thumb,
// the thumbs stay minRange (1) apart, and the listener hears the start, every change and the end
// of a drag.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    private final int max = 100;
    private final int minRange = 1;
    private int minThumbValue = 0;
    private int maxThumbValue = max;
    private SeekBarChangeListener listener;
    private boolean draggingMin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    /**
     * This stub hands attrs only to View and reads none of the library's rsb_ layout attributes,
     * so max stays 100 and minRange stays 1 whatever the layout sets. The library takes these
     * values from the layout.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setMinThumbValue(int value) {
        minThumbValue = value;
        invalidate();
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = value;
        invalidate();
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(int value) {
        return trackStart() + trackWidth() * value / max;
    }

    private int valueAt(float x) {
        int value = Math.round((x - trackStart()) / trackWidth() * max);
        return Math.max(0, Math.min(max, value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int value = valueAt(event.getX());
                draggingMin = Math.abs(value - minThumbValue) < Math.abs(value - maxThumbValue)
                        || (value < minThumbValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartedSeeking();
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStoppedSeeking();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(int value) {
        int newMin = minThumbValue;
        int newMax = maxThumbValue;
        if (draggingMin) {
            newMin = Math.min(value, maxThumbValue - minRange);
        } else {
            newMax = Math.max(value, minThumbValue + minRange);
        }
        if (newMin != minThumbValue || newMax != maxThumbValue) {
            minThumbValue = newMin;
            maxThumbValue = newMax;
            invalidate();
            if (listener != null) {
                listener.onValueChanged(minThumbValue, maxThumbValue);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(Math.round(2 * thumbRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(max), y, paint);
        paint.setColor(Color.rgb(233, 30, 99));
        canvas.drawLine(xOf(minThumbValue), y, xOf(maxThumbValue), y, paint);
        canvas.drawCircle(xOf(minThumbValue), y, thumbRadius, paint);
        canvas.drawCircle(xOf(maxThumbValue), y, thumbRadius, paint);
    }
}
