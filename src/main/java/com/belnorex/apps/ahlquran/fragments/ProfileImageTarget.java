package com.belnorex.apps.ahlquran.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.f.b.b_2;

class ProfileImageTarget extends c_2<Bitmap> {


    final AdminInfoFragment fragment;

    ProfileImageTarget(AdminInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Bitmap resource, b_2<? super Bitmap> transition) {
        fragment.profileImage.setImageBitmap(resource);
        fragment.profileBitmap = resource;
    }

    @Override
    public void b(Drawable placeholder) {

    }

}
