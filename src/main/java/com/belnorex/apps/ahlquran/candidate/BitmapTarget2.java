package com.belnorex.apps.ahlquran.candidate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.f.b.b_2;

/**
 * Keeps the loaded bitmap as the fragment's thumbnail; a cleared load leaves the current thumbnail
 * unchanged.
 */
class BitmapTarget2 extends c_2<Bitmap> {
    final ParticipateFragment fragment;

    BitmapTarget2(ParticipateFragment participateFragment) {
        this.fragment = participateFragment;
    }

    @Override
    public void b(Drawable drawable) {
    }

    @Override
    public void a(final Bitmap bitmap, b_2<? super Bitmap> transition) {
        fragment.thumbnail = bitmap;
    }
}
