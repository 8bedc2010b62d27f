package com.bs.doostino.app.widgets;

import android.view.View;

import java.util.ArrayList;

/**
 * Moves a {@link StoriesProgressView} on to its next progress bar, or back to
 * the previous one when the view's reverse flag is set.
 *
 * <p>When the last bar has finished, the view is marked complete and its
 * listener is notified.</p>
 *
 * @see StoriesProgressView
 */
public final class StoryNavigator {

    public final StoriesProgressView progressView;
    public final int index;

    public StoryNavigator(StoriesProgressView progressView, int index) {
        this.progressView = progressView;
        this.index = index;
    }

    public void advance() {
        ArrayList<PausableProgressBar> progressBars = progressView.progressBars;

        // The reverse flag applies to a single step and is cleared before returning.
        if (progressView.isReverse) {  // go back to the previous segment
            int prevIdx = progressView.current - 1;
            if (prevIdx >= 0) {
                PausableProgressBar currProgressBar = progressBars.get(prevIdx);
                currProgressBar.backgroundView.setBackgroundResource(2131100725);
                currProgressBar.backgroundView.setVisibility(View.VISIBLE);
                if (currProgressBar.animation != null) {
                    // The listener is detached before cancel, because cancelling a running
                    // Animation fires its end callback and would advance again.
                    currProgressBar.animation.setAnimationListener(null);
                    currProgressBar.animation.cancel();
                }
                // This decrements current, so the bar restarted here is the same one just reset.
                currProgressBar = progressBars.get(--progressView.current);
                currProgressBar.startProgress();  // start the previous segment
            } else {
                // if it's the first segment, just restart it.
                PausableProgressBar head = progressBars.get(progressView.current);
                head.startProgress();
            }
            progressView.isReverse = false;
            return;
        }

        // Moving forward does not change current.
        int nextIdx = progressView.current + 1;
        if (nextIdx <= (progressBars.size() - 1)) { // next
            PausableProgressBar nextProgressBar = progressBars.get(nextIdx);
            nextProgressBar.startProgress();
        } else { // it's the last segment, mark complete and notify the listener
            // Completion is reached when current is already the last index; an empty bar list also
            // lands here.
            progressView.isComplete = true;
            StoriesProgressView.StoriesListener l = progressView.storiesListener;
            if (null != l) {
                l.onComplete();
            }
        }
        // isSkip is cleared only on the forward path.
        progressView.isSkip = false;
    }
}
