/*
 * Glide target for the cropped picture: it displays the decoded bitmap in the profile view and
 * keeps it in profileBitmap, so the next sendUpdate uploads it as Base64.
 */
package com.belnorex.apps.ahlquran.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ProfileImageTarget extends CustomTarget<Bitmap> {


    final AdminInfoFragment fragment;

    ProfileImageTarget(AdminInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        fragment.profileImage.setImageBitmap(resource);
        fragment.profileBitmap = resource;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

}
