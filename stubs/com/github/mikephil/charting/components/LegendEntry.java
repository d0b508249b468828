// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public int formColor;
}
