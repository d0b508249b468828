/*
 * RecyclerView decoration that draws the theme's list divider drawable after each child and
 * reserves space for it. The constructor reads android.R.attr.listDivider from the context's theme
 * and checks the orientation. getItemOffsets adds room below each item in vertical lists or to the
 * right in horizontal ones, and onDraw paints the divider into that room before the items are
 * drawn.
 */
package com.belnorex.apps.ahlquran.message.decor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{

    private static final int[] attributes = new int[] { android.R.attr.listDivider };
    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orient) {

        // The TypedArray is recycled right after the drawable is read, as the platform requires
        // for obtained styled attributes.
        TypedArray styledAttributes = context.obtainStyledAttributes(attributes);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        setOrientation(orient);
    }

    private void setOrientation(int orient) {

        // Only the LinearLayoutManager orientation constants are accepted; any other int throws at
        // construction.
        if (orient != LinearLayoutManager.HORIZONTAL && orient != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }

        orientation = orient;
    }

    /**
     * Draws vertical bars for horizontal lists, each spanning the padded height and starting at
     * the child's right edge plus its right margin. For example, right 200, margin 8 and an
     * intrinsic height of 2 give x bounds 208 to 210.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {

        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childNum = parent.getChildCount();
        for(int i=0;i < childNum;i++){
            View view = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            int length = view.getRight() + params.rightMargin;
            int right = length + divider.getIntrinsicHeight();

            divider.setBounds(length, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Draws horizontal bars for vertical lists across the padded width, starting at the child's
     * bottom plus its bottom margin. For example, bottom 300, margin 4 and an intrinsic height of
     * 2 give y bounds 304 to 306.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childNum = parent.getChildCount();
        for(int i=0;i < childNum;i++){
            View view = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            int top = view.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // A vertical list needs horizontal lines between rows, which is why a VERTICAL orientation
        // calls drawHorizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(canvas, parent);
        } else {
            drawVertical(canvas, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical lists reserve the drawable's intrinsic height below each item, and
            // horizontal lists reserve its intrinsic width to the right, so the divider lands in
            // space outside the item's content.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
