// Stand-in for Android-Image-Slider 1.3.9 (not served by any registry here): only the members the app calls.
package com.smarteist.autoimageslider.IndicatorView.draw.data;

public enum RtlMode {
    On
}
