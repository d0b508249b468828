// Stand-in for BoomMenu 2.1.1 (not served by any registry here): only the members the app calls.
package com.nightonke.boommenu.BoomButtons;

import android.graphics.Color;
import android.graphics.Typeface;

/** The settings of one menu button; BoomMenuButton reads them when it shows the menu. */
public abstract class BoomButtonBuilder {
    public OnBMClickListener listener;
    public int normalTextRes;
    public int normalImageRes;
    public Typeface typeface;
    public int textSize = 14;
    public int normalColor = Color.DKGRAY;
    public int normalTextColor = Color.WHITE;

    public BoomButtonBuilder listener(OnBMClickListener listener) {
        this.listener = listener;
        return this;
    }
}
