/*
 * Glide target that hands each loaded bitmap straight to the owning ParticipateFragment by writing
 * its thumbnail field.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class BitmapTarget2 extends CustomTarget<Bitmap> {
    final ParticipateFragment fragment;

    BitmapTarget2(ParticipateFragment participateFragment) {
        this.fragment = participateFragment;
    }

    /**
     * Does nothing on clear, so thumbnail keeps the last delivered bitmap after Glide releases the
     * load.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
        fragment.thumbnail = bitmap;
    }
}
