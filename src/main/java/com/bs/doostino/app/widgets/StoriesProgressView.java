package com.bs.doostino.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The row of segments above a story player: one PausableProgressBar per story, filled one after
 * the other. skip() ends the running segment, reverse() goes back one; storiesListener hears each
 * story that starts, forward or back (onNext), and the end of the last one (onComplete).
 */
public class StoriesProgressView extends LinearLayout {
    public final ArrayList<PausableProgressBar> progressBars = new ArrayList<>();
    public int storiesCount = -1;
    /** Index of the running segment. */
    public int current = -1;
    public StoriesListener storiesListener;
    public boolean isComplete;
    public boolean isSkip;
    public boolean isReverse;

    public interface StoriesListener {
        void onNext();

        void onComplete();
    }

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    public void setStoriesCount(int storiesCount) {
        this.storiesCount = storiesCount;
        removeAllViews();
        progressBars.clear();
        int gap = Math.round(getResources().getDisplayMetrics().density * 2);
        for (int i = 0; i < storiesCount; i++) {
            PausableProgressBar bar = new PausableProgressBar(getContext());
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            if (i > 0) params.setMarginStart(gap);
            bar.setLayoutParams(params);
            progressBars.add(bar);
            addView(bar);
        }
    }

    public void setStoryDuration(long duration) {
        for (int i = 0; i < progressBars.size(); i++) {
            progressBars.get(i).setDuration(duration);
            progressBars.get(i).setCallback(callback(i));
        }
    }

    private PausableProgressBar.Callback callback(final int index) {
        return new PausableProgressBar.Callback() {
            @Override
            public void onStartProgress() {
                current = index;
                // Segments before the running one show full, those after it empty.
                for (int i = 0; i < progressBars.size(); i++) {
                    if (i < index) progressBars.get(i).setMax();
                    else if (i > index) progressBars.get(i).setMin();
                }
                if (storiesListener != null) storiesListener.onNext();
            }

            @Override
            public void onFinishProgress() {
                new StoryNavigator(StoriesProgressView.this, index).advance();
            }
        };
    }

    /** Starts the first segment. */
    public void start() {
        if (progressBars.isEmpty()) return;
        isComplete = false;
        progressBars.get(0).startProgress();
    }

    /** Ends the running segment at once and goes on to the next story. */
    public void skip() {
        if (isSkip || isReverse || isComplete || current < 0) return;
        PausableProgressBar bar = progressBars.get(current);
        isSkip = true;
        bar.setMax();
        new StoryNavigator(this, current).advance();
    }

    /** Restarts the previous story (or the first one again). */
    public void reverse() {
        if (isSkip || isReverse || isComplete || current < 0) return;
        PausableProgressBar bar = progressBars.get(current);
        isReverse = true;
        bar.setMin();
        new StoryNavigator(this, current).advance();
    }

    public void pause() {
        if (current < 0 || current >= progressBars.size()) return;
        progressBars.get(current).pauseProgress();
    }

    public void resume() {
        if (current < 0 || current >= progressBars.size()) return;
        progressBars.get(current).resumeProgress();
    }

    public void destroy() {
        for (PausableProgressBar bar : progressBars) bar.clear();
    }
}
