// Stand-in for RecordCircleView of recorderview (com.github.tougee:audiorecorderview), which no
// registry serves: the round button that grows under the finger while a voice message records.
// It draws the circle with the library's send icon in its middle.
package com.tougee.recorderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

public class RecordCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable sendIcon;

    public RecordCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(59, 190, 246));
        sendIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_send_white_24dp, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        if (sendIcon != null) {
            int half = Math.round(12 * getResources().getDisplayMetrics().density);
            sendIcon.setBounds(Math.round(cx) - half, Math.round(cy) - half, Math.round(cx) + half, Math.round(cy) + half);
            sendIcon.draw(canvas);
        }
    }
}
