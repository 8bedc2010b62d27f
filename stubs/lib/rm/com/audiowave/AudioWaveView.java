// Stand-in for AudioWaveView (rm.com.audiowave, "audiowave-progressbar"), which no registry serves.
// It draws the raw bytes it is given as a row of bars, the part before the progress (0-100) in
// the darker colour, the rest lighter; the app only sets the data and the progress.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AudioWaveView extends View {

    private static final int BAR_COUNT = 50;

    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] rawData = new byte[0];
    private float progress;

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playedPaint.setColor(0xFF555555);
        restPaint.setColor(0xFFBBBBBB);
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] data) {
        rawData = data == null ? new byte[0] : data;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rawData.length == 0 || getWidth() == 0) return;
        float step = getWidth() / (float) BAR_COUNT;
        float mid = getHeight() / 2f;
        int chunk = Math.max(1, rawData.length / BAR_COUNT);
        for (int bar = 0; bar < BAR_COUNT && bar * chunk < rawData.length; bar++) {
            // The loudest byte of each chunk sets the bar's height.
            int peak = 0;
            for (int i = bar * chunk; i < Math.min(rawData.length, (bar + 1) * chunk); i++) {
                peak = Math.max(peak, Math.abs(rawData[i]));
            }
            float half = Math.max(1f, mid * peak / 128f);
            float left = bar * step;
            Paint paint = (bar + 1) * 100f / BAR_COUNT <= progress ? playedPaint : restPaint;
            canvas.drawRect(left, mid - half, left + step * 0.6f, mid + half, paint);
        }
    }
}
