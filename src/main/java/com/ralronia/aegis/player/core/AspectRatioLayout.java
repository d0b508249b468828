/*
 * Reshapes a FrameLayout to a width-to-height ratio given through setAspectRatio, changing only
 * the sides the parent did not fix as EXACTLY. onMeasure first runs the normal FrameLayout
 * measure, then returns early when the ratio is zero or less or the measured box is already within
 * 1% of it. Otherwise it picks the final width and height and runs the measure again with exact
 * specs. setAspectRatio asks for a new layout pass only when the value changes, and debug logs
 * trace the provided, measured and final sizes.
 */
package com.ralronia.aegis.player.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralronia.aegis.player.core.util.Logger;

public class AspectRatioLayout extends FrameLayout {

    /**
     * Width divided by height; it starts at 0, which turns reshaping off until a positive value is
     * set.
     */
    private float aspectRatio;

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.debug("AutoSFL", "provided: "
                        + View.MeasureSpec.toString(widthMeasureSpec).replace("MeasureSpec: ", "")
                        + " x " + View.MeasureSpec.toString(heightMeasureSpec).replace
                        ("MeasureSpec: ", ""));
        // This measure runs first so that getMeasuredWidth and getMeasuredHeight hold the
        // FrameLayout result that the ratio is checked against.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectRatio <= 0) {
            return;
        }

        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = getMeasuredWidth();
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = getMeasuredHeight();

        Logger.debug("AutoSFL", "measured: " + widthSpecSize + " x " + heightSpecSize);

        // Example: with a ratio of 16/9 (about 1.778), a measured 1080x1080 gives measuredRatio 1
        // and percentDifference about 0.778, far past the 1% tolerance, so resizing goes on; a
        // measured 1920x1080 gives about 0 and returns.
        float measuredRatio = (float) widthSpecSize / heightSpecSize;
        float percentDifference = (aspectRatio / measuredRatio) - 1;
        float tolerance = 0.01f;

        if (Math.abs(percentDifference) <= tolerance) {
            // measured dims already match player aspect ratio
            Logger.debug("AutoSFL", "skip measure");
            return;
        }

        int width = widthSpecSize;
        int height = heightSpecSize;
        // When both modes are EXACTLY the measured sizes are kept, but they still go through the
        // exact re-measure below.
        if (widthSpecMode != MeasureSpec.EXACTLY || heightSpecMode != MeasureSpec.EXACTLY) {
            // only a dimension not fixed by the parent is changed to match the aspect ratio
            if (heightSpecMode != MeasureSpec.EXACTLY) {
                if (widthSpecMode != MeasureSpec.EXACTLY) {
                    // Both sides are free, so the side that is too large is shrunk. Example: ratio
                    // 1.778 at 1080x1080 compares 1080 > 1920, which is false, so height becomes
                    // 1080 / 1.778 = 607.
                    if (widthSpecSize > (heightSpecSize * aspectRatio)) {
                        width = (int) (heightSpecSize * aspectRatio);
                    } else {
                        height = (int) (widthSpecSize / aspectRatio);
                    }
                } else {
                    height = (int) (widthSpecSize / aspectRatio);
                }
            } else {
                width = (int) (heightSpecSize * aspectRatio);
            }
        }

        Logger.debug("AutoSFL", "final " + width + " x " + height);
        // Children are measured again with both sizes fixed, so they lay out inside the final box.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Sets the aspect ratio.
     *
     * @param widthHeightRatio The aspect ratio.
     */
    public void setAspectRatio(float widthHeightRatio) {
        // Floats are compared exactly, so setting the same value again does not call
        // requestLayout.
        if (this.aspectRatio != widthHeightRatio) {
            this.aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }
}
