/*
 * RelativeLayout that holds child views and a single HeartAnimator, which is a
 * DefaultHeartAnimator built at construction. Replacing the animator first stops every child's
 * animation and removes all children, so views started under the old animator do not remain with
 * the new one.
 */
package com.bs.doostino.app.widgets.heart;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bs.doostino.app.R;

import animators.DefaultHeartAnimator;
import animators.HeartAnimator;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/** Layout that hosts animated heart views. */
public class HeartLayout extends RelativeLayout {

    public HeartAnimator animator;

    public HeartLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Styled attributes come from the HeartLayout styleable with no default style. The
        // TypedArray is recycled as the constructor's last step, after reading ends.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HeartLayout, 0, 0);
        final Resources resource = a.getResources();
        // The attribute values are read but not used.
        a.getDimension(6, resource.getDimensionPixelOffset(2131165365));
        a.getDimension(7, resource.getDimensionPixelOffset(2131165366));
        a.getDimension(9, resource.getDimensionPixelOffset(2131165364));
        a.getDimension(0, resource.getDimensionPixelOffset(2131165367));
        a.getDimension(1, resource.getDimensionPixelOffset(2131165368));
        a.getInteger(3, resource.getInteger(2131427338));
        a.getDimension(8, resource.getDimensionPixelOffset(2131165369));
        a.getDimension(5, resource.getDimensionPixelOffset(2131165371));
        a.getDimension(4, resource.getDimensionPixelOffset(2131165370));
        a.getInteger(2, resource.getInteger(2131427330));
        final HeartAnimator defaultAnimator = new DefaultHeartAnimator();
        new Random();
        new AtomicInteger(0);
        new Handler(Looper.getMainLooper());
        animator = defaultAnimator;
        a.recycle();
    }

    @Override
    public void clearAnimation() {
        // Each child's own animation is cleared before the children are removed, so no pending
        // animation is left on views that leave the layout.
        for (int i = 0; i < getChildCount(); i++) {
            final View flyView = getChildAt(i);
            flyView.clearAnimation();
        }
        // Every child is removed regardless of its type.
        removeAllViews();
    }

    public HeartAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(final HeartAnimator animator) {
        // Children are cleared before the swap, so calling setAnimator while hearts are on screen
        // discards them.
        clearAnimation();
        this.animator = animator;
    }
}
