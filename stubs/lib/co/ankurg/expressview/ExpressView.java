// Stand-in for ExpressView (co.ankurg.expressview), a like button whose check animates; no
// registry serves it. A click flips the checked state and plays a short pulse; the field m (the
// library's name) is true while the pulse runs, and a click meanwhile leaves the state alone.
// Click listeners run after the flip and see m as it was before the click.
package co.ankurg.expressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class ExpressView extends View {

    private static final long PULSE_MILLIS = 300;

    /** True while the check animation runs. */
    public boolean m;

    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ExpressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean performClick() {
        boolean animating = m;
        if (!animating) {
            setChecked(!checked);
        }
        boolean handled = super.performClick();
        if (!animating) {
            m = true;
            animate().scaleX(1.3f).scaleY(1.3f).setDuration(PULSE_MILLIS / 2).withEndAction(() ->
                    animate().scaleX(1f).scaleY(1f).setDuration(PULSE_MILLIS / 2));
            handler.postDelayed(() -> m = false, PULSE_MILLIS);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) * 0.8f;
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        heart.reset();
        heart.moveTo(left + size / 2f, top + size);
        heart.cubicTo(left - size * 0.1f, top + size * 0.55f, left + size * 0.1f, top - size * 0.05f,
                left + size / 2f, top + size * 0.28f);
        heart.cubicTo(left + size * 0.9f, top - size * 0.05f, left + size * 1.1f, top + size * 0.55f,
                left + size / 2f, top + size);
        heart.close();
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? Color.rgb(233, 30, 99) : Color.GRAY);
        canvas.drawPath(heart, paint);
    }
}
