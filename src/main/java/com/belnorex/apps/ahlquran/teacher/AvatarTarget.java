/*
 * Receives the Bitmap that Glide loaded, shows it in the fragment's profileImage and keeps it in
 * photoBitmap, which UploadCallback later puts into the main avatar after a successful update.
 * Clearing the load does nothing.
 */
package com.belnorex.apps.ahlquran.teacher;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class AvatarTarget extends CustomTarget<Bitmap> {
    final TeacherInfoFragment fragment;

    AvatarTarget(TeacherInfoFragment teacherInfoFragment) {
        this.fragment = teacherInfoFragment;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.fragment.profileImage.setImageBitmap(bitmap);
        this.fragment.photoBitmap = bitmap;
    }
}
