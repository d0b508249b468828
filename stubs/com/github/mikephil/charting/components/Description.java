// Stand-in for MPAndroidChart v3.1.0 (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.components;

/** The app only turns it off; the stand-in charts draw no description. */
public class Description extends ComponentBase {
}
