/*
 * Adapts a Runnable to an animator listener so the action runs when an animation ends;
 * VideosFragment uses it on platforms without withEndAction.
 */
package com.belnorex.apps.ahlquran.Videos;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {

    final VideosFragment fragment;
    final Runnable runnable;

    AnimationEndListener(VideosFragment fragment, Runnable runnable) {

        this.fragment = fragment;
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // Animator also calls onAnimationEnd after a cancel, so the action runs then too.
        runnable.run();
    }
}
