package com.belnorex.apps.ahlquran.teacher;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.f.b.b_2;

class AvatarTarget extends c_2<Bitmap> {
    final TeacherInfoFragment fragment;

    AvatarTarget(TeacherInfoFragment teacherInfoFragment) {
        this.fragment = teacherInfoFragment;
    }

    @Override
    public void b(Drawable drawable) {
    }

    @Override
    public void a(Bitmap bitmap, b_2<? super Bitmap> transition) {
        this.fragment.profileImage.setImageBitmap(bitmap);
        this.fragment.photoBitmap = bitmap;
    }
}
