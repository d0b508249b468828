/*
 * Handles the photo picker's result by sending each picked file to a UCrop screen styled with the
 * app's colours and started from the fragment's activity. Picker errors are only printed, and a
 * cancel does nothing.
 */
package com.belnorex.apps.ahlquran.Students;

import android.net.Uri;

import com.belnorex.apps.ahlquran.R;
import com.yalantis.ucrop.UCrop;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

class ImagePickerCallback extends DefaultCallback {
	final StudentInfoFragment fragment;

	ImagePickerCallback(StudentInfoFragment studentInfoFragment) {
		this.fragment = studentInfoFragment;
	}

	@Override
	public void onMediaFilesPicked(MediaFile[] mediaFiles, MediaSource source) {
		int length = mediaFiles.length;
		// Each picked file starts its own crop screen, so picking several files opens several in
		// turn.
		for (int i = 0; i < length; i++) {
			UCrop.Options options = new UCrop.Options();
			options.setToolbarColor(this.fragment.context.getResources().getColor(R.color.colorPrimary));
			options.setToolbarTitle("اختيار الصورة الشخصية");
			options.setStatusBarColor(this.fragment.context.getResources().getColor(R.color.colorPrimary));
			options.setToolbarWidgetColor(this.fragment.context.getResources().getColor(R.color.white));
			options.setActiveWidgetColor(this.fragment.context.getResources().getColor(R.color.colorPrimary));
			options.setLogoColor(this.fragment.context.getResources().getColor(R.color.colorPrimary));
			// Source and destination are the same URI, so the cropped image overwrites the picked
			// file.
			UCrop crop = UCrop.of(Uri.fromFile(mediaFiles[i].getFile()), Uri.fromFile(mediaFiles[i].getFile()));
			// A 16 by 16 ratio is 1:1, which gives a square crop.
			crop.withAspectRatio(16.0f, 16.0f);
			crop.withOptions(options);
			crop.start(this.fragment.getActivity());
		}
	}

	@Override
	public void onImagePickerError(Throwable error, MediaSource source) {
		error.printStackTrace();
	}

	@Override
	public void onCanceled(MediaSource source) {
	}
}
