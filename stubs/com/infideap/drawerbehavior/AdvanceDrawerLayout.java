// Stand-in for Drawer-Behavior 1.0.4 (not served by any registry here): only the members the app calls.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/** A plain DrawerLayout that only keeps the drawer effect settings. */
public class AdvanceDrawerLayout extends DrawerLayout {
    float viewScale = 1f;
    float radius;
    float viewElevation;

    public AdvanceDrawerLayout(Context context) {
        super(context);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stored only here; the library scales, rounds and lifts the content view as the drawer opens.
     */
    public void setViewScale(int gravity, float percentage) {
        viewScale = percentage;
    }

    public void setRadius(int gravity, float radius) {
        this.radius = radius;
    }

    public void setViewElevation(int gravity, float elevation) {
        viewElevation = elevation;
    }
}
