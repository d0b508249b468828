/*
 * Works like AspectRatioLayout, but an integer resize mode picks which side is adjusted instead of
 * which measure specs are exact. onMeasure takes FrameLayout's measurement and returns early in
 * three cases: mode 3, a ratio of zero or less, or a box already within 1% of the ratio. Otherwise
 * it changes one side and measures again with exact specs. Both setters ask for a new layout only
 * when the value changes.
 */
package com.ralronia.aegis.player.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralronia.aegis.player.core.util.Logger;

/**
 * A {@link FrameLayout} that resizes itself to match a specified aspect ratio.
 *
 */
public final class ResizeModeLayout extends FrameLayout {

    private float aspectRatio;
    /**
     * Mode 0, the default, and any mode not listed in the switch use the default branch.
     */
    private int resizeMode = 0;

    public ResizeModeLayout(Context context) {
        this(context, null);
    }

    public ResizeModeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getResizeMode() {
        return resizeMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringBuilder providedSpecs = new StringBuilder();
        providedSpecs.append(View.MeasureSpec.toString(widthMeasureSpec).replace("MeasureSpec: ", "")).append(" x ").append
                (View.MeasureSpec.toString(heightMeasureSpec).replace("MeasureSpec: ", ""));
        Logger.debug("ARFL", "provided: " + providedSpecs);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // resize mode 3 keeps the size measured by the parent
        if (resizeMode == 3 || aspectRatio <= 0) {
            return;
        }

        int parentMeasuredWidth = getMeasuredWidth();
        int parentMeasuredHeight = getMeasuredHeight();

        float measuredRatio = (float) parentMeasuredWidth / parentMeasuredHeight;
        // This is positive when the content is wider than the measured box: a ratio of 2.0 in a
        // 1000x1000 box gives 1.0, and a ratio of 0.5 gives -0.5.
        float percentDifference = (aspectRatio / measuredRatio) - 1;
        float tolerance = 0.01f;

        if (Math.abs(percentDifference) <= tolerance) {
            // measured dims already match player aspect ratio
            Logger.debug("ARFL", "skip measure");
            return;
        }

        int goalWidth = parentMeasuredWidth;
        int goalHeight = parentMeasuredHeight;

        switch (resizeMode) {
            // Mode 1 keeps the width and derives the height, and mode 2 keeps the height and
            // derives the width, so the derived side can exceed the parent's size.
            case 1:
                goalHeight = (int) (parentMeasuredWidth / aspectRatio);
                break;
            case 2:
                goalWidth = (int) (parentMeasuredHeight * aspectRatio);
                break;
            // Mode 4 grows the short side to match: a ratio of 2 in a 1000x1000 box becomes
            // 2000x1000.
            case 4:
                if (percentDifference > 0) {
                    goalWidth = (int) (parentMeasuredHeight * aspectRatio);
                } else {
                    goalHeight = (int) (parentMeasuredWidth / aspectRatio);
                }
                break;
            // The default fits the box inside the measured size: a ratio of 2 in a 1000x1000 box
            // becomes 1000x500, and a ratio of 0.5 becomes 500x1000.
            default:
                if (percentDifference > 0) {
                    goalHeight = (int) (parentMeasuredWidth / aspectRatio);
                } else {
                    goalWidth = (int) (parentMeasuredHeight * aspectRatio);
                }
                break;
        }

        Logger.debug("ARFL", "final " + goalWidth + " x " + goalHeight);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(goalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(goalHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Sets the aspect ratio that this layout should attempt to match.
     *
     * @param widthHeightRatio The width to height ratio.
     */
    public void setAspectRatio(float widthHeightRatio) {
        if (this.aspectRatio != widthHeightRatio) {
            this.aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    /**
     * Modes are raw ints; any value other than 1 to 4 behaves like 0.
     */
    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }
}
