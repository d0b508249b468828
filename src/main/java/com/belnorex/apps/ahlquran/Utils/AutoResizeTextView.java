/*
 * Shrinks the text size so the text fits inside the view's padded box. Any change of text, size or
 * requested size reruns adjustTextSize, which measures the free width and height and then
 * binary-searches whole pixel sizes between 8sp and the last requested size. TextSizeChecker, made
 * with this view, judges each candidate size against that box. The size found is applied through
 * the TextView's own setTextSize, so the requested maximum stays stored.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size until the text fits its width and height; the largest
 * size that fits is found by a binary search, each size being tested by a TextSizeChecker.
 */
public class AutoResizeTextView extends TextView {

    interface AutoSizeChecker {
        // -1 when the text fits at this size, 1 when it is too big
        int testSize(int size, RectF availableSpace);
    }

    /**
     * Refreshed from getPaint() before each search; widthLimit is recomputed on each adjustment.
     */
    TextPaint paint;
    int widthLimit;
    float spacingMult = 1.0f;
    float spacingAdd = 0.0f;

    private final AutoSizeChecker checker;
    private final RectF availableSpace = new RectF();
    private float maxTextSize;
    private final float minTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new TextPaint(getPaint());
        maxTextSize = getTextSize();
        // 8sp in pixels, the smallest size the search may return.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        checker = new TextSizeChecker(this);
    }

    // a break is allowed after a space or a hyphen only
    boolean isValidWordWrap(char before, char after) {
        // For example, a break is allowed between a space and a letter or after a hyphen, but not
        // between two letters.
        return Character.isWhitespace(before) || before == '-' || Character.isWhitespace(after);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The requested size becomes the ceiling of the search, not the size shown: asking for
        // 20sp may still show a smaller size.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        adjustTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        spacingMult = mult;
        // Stored after super applies them so they hold the spacing in use.
        spacingAdd = add;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Every text change reruns the whole search.
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Skips the search when a layout pass keeps the same size.
        if (width != oldWidth || height != oldHeight) adjustTextSize();
    }

    private void adjustTextSize() {
        // called by the TextView constructor before the fields are set
        if (checker == null) return;
        // Compound padding includes any drawables beside the text, so only the box left for the
        // text is tested.
        widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int heightLimit = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout the measured size is 0, so the full requested size is shown
        // until a real size is known.
        if (widthLimit <= 0 || heightLimit <= 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            return;
        }
        paint.set(getPaint());
        availableSpace.set(0, 0, widthLimit, heightLimit);
        // Sizes are truncated to whole pixels. best starts at the minimum, so text that fits at no
        // size is shown at 8sp.
        int low = (int) minTextSize, high = (int) maxTextSize, best = low;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            // With limits 21 to 48 and 37 as the largest size that fits, the tests run 34 fits, 41
            // too big, 37 fits, 39 too big, 38 too big, and best ends at 37.
            if (checker.testSize(mid, availableSpace) < 0) {
                best = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // Calls the TextView version on purpose: this class's override would overwrite maxTextSize
        // with the result and start the search again.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }
}
