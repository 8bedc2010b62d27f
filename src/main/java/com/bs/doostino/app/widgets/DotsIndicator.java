/*
 * Shows a horizontal row of round dots with the selected dot stretched wider. The constructor sets
 * density-based defaults and then overrides them from styled attributes. setCount and
 * onAttachedToWindow call updateIndicator, which adds or removes dots to match count and widens
 * the selected one. Each dot is an ImageView from R.layout.layout_dot whose GradientDrawable
 * background gets the colour and corner radius, while its layout params get the size and margins.
 * The dots list and the layout's children stay paired one to one.
 */
package com.bs.doostino.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bs.doostino.app.R;

import java.util.ArrayList;
import java.util.Iterator;

public class DotsIndicator extends LinearLayout {
    public int count; 
    public float cornerRadius; 
    /**
     * Holds the inner ImageViews, while the layout's children are their inflated roots; removal
     * from the end relies on both being in the same order.
     */
    public final ArrayList dots; 
    public float dotSize; 
    public float dotSpacing; 
    public int selectedIndex; 
    public float selectedScale; 
    public int dotColor;
    
    /**
     * Recolours every dot currently in the list, and each background must be a GradientDrawable
     * for the cast to work.
     */
    private void setUpCircleColors(int pointsColor) {
        ArrayList arrayList = this.dots;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                GradientDrawable drawable = (GradientDrawable) ((ImageView) it.next()).getBackground();
                drawable.setColor(pointsColor);
            }
        }
    }

    public final void addDots(int count) {
        for (int i = 0; i < count; i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_dot, this, false); 
            ImageView imageView = (ImageView) inflate.findViewById(R.id.view); 
            // The cast needs the ImageView's parent in layout_dot to be a RelativeLayout, and the
            // next cast needs its background to be a GradientDrawable.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = (int) this.dotSize;
            layoutParams.height = (int) this.dotSize;
            int margin = (int) this.dotSpacing;
            layoutParams.setMargins(margin, 0, margin, 0);
            GradientDrawable drawable = (GradientDrawable) imageView.getBackground();
            drawable.setCornerRadius(this.cornerRadius);
            drawable.setColor(this.dotColor);
            this.dots.add(imageView);
            addView(inflate);
        }
    }

    public final void updateIndicator() {
        // For example, count 3 with 5 dots removes the last two children and list entries, while
        // count 5 with 3 dots inflates two more.
        if (this.dots.size() < this.count) {
            addDots(this.count - this.dots.size());
        } else if (this.dots.size() > this.count) {
            int size = this.dots.size() - this.count;
            for (int i = 0; i < size; i++) {
                removeViewAt(getChildCount() - 1);
                ArrayList arrayList = this.dots;
                arrayList.remove(arrayList.size() - 1);
            }
        }
        // Returns the previously selected dot to its normal width before the selection moves.
        if (this.selectedIndex >= 0 && this.selectedIndex < this.dots.size()) {
            View view = (View) this.dots.get(this.selectedIndex);
            if (view != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = (int) this.dotSize;
                view.setLayoutParams(layoutParams);
            }
        }
        // The selection is reset to the first dot, and with no dots it becomes -1 so nothing is
        // widened. At the default 16dp size and 2.5 scale, the selected dot is 40dp wide.
        this.selectedIndex = 0;
        if (this.dots.size() <= 0) {
            this.selectedIndex = this.dots.size() - 1;
        }
        View view2 = this.selectedIndex >= 0 ? (View) this.dots.get(this.selectedIndex) : null;
        if (view2 != null) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) view2.getLayoutParams();
            layoutParams2.width = (int) (this.dotSize * this.selectedScale);
            view2.setLayoutParams(layoutParams2);
        }
    }
    
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateIndicator();
    }

    public void setCount(int count) {
        this.count = count;
        updateIndicator();
    }

    public void setPointsColor(int color) {
        setUpCircleColors(color);
    }

    public DotsIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.dots = new ArrayList();
        setOrientation(0);
        // Defaults are 16dp dots with 4dp margins on each side and a corner radius of half the dot
        // size, which makes circles.
        this.dotSize = (float) ((int) (getContext().getResources().getDisplayMetrics().density * 16.0f));
        this.dotSpacing = (float) ((int) (getContext().getResources().getDisplayMetrics().density * 4.0f));
        this.cornerRadius = this.dotSize / 2.0f;
        this.selectedScale = 2.5f;
        this.dotColor = -16711681;
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.DotsIndicator);
            this.dotColor = obtainStyledAttributes.getColor(0, -16711681);
            setUpCircleColors(this.dotColor);
            // A scale below 1 would make the selected dot narrower than the others, so it falls
            // back to 2.5.
            this.selectedScale = obtainStyledAttributes.getFloat(4, this.selectedScale);
            if (this.selectedScale < 1.0f) {
                this.selectedScale = 2.5f;
            }
            this.dotSize = obtainStyledAttributes.getDimension(2, this.dotSize);
            // This is read after dotSize, so without an explicit radius the corner radius is half
            // of the styled dot size.
            this.cornerRadius = (int) obtainStyledAttributes.getDimension(1, this.dotSize / 2.0f);
            this.dotSpacing = obtainStyledAttributes.getDimension(3, this.dotSpacing);
            obtainStyledAttributes.recycle();
        } else {
            setUpCircleColors(-16711681);
        }
        // Adds five sample dots for the layout editor's preview.
        if (isInEditMode()) {
            addDots(5);
        }
    }
}
