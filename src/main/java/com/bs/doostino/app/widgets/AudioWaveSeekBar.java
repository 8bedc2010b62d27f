/*
 * Draws a byte waveform as a row of rounded bars and lets the user drag a progress marker across
 * it. onLayout stores the pixel size, and setWaveform and setProgress store data and redraw.
 * onDraw scales each sample between the array's min and max into a bar height and colours the part
 * left of progress with the played paint. onTouchEvent tracks press, drag and release, and moves
 * progress in pixels. The two Paint objects are static and shared by every instance, so each draw
 * sets their colours again first.
 */
package com.bs.doostino.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AudioWaveSeekBar extends View {
    public final int colorDefault = -5260073; 
    public final int colorPlayed = -12887656; 
    public final int colorTouched = -5785380; 
    public final Context context;
    public int duration;
    public int height;
    public int width;
    public View parentView;
    /**
     * Progress is kept in pixels from the left edge, within 0..width, not in time units.
     */
    public int progress = 0;
    public static Paint unplayedPaint;
    public static Paint playedPaint;
    public byte[] waveform;
    public float touchDownX;
    /**
     * Gap between the finger and progress at press time, so a drag keeps that gap instead of
     * jumping the marker to the finger.
     */
    public int touchOffset = 0;
    public boolean touching = false;
    public boolean dragging = false;

    public AudioWaveSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.context = context;
        if (unplayedPaint == null) {
            unplayedPaint = new Paint();
            playedPaint = new Paint();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas); 
        if (this.waveform != null && this.width != 0) {
            // One bar per 3dp of width, e.g. a 300px view at density 1 gives 100 bars; at 0.1 or
            // fewer, nothing is drawn.
            float barCount = ((float) this.width) / dpToPx(3.0f, this.context); 
            if (barCount > 0.1f) {
                byte max;
                byte min = max = this.waveform[0];
                for (int i = 1; i < this.waveform.length; i++) { 
                    byte wave = this.waveform[i];
                    if (wave > max) {
                        max = wave;
                    }
                    if (wave < min) {
                        min = wave;
                    }
                }
                // Prevents division by zero in the height formula when the largest sample is 0.
                if (max == 0) {
                    max = 1;
                }
                // Below 1, a sample spans several bars; above 1, samples are skipped. For example,
                // 50 samples over 100 bars give 0.5, and 200 samples give 2.
                float samplesPerBar = ((float) this.waveform.length) / barCount;
                if (this.touching) {
                    unplayedPaint.setColor(this.colorTouched);
                } else {
                    unplayedPaint.setColor(this.colorDefault);
                }
                playedPaint.setColor(this.colorPlayed);
                int sampleCount = this.waveform.length;
                int sample = 0;
                int nextSample = 0;
                int barIndex = 0;
                float position = 0.0f;
                while (sample < sampleCount) {
                    // Each time sample reaches nextSample, position advances by samplesPerBar
                    // until its integer part changes, and the steps taken are the bars this sample
                    // fills. With 0.5, sample 0 moves position to 0.5 then 1.0, giving next 1 and
                    // two bars; with 2, sample 0 gives next 2 and one bar, so sample 1 is skipped.
                    if (sample == nextSample) {
                        int bars = 0;
                        int next = nextSample;
                        while (next == nextSample) {
                            position += samplesPerBar;
                            bars++;
                            next = (int) position;
                        }
                        // Offsets the sample by the array minimum. The bar height is then
                        // height*value/max in integer math and at least 3dp, e.g. height 100,
                        // value 5 and max 10 give a 50px bar.
                        int value = (this.waveform[sample] - min) % (max + 1); 
                        // Bars are 3dp wide and placed every 4dp; the part left of the progress is drawn as played.
                        for (int j = 0; j < bars; j++) {
                            float x = ((float) barIndex) * dpToPx(4.0f, this.context); 
                            // A bar at or across the progress line is drawn unplayed, and the part
                            // left of progress is painted over in the played colour; bars wholly
                            // left of it are drawn played.
                            if (((float) this.progress) <= x || x + dpToPx(3.0f, this.context) >= ((float) this.progress)) { 
                                canvas.drawRoundRect(x, ((float) this.height) - Math.max(dpToPx(3.0f, this.context), this.height * value / max), 
                                        x + dpToPx(3.0f, this.context), (float) this.height, 50.0f, 50.0f, AudioWaveSeekBar.unplayedPaint); 
                                if (x < ((float) this.progress)) {
                                    canvas.drawRoundRect(x, ((float) this.height) - Math.max(dpToPx(3.0f, this.context), this.height * value / max), 
                                            (float) this.progress, (float) this.height, 50.0f, 50.0f, AudioWaveSeekBar.playedPaint); 
                                }
                            } else {
                                canvas.drawRoundRect(x, ((float) this.height) - Math.max(dpToPx(3.0f, this.context), this.height * value / max), 
                                        x + dpToPx(3.0f, this.context), (float) this.height, 50.0f, 50.0f, AudioWaveSeekBar.playedPaint); 
                            }
                            barIndex++;
                        }
                        nextSample = next;
                    }
                    sample++;
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both bar layout and the touch bounds use these sizes, so nothing is drawn and no press
        // is accepted until a layout has run.
        this.width = right - left;
        this.height = bottom - top;
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = false;
        float x;
        // Actions 0 to 3 are MotionEvent down, up, move and cancel; a press outside the view's
        // bounds is not handled.
        switch (motionEvent.getAction()) {
            case 0:
                x = motionEvent.getX();
                float y = motionEvent.getY();
                if (0.0f <= x && x <= ((float) this.width) && y >= 0.0f && y <= ((float) this.height)) {
                    this.touchDownX = x;
                    this.touching = true;
                    this.touchOffset = (int) (x - ((float) this.progress));
                    this.dragging = false;
                    handled = true;
                    break;
                }
                handled = false;
                break;
            case 1: 
                if (this.touching) {
                    this.touching = false;
                    handled = true;
                } else {
                    handled = false;
                }
                break;
            case 2: 
                if (this.touching) {
                    if (this.dragging) {
                        // Follows the finger minus the press-time offset, clamped to 0..width. For
                        // example, progress 100 pressed at 130 gives offset 30, and a move to 180
                        // sets progress 150.
                        this.progress = (int) (motionEvent.getX() - ((float) this.touchOffset)); 
                        if (this.progress < 0) {
                            this.progress = 0;
                        } else if (this.progress > this.width) {
                            this.progress = this.width;
                        }
                    }
                    // Dragging starts once the finger has moved past a small threshold.
                    if (this.touchDownX != -1.0f && Math.abs(motionEvent.getX() - this.touchDownX)
                            > 0.07874016f * this.context.getResources().getDisplayMetrics().density) {
                        // Past the threshold, the parent view's parent is told not to intercept
                        // the rest of the gesture, and touchDownX becomes -1 so this check runs
                        // only once. Progress starts moving from the next move event.
                        if (this.parentView != null && this.parentView.getParent() != null) {
                            this.parentView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        this.dragging = true;
                        this.touchDownX = -1.0f;
                    }
                    handled = true;
                    break;
                }
                handled = false;
                break;
            case 3: 
                if (this.touching) {
                    this.touching = false;
                    handled = true;
                } else {
                    handled = false;
                }
                break;
            default:
                handled = false;
                break;
            }
        if (handled) {
            invalidate(); 
        }
        return handled || super.onTouchEvent(motionEvent);
    }
    

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
    }

    public void setParentView(View view) {
        this.parentView = view;
    }

    public void setProgress(float position){
        float fraction;
        if (this.duration != 0) {
            fraction = position / ((float) this.duration);
        } else {
            fraction = 0.0f;
        }
        // Maps a time position to pixels: duration 60000, position 15000 and width 400 give 0.25
        // and progress 100. With duration 0, progress becomes 0, and before any layout the width
        // of 0 also leaves it at 0.
        this.progress = (int) Math.ceil((float) (((float) this.width) * fraction)); 
        if (this.progress < 0) {
            this.progress = 0;
        } else if (this.progress > this.width) {
            this.progress = this.width;
        }
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setWaveform(byte[] waveform){
        this.waveform = waveform; 
        invalidate();
    }

    public static float dpToPx(float dp, Context context) {
        // Scales density-independent units by the display density, e.g. 3dp at density 2 is 6px.
        return context.getResources().getDisplayMetrics().density * dp; 
    }

    public interface OnSeekBarChangeListener {}
}
