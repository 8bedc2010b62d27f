// Stand-in for AudioRecordView of recorderview (com.github.tougee:audiorecorderview), which no
// registry serves: the hold-to-record mic button of the chat input. Pressing it asks the callback
// whether a recording may start and starts it; lifting the finger ends it, and a touch that is
// taken away (the finger slides out of the list, the view is hidden) cancels it.
package com.tougee.recorderview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AudioRecordView extends FrameLayout {

    /** The events of one recording, as the host handles them. */
    public interface Callback {
        /** False vetoes the start. */
        boolean isReady();

        void onRecordStart();

        void onRecordEnd();

        void onRecordCancel();
    }

    private final ImageView micView;
    private Callback callback;
    private Activity activity;
    private int micIcon;
    private int micActiveIcon;
    private boolean recording;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        micView = new ImageView(context);
        addView(micView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setMicIcon(int resId) {
        micIcon = resId;
        if (!recording) micView.setImageResource(resId);
    }

    public void setMicActiveIcon(int resId) {
        micActiveIcon = resId;
        if (recording) micView.setImageResource(resId);
    }

    public boolean isRecording() {
        return recording;
    }

    /** Cancels a running recording from outside, as when the screen goes away. */
    public void cancelExternal() {
        if (!recording) return;
        recording = false;
        showIcon();
        if (callback != null) callback.onRecordCancel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (callback == null || !callback.isReady()) return false;
                recording = true;
                showIcon();
                callback.onRecordStart();
                return true;
            case MotionEvent.ACTION_UP:
                if (!recording) return false;
                recording = false;
                showIcon();
                callback.onRecordEnd();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelExternal();
                return true;
            default:
                return recording;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void showIcon() {
        int icon = recording ? micActiveIcon : micIcon;
        if (icon != 0) micView.setImageResource(icon);
    }
}
