// Stand-in for MPAndroidChart's LineDataSet, written from the app's calls: one series of entries
// (in x order) with the style LineChart draws it in; sizes are in dp.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> values;
    private float lineWidth = 1f, circleRadius = 4f;
    private int color = Color.rgb(140, 234, 255), circleHoleColor = Color.WHITE, highLightColor = Color.rgb(255, 187, 115);
    private int[] circleColors = {color};
    private boolean drawValues = true;

    /** The label is not drawn (this stand-in has no legend). */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColors(int... colors) {
        if (colors != null && colors.length > 0) circleColors = colors;
    }

    /** The circle color of the entry at index, cycling through the colors given. */
    public int getCircleColor(int index) {
        return circleColors[index % circleColors.length];
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
