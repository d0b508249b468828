// Stand-in for BoomMenu 2.1.1 (not served by any registry here): only the members the app calls.
package com.nightonke.boommenu.BoomButtons;

import android.graphics.Rect;
import android.graphics.Typeface;

public class HamButton {

    /** Text, icon, font and colours are used by the menu; paddings, rects and gravities are accepted and ignored. */
    public static class Builder extends BoomButtonBuilder {

        public Builder normalTextRes(int res) {
            normalTextRes = res;
            return this;
        }

        public Builder normalImageRes(int res) {
            normalImageRes = res;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder textSize(int size) {
            textSize = size;
            return this;
        }

        public Builder normalColor(int color) {
            normalColor = color;
            return this;
        }

        /**
         * The colour is dropped here, so buttons keep their normal colour when pressed, unlike the
         * library's highlighted state.
         */
        public Builder highlightedColor(int color) {
            return this;
        }

        public Builder normalTextColor(int color) {
            normalTextColor = color;
            return this;
        }

        public Builder imagePadding(Rect padding) {
            return this;
        }

        public Builder imageRect(Rect rect) {
            return this;
        }

        public Builder textPadding(Rect padding) {
            return this;
        }

        public Builder textGravity(int gravity) {
            return this;
        }

        public Builder subTextGravity(int gravity) {
            return this;
        }
    }
}
