// Stand-in for MPAndroidChart's ValueFormatter, written from the app's use: the app's axis
// formatter extends it; LineChart asks it for each x axis label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
