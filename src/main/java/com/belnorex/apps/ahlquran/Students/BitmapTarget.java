/*
 * Receives a Glide-loaded bitmap, shows it in the fragment's profile image and keeps it as the
 * fragment's selected photo, which the upload reply later puts into the main avatar.
 */
package com.belnorex.apps.ahlquran.Students;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class BitmapTarget extends CustomTarget<Bitmap> {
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
	public void onLoadCleared(Drawable drawable) {
	}
}
