/*
 * Ties a ViewPager to a CardSource so that, during a swipe, the card being left and the card being
 * approached trade elevation, and also trade scale between 1.0 and 1.1 while expanded. The
 * constructor registers this object as the pager's page-change listener, and onPageScrolled
 * compares each offset with lastOffset to tell the swipe direction. setExpanded animates only the
 * current card, and only when the flag actually changes. The transformer and the other page
 * callbacks do nothing.
 */
package com.belnorex.apps.ahlquran.cards;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

public class CardScaleListener
        implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private ViewPager pager;
    private CardSource source;
    /**
     * Offset from the previous onPageScrolled call, starting at 0; a smaller new offset means the
     * swipe is going left.
     */
    private float lastOffset;

    /**
     * When true, scrolling changes scale as well as elevation; when false, only elevation changes.
     */
    private boolean expanded;

    public CardScaleListener(ViewPager pager, CardSource source) {
        this.pager = pager;
        this.pager.addOnPageChangeListener(this);
        this.source = source;
    }

    /**
     * The animation to 1.1 or 1.0 runs only on a false-to-true or true-to-false change, so
     * repeating the same value leaves the views alone.
     */
    public void setExpanded(boolean expanded) {
        if (this.expanded && !expanded) {
            CardView view = this.source.getCardAt(this.pager.getCurrentItem());
            if (view != null) {
                view.animate().scaleY(1.0f);
                view.animate().scaleX(1.0f);
            }
        } else if (!this.expanded && expanded) {
            CardView view = this.source.getCardAt(this.pager.getCurrentItem());
            if (view != null) {
                view.animate().scaleY(1.1f);
                view.animate().scaleX(1.1f);
            }
        }
        this.expanded = expanded;
    }

    // Shrinks and lowers the card being left while enlarging and raising the card being approached.
    @Override
    public void onPageScrolled(int position, float offset, int pixelOffset) {

        float realOffset;
        int nextPosition;
        int currentPosition;
        float scale;

        float baseElevation = this.source.getBaseElevation();

        // Going left, the card at position+1 is the one being left, and realOffset = 1 - offset
        // makes progress still rise from 0 to 1; for example, offset 0.7 after 0.8 gives current
        // position+1 and realOffset 0.3.
        boolean goingLeft = lastOffset > offset;
        if (goingLeft) {
            currentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - offset;
        } else {
            nextPosition = position + 1;
            currentPosition = position;
            realOffset = offset;
        }

        // On the last page, position+1 equals getCount(), so the call returns without touching any
        // card.
        if(nextPosition > this.source.getCount() - 1
                || currentPosition > this.source.getCount() -1){
            return;
        }

        CardView currentCard = this.source.getCardAt(currentPosition);

        if (currentCard != null) {
            if (expanded) {
                // realOffset 0 gives 1.1, 0.5 gives 1.05 and 1 gives 1.0, while the next card
                // mirrors this.
                scale = (float) (1 + 0.1 * (1 - realOffset));
                currentCard.setScaleX(scale);
                currentCard.setScaleY(scale);
            }

            // With base 2 and realOffset 0.25, the current card gets 2+10*0.75=9.5 and the next
            // card gets 2+10*0.25=4.5.
            currentCard.setCardElevation(baseElevation + baseElevation * 5 * (1 - realOffset));
        }

        CardView nextCard = this.source.getCardAt(nextPosition);

        if (nextCard != null) {
            if (expanded) {
                scale = (float) (1 + 0.1 * (realOffset));
                nextCard.setScaleX(scale);
                nextCard.setScaleY(scale);
            }
            nextCard.setCardElevation(baseElevation + 5 * baseElevation * realOffset);
        }

        lastOffset = offset;
    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }

    @Override
    public void onPageSelected(int value) {

    }

    @Override
    public void transformPage(View page, float position) {
    }

    public interface CardSource {
        float getBaseElevation();

        CardView getCardAt(int position);

        int getCount();
    }
}
