package com.belnorex.apps.ahlquran.Students;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the loaded bitmap. It shows it in the profile view and keeps it as the selected photo
 * used later after a successful upload.
 */
class BitmapTarget extends c_2<Bitmap> {
	final StudentInfoFragment fragment;

	BitmapTarget(StudentInfoFragment studentInfoFragment) {
		this.fragment = studentInfoFragment;
	}

	@Override
	public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
		this.fragment.profileImage.setImageBitmap(bitmap);
		this.fragment.selectedPhoto = bitmap;
	}

	@Override
	public void b(Drawable drawable) {
	}
}
