// Stand-in for MPAndroidChart's MPPointF, written from the app's use: the marker's drawing offset.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
