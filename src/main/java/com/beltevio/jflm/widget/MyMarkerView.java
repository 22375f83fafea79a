/*
 * A chart marker that writes the touched entry's y value into tvContent and is drawn centered
 * above the point. Subclasses change only format().
 */
package com.beltevio.jflm.widget;

import android.content.Context;
import android.widget.TextView;

import com.beltevio.jflm.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Locale;

/** Shows the touched amount with two decimals, above the point. */
public class MyMarkerView extends MarkerView {
    protected final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before super, which measures and lays out the marker, so the size fits
        // the new text.
        tvContent.setText(format(e.getY()));
        super.refreshContent(e, highlight);
    }

    protected String format(float y) {
        return String.format(Locale.CHINA, "%.2f", y);
    }

    @Override
    public MPPointF getOffset() {
        // A width of 80 and height of 40 give (-40, -40): centered horizontally, with the bottom
        // edge on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
