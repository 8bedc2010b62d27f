/*
 * Shows a snackbar whose view, a SnackbarLayout, is built in the constructor and added to mParent
 * only when SnackbarManager asks for it. mManagerCallback is the snackbar's identity in the
 * manager: its show and dismiss post showView and hideView to the main thread through e. These
 * report back with onShown, which starts the timeout, and onDismissed, which lets the next queued
 * snackbar show. dismiss and isShown only consult the manager singleton, so the manager decides
 * when the view appears or goes.
 */
package com.bs.doostino.app.extra.TSnackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mmin18.widget.RealtimeBlurView;

/**
 * A snackbar that slides in at the top of its parent: an image, a title (which may be blurred
 * under an overlay), a message, a description and an action button. SnackbarManager shows one
 * at a time and hides it after mDuration (LENGTH_SHORT, LENGTH_LONG, INDEFINITE or milliseconds).
 */
public final class TSnackbar {
    /**
     * Codes as SnackbarManager reads them: -2 is never dismissed by a timeout, -1 is short, 0 is
     * long, and positive values are milliseconds.
     */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** Runs the show and hide steps on the main thread. */
    public static final Handler e = new Handler(Looper.getMainLooper());

    private final ViewGroup mParent;
    public final SnackbarLayout mView;
    public int mDuration = LENGTH_SHORT;

    /**
     * Held strongly here because the manager holds it only weakly; the manager tells snackbars
     * apart by this object's identity.
     */
    public final SnackbarManager.Callback mManagerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            // Posted rather than run directly, so showView runs after the manager's call returns
            // and outside its lock, even when called on the main thread.
            e.post(new Runnable() {
                @Override
                public void run() {
                    showView();
                }
            });
        }

        @Override
        public void dismiss(final int event) {
            // The event code does not change how the view is hidden.
            e.post(new Runnable() {
                @Override
                public void run() {
                    hideView();
                }
            });
        }
    };

    public TSnackbar(ViewGroup parent) {
        mParent = parent;
        mView = new SnackbarLayout(parent != null ? parent.getContext() : null);
    }

    public void dismiss() {
        SnackbarManager.getInstance().dismiss(mManagerCallback, 0);
    }

    public boolean isShown() {
        return SnackbarManager.getInstance().isCurrentSnackbar(mManagerCallback);
    }

    private void showView() {
        if (mParent == null) {
            // Nowhere to show it: it ends at once, so the next one may come.
            SnackbarManager.getInstance().onDismissed(mManagerCallback);
            return;
        }
        // Added once; a show on a view that is already attached only replays the slide-in.
        if (mView.getParent() == null) {
            ViewGroup.LayoutParams params;
            if (mParent instanceof FrameLayout) {
                // Inside a FrameLayout the TOP gravity pins it to the top edge; other parents get
                // plain margin params and place it by their own rules.
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            } else {
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mParent.addView(mView, params);
        }
        // Slides down from a quarter of the parent's height above its place, e.g. from -400 px in
        // a 1600 px parent, over 250 ms.
        TranslateAnimation in = new TranslateAnimation(0, 0, -mParent.getHeight() / 4f, 0);
        in.setDuration(250);
        mView.startAnimation(in);
        // Reported after the animation starts, so the timeout is counted from the start of the
        // slide-in.
        SnackbarManager.getInstance().onShown(mManagerCallback);
    }

    private void hideView() {
        // Null when the view was never added; the dismissal is still reported, so the queue moves
        // on.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) parent.removeView(mView);
        SnackbarManager.getInstance().onDismissed(mManagerCallback);
    }

    /**
     * The snackbar's own view. Its children carry the ids callers look up: 2131362034 (a second
     * action text, hidden by callers), 2131363107 (the title) and 2131361960 (the blur over it).
     */
    public static final class SnackbarLayout extends LinearLayout {
        private final TextView messageView;
        private final TextView descView;
        private final Button actionView;
        private final ImageView imageView;

        public SnackbarLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setClickable(true);
            // 8 dp, used around the whole bar and on both sides of the text column.
            int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setBackgroundColor(Color.WHITE);

            imageView = new ImageView(context);
            // A 56 dp square for the image.
            int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
            addView(imageView, new LayoutParams(size, size));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            // The frame stacks the blur over the title, so the blur covers exactly the title's
            // area.
            FrameLayout titleFrame = new FrameLayout(context);
            TextView titleView = new TextView(context);
            titleView.setId(2131363107);
            titleFrame.addView(titleView);
            RealtimeBlurView blur = new RealtimeBlurView(context, null);
            blur.setId(2131361960);
            titleFrame.addView(blur, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            texts.addView(titleFrame);
            messageView = new TextView(context);
            texts.addView(messageView);
            descView = new TextView(context);
            texts.addView(descView);
            // Zero width with weight 1 gives the text column all the width the image, second text
            // and button leave.
            addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            TextView secondAction = new TextView(context);
            secondAction.setId(2131362034);
            addView(secondAction);
            actionView = new Button(context);
            // Starts GONE; a caller that wants the button must show it.
            actionView.setVisibility(GONE);
            addView(actionView);
        }

        public TextView getMessageView() {
            return messageView;
        }

        public TextView getDescView() {
            return descView;
        }

        public Button getActionView() {
            return actionView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
