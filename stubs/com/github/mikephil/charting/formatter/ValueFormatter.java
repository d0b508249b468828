// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.formatter;

/** The app only subclasses it without overrides, so values keep the charts' default text. */
public abstract class ValueFormatter {
}
