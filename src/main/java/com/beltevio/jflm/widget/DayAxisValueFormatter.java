package com.beltevio.jflm.widget;

import com.beltevio.jflm.utils.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** Labels an x value made by TimeUtils.ge (days since 1970-01-01) with its day, "MM-dd". */
public class DayAxisValueFormatter extends ValueFormatter {
    public DayAxisValueFormatter(LineChart chart) {
    }

    @Override
    public String getFormattedValue(float value) {
        return TimeUtils.dayToString(Math.round(value), "MM-dd");
    }
}
