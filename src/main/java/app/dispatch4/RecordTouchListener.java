/*
 * Touch listener that passes each touch event, with its bound record view, to the static
 * AudioRecordView.c and returns that result. As for any View.OnTouchListener, true marks the event
 * as consumed.
 */
package app.dispatch4;

import android.view.MotionEvent;
import android.view.View;

import com.tougee.recorderview.AudioRecordView;

public final class RecordTouchListener implements View.OnTouchListener {

    public final AudioRecordView recordView;

    public RecordTouchListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return AudioRecordView.c(this.recordView, motionEvent);
    }
}
