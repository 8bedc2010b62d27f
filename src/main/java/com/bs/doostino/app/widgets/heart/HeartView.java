/*
 * ImageView that shows a heart tinted to a given colour, centred over a frame image. The paint,
 * the canvas and both decoded bitmaps are static, so every HeartView shares them and their decode
 * cache. setColor decodes lazily, and setDrawables empties the cache so the next setColor decodes
 * again.
 */
package com.bs.doostino.app.widgets.heart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A custom {@link ImageView} that renders a tinted heart composited over a frame drawable. */
public class HeartView extends ImageView {

    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public static final Canvas canvas = new Canvas();
    public static Bitmap heartBitmap;
    public static Bitmap frameBitmap;

    public final int defaultResId;

    public int heartResId = 2131231173;

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.defaultResId = 2131231173;
    }

    public void setColor(int color) {
        // Each bitmap is decoded once and cached statically until setDrawables clears it.
        if (heartBitmap == null) {
            heartBitmap = BitmapFactory.decodeResource(getResources(), heartResId);
        }
        if (frameBitmap == null) {
            frameBitmap = BitmapFactory.decodeResource(getResources(), defaultResId);
        }
        Bitmap bm = heartBitmap;
        Bitmap frame = frameBitmap;
        Bitmap bitmap = null;
        try {
            // The result is sized to the frame. If allocation throws OutOfMemoryError, bitmap
            // stays null and the drawing below is skipped.
            bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (null != bitmap) {
            canvas.setBitmap(bitmap);
            canvas.drawBitmap(frame, 0, 0, paint);
            // SRC_ATOP paints the colour only where the heart bitmap has pixels, so the heart
            // keeps its alpha shape.
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            // Centres the heart; for example, a 100 px frame with a 60 px heart is drawn at offset
            // 20 on that axis.
            canvas.drawBitmap(bm,
                              (frame.getWidth() - bm.getWidth()) / (float)2,
                              (frame.getHeight() - bm.getHeight()) / (float)2,
                              paint);
            // Resetting the filter and the target keeps the shared paint untinted for the next
            // frame draw and detaches the shared canvas from this bitmap.
            paint.setColorFilter(null);
            canvas.setBitmap(null);
        }
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public void setDrawables(int heartDrawableId) {
        // The heart cache is kept only when the id is unchanged, while the frame cache is always
        // dropped.
        if (heartDrawableId != heartResId) {
            heartBitmap = null;
        }
        frameBitmap = null;
        heartResId = heartDrawableId;
    }
}
