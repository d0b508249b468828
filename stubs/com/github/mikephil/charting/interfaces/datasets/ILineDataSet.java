// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

/** Implemented by LineDataSet; LineData holds its sets under this type. */
public interface ILineDataSet {
}
