// The app's copy of WizardPager's StepPagerStrip: the strip of step tabs above a wizard's pager.
// It keeps the page count and current page and draws one tab per page, the pages up to the
// current one in the accent colour.
package com.tech.freak.wizardpager.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepPagerStrip extends View {
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;

    public StepPagerStrip(Context context) {
        this(context, null);
    }

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        donePaint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
        todoPaint.setColor(Color.argb(0x44, 0, 0, 0));
    }

    public void setPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) {
            return;
        }
        float gap = getResources().getDisplayMetrics().density * 4;
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (pageCount - 1)) / pageCount;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float left = getPaddingLeft();
        for (int i = 0; i < pageCount; i++) {
            canvas.drawRect(left, top, left + width, bottom, i <= currentPage ? donePaint : todoPaint);
            left += width + gap;
        }
    }
}
