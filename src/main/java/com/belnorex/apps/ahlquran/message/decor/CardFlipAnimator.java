/*
 * Plays a card-flip between two views using four animator resources. Each call reloads all four
 * sets and retargets them at the views passed in. The forward pair runs the left-in animator on
 * front together with right-out on back. The reverse pair runs right-in on back with left-out on
 * front. showFront picks which pair starts.
 */
package com.belnorex.apps.ahlquran.message.decor;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import com.belnorex.apps.ahlquran.R;

public class CardFlipAnimator {

    /**
     * These static fields are overwritten on every flip call, so each call works with freshly
     * inflated sets.
     */
    private static AnimatorSet leftInSet;
    private static AnimatorSet rightOutSet;
    private static AnimatorSet leftOutSet;
    private static AnimatorSet rightInSet;

    public static void  flip(Context context, View front, View back, boolean showFront) {

        leftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context,R.animator.card_flip_left_in);
        rightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context,R.animator.card_flip_right_out);
        leftOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context,R.animator.card_flip_left_out);
        rightInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context,R.animator.card_flip_right_in);
        // Both combined sets are built on every call, but only the one chosen below is started.
        final AnimatorSet forwardSet = new AnimatorSet();
        AnimatorSet reverseSet = new AnimatorSet();

        leftInSet.setTarget(front);
        rightOutSet.setTarget(back);
        forwardSet.playTogether(leftInSet, rightOutSet);

        leftOutSet.setTarget(front);
        rightInSet.setTarget(back);
        reverseSet.playTogether(rightInSet, leftOutSet);

        if (showFront){
            forwardSet.start();
        } else {
            reverseSet.start();
        }
    }
}
