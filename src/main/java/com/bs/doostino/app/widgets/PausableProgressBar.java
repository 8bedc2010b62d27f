/*
 * Draws one progress segment as three full-size views stacked in a frame: a translucent track, a
 * white view shown only when the segment is done, and a white front view that grows from zero to
 * full width. startProgress builds a new PausableScaleAnimation on each run, and pauseProgress and
 * resumeProgress stop and restart its clock. setMax, setMin and clear cancel the running animation
 * after detaching its listener, so only a run that ends by itself reaches onFinishProgress.
 */
package com.bs.doostino.app.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

/**
 * One segment of a StoriesProgressView: a grey track (backgroundView) and a white bar that grows
 * over duration ms. The growth can be paused and resumed; callback hears when it starts and ends.
 */
public class PausableProgressBar extends FrameLayout {
    public final View backgroundView;
    public final View frontView;
    public final View maxView;
    public PausableScaleAnimation animation;
    public long duration = 2000L;
    public Callback callback;

    public interface Callback {
        void onStartProgress();

        void onFinishProgress();
    }

    public PausableProgressBar(Context context) {
        super(context);
        backgroundView = new View(context);
        // Alpha 0x55 is 85 of 255, about one third opaque.
        backgroundView.setBackgroundColor(Color.argb(0x55, 0xff, 0xff, 0xff));
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maxView = new View(context);
        maxView.setBackgroundColor(Color.WHITE);
        // Stands for a finished segment without any animation running; finish(true) shows it.
        maxView.setVisibility(GONE);
        addView(maxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frontView = new View(context);
        frontView.setBackgroundColor(Color.WHITE);
        // Stays hidden until the animation starts, so a segment that has not started shows only
        // the track.
        frontView.setVisibility(INVISIBLE);
        addView(frontView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the segment as done, without telling the callback. */
    public void setMax() {
        finish(true);
    }

    /** Shows the segment as not started, without telling the callback. */
    public void setMin() {
        finish(false);
    }

    private void finish(boolean full) {
        if (animation != null) {
            // Detached first, because cancelling a started animation reports its end, which would
            // otherwise reach onFinishProgress.
            animation.setAnimationListener(null);
            animation.cancel();
        }
        // Drops the full-width scale that fillAfter left on the front view.
        frontView.clearAnimation();
        frontView.setVisibility(INVISIBLE);
        maxView.setVisibility(full ? VISIBLE : GONE);
    }

    public void startProgress() {
        maxView.setVisibility(GONE);
        // X scales from 0 to 1 with the pivot at x 0, so the bar grows from the left edge; Y stays
        // at full height.
        animation = new PausableScaleAnimation(0f, 1f, 1f, 1f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        // Keeps the bar at full width after the end, until finish clears it.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            /** A pause moves the start time, which reports the start again: the segment starts once. */
            private boolean started;

            @Override
            public void onAnimationStart(Animation a) {
                frontView.setVisibility(VISIBLE);
                if (started) return;
                started = true;
                if (callback != null) callback.onStartProgress();
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Only a run that ends by itself gets here, because setMax, setMin and clear
                // detach this listener before cancelling.
                if (callback != null) callback.onFinishProgress();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        frontView.startAnimation(animation);
    }

    public void pauseProgress() {
        if (animation != null) animation.pause();
    }

    public void resumeProgress() {
        if (animation != null) animation.resume();
    }

    /**
     * Unlike finish, this leaves every view as it is; with the animation gone, later pause and
     * resume calls do nothing.
     */
    public void clear() {
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
            animation = null;
        }
    }

    /** A scale animation whose clock stops while it is paused. */
    public static class PausableScaleAnimation extends ScaleAnimation {
        private long elapsedAtPause;
        private boolean paused;

        public PausableScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
            super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
            // Zero means the pause has not been measured yet, and pause() sets it back to zero.
            // Example: paused 1200 ms into a 2000 ms run, elapsedAtPause becomes 1200, and each
            // later frame moves the start time to currentTime - 1200, so the bar holds at 60%.
            if (paused && elapsedAtPause == 0) {
                elapsedAtPause = currentTime - getStartTime();
            }
            if (paused) {
                setStartTime(currentTime - elapsedAtPause);
            }
            return super.getTransformation(currentTime, outTransformation, scale);
        }

        public void pause() {
            if (paused) return;
            // Cleared so that the next frame measures the elapsed time again.
            elapsedAtPause = 0;
            paused = true;
        }

        public void resume() {
            // The clock goes on from the start time set on the last paused frame, so the bar
            // continues from where it stopped.
            paused = false;
        }
    }
}
