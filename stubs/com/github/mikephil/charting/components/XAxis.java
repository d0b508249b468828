// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.components;

/** Settings are accepted; the stand-in charts label the x axis with the entries' data. */
public class XAxis extends ComponentBase {
    public enum XAxisPosition { BOTTOM }

    /**
     * These setters are ignored in this stub; MPAndroidChart applies them to the axis.
     */
    public void setPosition(XAxisPosition position) { }

    public void setDrawGridLines(boolean enabled) { }

    public void setGranularity(float granularity) { }

    public void setLabelCount(int count) { }

    public void setCenterAxisLabels(boolean enabled) { }
}
