// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.components;

import java.util.List;

/** Keeps the custom entries, sizes, word wrap and direction the charts draw; placement settings are accepted and ignored. */
public class Legend extends ComponentBase {
    private LegendEntry[] entries;
    private float formSize = 8f;
    private float xEntrySpace = 6f;
    private boolean wordWrap;
    private LegendDirection direction;

    public enum LegendDirection { RIGHT_TO_LEFT }

    public enum LegendForm { CIRCLE }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendVerticalAlignment { BOTTOM }

    public void setCustom(List<LegendEntry> entries) { this.entries = entries.toArray(new LegendEntry[0]); }

    /** The custom entries, or null when none were set (the chart then uses its data sets). */
    public LegendEntry[] getEntries() { return entries; }

    public void setFormSize(float size) { formSize = size; }

    public float getFormSize() { return formSize; }

    public void setXEntrySpace(float space) { xEntrySpace = space; }

    public float getXEntrySpace() { return xEntrySpace; }

    /**
     * This stub ignores the vertical entry space, the inside flag and the alignment and
     * orientation setters below; MPAndroidChart uses them to place the legend.
     */
    public void setYEntrySpace(float space) { }

    public void setDrawInside(boolean drawInside) { }

    public void setWordWrapEnabled(boolean enabled) { wordWrap = enabled; }

    public boolean isWordWrapEnabled() { return wordWrap; }

    public void setDirection(LegendDirection direction) { this.direction = direction; }

    public LegendDirection getDirection() { return direction; }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { }

    public void setOrientation(LegendOrientation orientation) { }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) { }
}
