// Stand-in for BubbleShowCaseBuilder (com.elconfidencial.bubbleshowcase), which no registry
// serves: collects the bubble's texts, colours, image, arrow side, listener and target view, and
// show() puts the bubble up next to the target.
package com.elconfidencial.bubbleshowcase;

import android.app.Activity;
import android.view.View;

public class BubbleShowCaseBuilder {

    final Activity activity;
    String title;
    String description;
    Integer backgroundColor;
    Integer textColor;
    Integer imageResourceId;
    BubbleShowCase.ArrowPosition arrowPosition;
    BubbleShowCaseListener listener;
    View targetView;

    public BubbleShowCaseBuilder(Activity activity) {
        this.activity = activity;
    }

    public BubbleShowCaseBuilder title(String title) {
        this.title = title;
        return this;
    }

    public BubbleShowCaseBuilder description(String description) {
        this.description = description;
        return this;
    }

    public BubbleShowCaseBuilder backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public BubbleShowCaseBuilder textColor(int color) {
        this.textColor = color;
        return this;
    }

    public BubbleShowCaseBuilder imageResourceId(int resId) {
        this.imageResourceId = resId;
        return this;
    }

    /** The bubble keeps one arrow side: a later call replaces an earlier one. */
    public BubbleShowCaseBuilder arrowPosition(BubbleShowCase.ArrowPosition position) {
        this.arrowPosition = position;
        return this;
    }

    public BubbleShowCaseBuilder listener(BubbleShowCaseListener listener) {
        this.listener = listener;
        return this;
    }

    public BubbleShowCaseBuilder targetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public BubbleShowCase show() {
        BubbleShowCase showCase = new BubbleShowCase(this);
        showCase.show();
        return showCase;
    }
}
