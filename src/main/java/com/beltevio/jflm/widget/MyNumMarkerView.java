package com.beltevio.jflm.widget;

import android.content.Context;

/** Shows the touched count as a whole number. */
public class MyNumMarkerView extends MyMarkerView {
    public MyNumMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    protected String format(float y) {
        return String.valueOf(Math.round(y));
    }
}
