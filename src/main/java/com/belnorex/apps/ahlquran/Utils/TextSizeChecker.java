/*
 * Tests whether an AutoResizeTextView's text fits a given space at a given size. It sets the
 * view's paint to that size, measures the text's width and height, and compares them with the
 * available rectangle. Single-line views are measured directly. Others are laid out with
 * StaticLayout at the view's width limit, which also rejects too many lines or any line break the
 * view does not accept as a word wrap.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

class TextSizeChecker implements AutoResizeTextView.AutoSizeChecker {
    final AutoResizeTextView view;
    final RectF textBounds;

    TextSizeChecker(AutoResizeTextView textView) {
        this.view = textView;
        this.textBounds = new RectF();
    }

    // Returns -1 when the text fits into availableSpace at this size, 1 when it is too big.
    @Override
    @TargetApi(16)
    public int testSize(int size, RectF availableSpace) {
        this.view.paint.setTextSize((float) size);
        // The transformation method is applied first, so the text measured is the text the view
        // actually shows.
        String text = this.view.getTransformationMethod() != null ? this.view.getTransformationMethod().getTransformation(this.view.getText(), this.view).toString() : this.view.getText().toString();
        // Starts as a single-line flag (1 or 0) and is later reused to hold the widest line width.
        int maxLines;
        if (this.view.getMaxLines() == 1) {
            maxLines = 1;
        } else {
            maxLines = 0;
        }
        if (maxLines != 0) {
            this.textBounds.bottom = (float) this.view.paint.getFontSpacing();
            this.textBounds.right = this.view.paint.measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, this.view.paint, this.view.widthLimit, Layout.Alignment.ALIGN_NORMAL, this.view.spacingMult, this.view.spacingAdd, true);
            // A getMaxLines() of -1 is treated as no line limit.
            if (!(this.view.getMaxLines() == -1 || layout.getLineCount() <= this.view.getMaxLines())) {
                return 1;
            }
            this.textBounds.bottom = (float) layout.getHeight();
            maxLines = -1;
            int i = 0;
            int lineCount = layout.getLineCount();
            while (i < lineCount) {
                int last = layout.getLineEnd(i);
                // The last line is skipped because no break follows it, and last > 0 keeps
                // charAt(last - 1) in range.
                if (i < lineCount - 1 && last > 0 && !this.view.isValidWordWrap(text.charAt(last - 1), text.charAt(last))) {
                    return 1;
                }
                if (maxLines < ((int) layout.getLineRight(i)) - ((int) layout.getLineLeft(i))) {
                    maxLines = ((int) layout.getLineRight(i)) - ((int) layout.getLineLeft(i));
                }
                i++;
            }
            this.textBounds.right = (float) maxLines;
        }
        // The bounds are moved to the origin so contains compares sizes. For example, an
        // availableSpace of (0,0,200,50) holds bounds of 180×48, giving -1.
        this.textBounds.offsetTo(0.0f, 0.0f);
        return availableSpace.contains(this.textBounds) ? -1 : 1;
    }
}
