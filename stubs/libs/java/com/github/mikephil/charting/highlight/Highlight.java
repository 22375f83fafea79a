// Stand-in for MPAndroidChart's Highlight, written from the app's use: only the parameter type of
// MarkerView.refreshContent; the app reads nothing from it.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
