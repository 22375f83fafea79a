// Stand-in for MPAndroidChart's LineChart, written from the app's calls: a plain view that keeps its
// data and settings and draws them simply (axis lines, round-step y labels, x labels from the x axis
// formatter, one polyline with dots per data set). Touching it picks the nearest entry, which the
// marker (if set) shows.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class LineChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private LineData data;
    private MarkerView marker;
    private Entry highlighted;
    private LineDataSet highlightedSet;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground, dragEnabled = true, scaleEnabled = true, touchEnabled = true;
    // Content area and value ranges of the last layout, set by bounds().
    private float left, top, right, bottom, minX, maxX, minY, maxY, stepY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * dp);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** With drag on, moving a finger moves the marker along the line. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Kept only: this stand-in never zooms. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Draws at once: this stand-in does not animate. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    private boolean hasEntries() {
        if (data == null) return false;
        for (LineDataSet set : data.getDataSets()) if (!set.getValues().isEmpty()) return true;
        return false;
    }

    private void bounds() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (!Float.isNaN(axisLeft.getAxisMinimum())) minY = Math.min(axisLeft.getAxisMinimum(), maxY);
        // A round step (1, 2 or 5 times a power of ten) giving at most the asked number of labels.
        float raw = Math.max((maxY - minY) / (axisLeft.getLabelCount() - 1), 1e-6f);
        float pow = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        stepY = raw <= pow ? pow : raw <= 2 * pow ? 2 * pow : raw <= 5 * pow ? 5 * pow : 10 * pow;
        // This stub snaps the range outward to whole steps, so the lowest and highest labels sit
        // at or beyond the data. The library instead widens the data range by a top and bottom
        // space percentage.
        minY = (float) Math.floor(minY / stepY) * stepY;
        maxY = Math.max((float) Math.ceil(maxY / stepY) * stepY, minY + stepY);
        float label = Math.max(paint.measureText(axisLeft.getFormattedLabel(maxY)), paint.measureText(axisLeft.getFormattedLabel(minY)));
        left = axisLeft.isEnabled() ? label + 8 * dp : 12 * dp;
        right = getWidth() - (axisRight.isEnabled() ? label + 8 * dp : 12 * dp);
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        top = (xAxis.isEnabled() && !xBottom ? 20 : 10) * dp;
        bottom = getHeight() - (xAxis.isEnabled() && xBottom ? 20 : 10) * dp;
    }

    private float toX(float x) {
        return maxX == minX ? (left + right) / 2 : left + (x - minX) / (maxX - minX) * (right - left);
    }

    private float toY(float y) {
        return bottom - (y - minY) / (maxY - minY) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (!hasEntries()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // This stub draws neither the description nor a legend, though the library draws both by
        // default.
        bounds();
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStrokeWidth(dp);
        // y labels and horizontal grid lines
        for (float y = minY; y <= maxY + stepY / 2; y += stepY) {
            float py = toY(y);
            paint.setColor(Color.rgb(220, 220, 220));
            if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(left, py, right, py, paint);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            if (axisLeft.isEnabled()) canvas.drawText(axisLeft.getFormattedLabel(y), left - 4 * dp, py + 3 * dp, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            if (axisRight.isEnabled()) canvas.drawText(axisRight.getFormattedLabel(y), right + 4 * dp, py + 3 * dp, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, paint);
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(right, top, right, bottom, paint);
        // x labels (about six, on whole granularity steps) and vertical grid lines
        if (xAxis.isEnabled()) {
            boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float axisY = xBottom ? bottom : top, textY = xBottom ? bottom + 14 * dp : top - 6 * dp;
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, axisY, right, axisY, paint);
            float g = Math.max(xAxis.getGranularity(), 1e-6f);
            float step = g * (float) Math.max(1, Math.ceil((maxX - minX) / g / 5));
            float first = (float) Math.ceil(minX / g) * g;
            for (float x = first; x <= maxX + step / 1000; x += step) {
                float px = toX(x);
                paint.setColor(Color.rgb(220, 220, 220));
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px, top, px, bottom, paint);
                paint.setColor(Color.GRAY);
                boolean avoid = xAxis.isAvoidFirstLastClippingEnabled() && maxX > minX;
                paint.setTextAlign(avoid && x == first ? Paint.Align.LEFT : avoid && x + step > maxX ? Paint.Align.RIGHT : Paint.Align.CENTER);
                canvas.drawText(xAxis.getFormattedLabel(x), px, textY, paint);
            }
        }
        // the lines, their dots and values
        Path path = new Path();
        paint.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : data.getDataSets()) {
            path.reset();
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                if (i == 0) path.moveTo(toX(e.getX()), toY(e.getY()));
                else path.lineTo(toX(e.getX()), toY(e.getY()));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                float px = toX(e.getX()), py = toY(e.getY());
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(px, py, set.getCircleRadius() * dp, paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px, py, set.getCircleRadius() * dp / 2, paint);
                paint.setColor(Color.DKGRAY);
                // Point values here use the left axis formatter, whereas the library formats them
                // with the data set's own value formatter.
                if (set.isDrawValuesEnabled()) canvas.drawText(axisLeft.getFormattedLabel(e.getY()), px, py - 6 * dp, paint);
            }
        }
        if (highlighted != null) {
            float px = toX(highlighted.getX()), py = toY(highlighted.getY());
            paint.setStrokeWidth(dp);
            paint.setColor(highlightedSet.getHighLightColor());
            // This stub draws only a vertical highlight line, while the library by default also
            // draws a horizontal one through the point.
            canvas.drawLine(px, top, px, bottom, paint);
            if (marker != null) {
                marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
                MPPointF offset = marker.getOffset();
                float mx = Math.max(0, Math.min(px + offset.x, getWidth() - marker.getWidth()));
                float my = Math.max(0, Math.min(py + offset.y, getHeight() - marker.getHeight()));
                canvas.save();
                canvas.translate(mx, my);
                marker.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!touchEnabled || !hasEntries() || getWidth() == 0) return super.onTouchEvent(event);
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && dragEnabled)) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(dragEnabled);
            bounds();
            Entry nearest = null;
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    if (nearest == null || Math.abs(toX(e.getX()) - event.getX()) < Math.abs(toX(nearest.getX()) - event.getX())) {
                        nearest = e;
                        highlightedSet = set;
                    }
                }
            }
            // A tap on the entry that is already highlighted leaves it highlighted, and only
            // setData clears the highlight. In the library, such a second tap clears it.
            if (nearest != highlighted) {
                highlighted = nearest;
                if (marker != null) marker.refreshContent(nearest, new Highlight());
                invalidate();
            }
        }
        return true;
    }
}
