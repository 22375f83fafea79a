// Stand-in for MPAndroidChart's Description, written from the app's calls: the app only turns it off,
// and this stand-in draws no description.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
