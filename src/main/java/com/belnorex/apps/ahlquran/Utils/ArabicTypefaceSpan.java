/*
 * Span that draws text with a given typeface and a fixed size. The paint is set the same way in
 * both the draw and the measure passes, so measured widths match the drawn text; only the colour
 * differs between the two passes.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class ArabicTypefaceSpan extends TypefaceSpan {
    private float textSize;
    private final Typeface typeface;

    public ArabicTypefaceSpan(String family, Typeface type, float textSize) {
        super(family);
        this.typeface = type;
        this.textSize = textSize;
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }
        // styles the old typeface had but the new one lacks are faked
        int fake = (tf.getStyle() ^ -1) & oldStyle;
        // Bit 1 is Typeface.BOLD and bit 2 is Typeface.ITALIC. Example: an old BOLD_ITALIC (3)
        // with a new BOLD (1) gives ~1 & 3 = 2, so only italic is faked, with a skew.
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, this.typeface);
        // 128 is Paint.SUBPIXEL_TEXT_FLAG; it is OR-ed in so the other flags already on the paint
        // survive.
        ds.setFlags(ds.getFlags() | 128);
        ds.setTextSize(this.textSize);
        ds.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.typeface);
        paint.setFlags(paint.getFlags() | 128);
        paint.setTextSize(this.textSize);
        paint.setColor(Color.parseColor("#ed1c24"));
    }
}
