// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart), which no registry
// serves. It draws each data set as a line with a circle per entry (and the values when enabled),
// x labels from the x axis's formatter, a legend of the set labels at the bottom left and the
// description at the bottom right. Without data it says so, as the library does.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * This stub draws a fixed picture with no touch handling and no y axes or grid lines. The
 * library's LineChart by default also draws left and right y axes with grid lines, and lets the
 * user drag, zoom and tap to highlight entries.
 */
public class LineChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private LineData data;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Redraws with the data as it now is. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 10 * density;
        textPaint.setTextSize(textSize);
        if (!hasEntries()) {
            textPaint.setTypeface(null);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxX == minX) {
            maxX = minX + 1;
        }
        if (maxY == minY) {
            maxY = minY + 1;
        }

        float pad = 16 * density;
        float left = getPaddingLeft() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad;
        // room for the x labels and, under them, the legend and description
        float bottom = getHeight() - getPaddingBottom() - pad - 3 * textSize;

        // x axis and its labels, as many as fit
        linePaint.setColor(Color.GRAY);
        // The x axis sits at the bottom in this stub, while the library places it at the top
        // unless its position is set.
        canvas.drawLine(left, bottom, right, bottom, linePaint);
        textPaint.setTypeface(xAxis.getTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter formatter = xAxis.getValueFormatter();
        int count = Math.round(maxX - minX) + 1;
        // Labels fall on whole steps from minX, at least 48dp apart. For example, 30 steps on a
        // plot 300dp wide give every = ceil(30 * 48 / 300) = 5. The library instead spaces its
        // labels by its label count and granularity.
        int every = Math.max(1, (int) Math.ceil(count * 48 * density / Math.max(1f, right - left)));
        for (int i = 0; i < count; i += every) {
            float x = minX + i;
            String label = formatter != null ? formatter.getAxisLabel(x, xAxis) : String.valueOf(Math.round(x));
            canvas.drawText(label, left + (x - minX) / (maxX - minX) * (right - left), bottom + textSize * 1.2f, textPaint);
        }

        for (LineDataSet set : data.getDataSets()) {
            path.reset();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float px = left + (e.getX() - minX) / (maxX - minX) * (right - left);
                float py = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            canvas.drawPath(path, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getCircleColor());
            textPaint.setTypeface(null);
            for (Entry e : set.getEntries()) {
                float px = left + (e.getX() - minX) / (maxX - minX) * (right - left);
                float py = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                canvas.drawCircle(px, py, 3 * density, linePaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.valueOf(e.getY()), px, py - 5 * density, textPaint);
                }
            }
        }

        // legend at the bottom left
        float baseline = getHeight() - getPaddingBottom() - pad / 2f;
        float x = left;
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : data.getDataSets()) {
            linePaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - textSize * 0.8f, x + textSize * 0.8f, baseline, linePaint);
            x += textSize * 1.2f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + textSize;
        }

        // description at the bottom right
        textPaint.setTypeface(description.getTypeface());
        textPaint.setTextSize(description.getTextSize() * density);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), right, baseline, textPaint);
    }
}
