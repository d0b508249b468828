// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.components;

/** Settings are accepted; the stand-in charts always start the y axis at 0 and draw no axis labels. */
public class YAxis extends ComponentBase {
    /**
     * Ignored in this stub, unlike MPAndroidChart.
     */
    public void setAxisMinimum(float min) { }
}
