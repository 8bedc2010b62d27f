/*
 * Strokes a ring as several separate arcs inside bounds inset 5 px from the view edges. onMeasure
 * stretches the bounds to the view size, and setSection changes how many arcs are drawn.
 */
package com.bs.doostino.app.widgets;

import com.bs.doostino.app.R;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a ring made of arc sections.
 */


public class StoryCircleView extends View{
    public final Paint paint= new Paint();

    public final int inset=5;
    /**
     * Left and top stay at the inset; right and bottom start equal to them and are filled in by
     * onMeasure.
     */
    public final RectF bounds=new RectF(inset, inset, inset, inset);
    /**
     * Each section owns a 90-degree slot, starts 9 degrees into it and draws 72 degrees, leaving
     * an 18-degree gap between neighbouring arcs.
     */
    public final int   startOffset=9,
                           sectionAngle=90,
                           arcSweep=72;
    public int         section=4;

   
    public StoryCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp converted to pixels and truncated to an int: density 2.0 gives 8 px.
        paint.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        paint.setColor(ContextCompat.getColor(getContext(),R.color.primary_light));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < section; i++) {
            // With four sections, arcs start at 9, 99, 189 and 279 degrees; a fifth would start at
            // 369, which is the same place as the first.
            float offset = startOffset + (sectionAngle * i);
            canvas.drawArc(bounds, offset, arcSweep, false, paint);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // pixels, not dpi
        bounds.right = getWidth() - inset;
        bounds.bottom = getHeight() - inset;

    }

    /**
     * Invalidates so the ring redraws with the new arc count.
     */
    public void setSection(int section) {
        this.section = section;
        invalidate();
    }



}
