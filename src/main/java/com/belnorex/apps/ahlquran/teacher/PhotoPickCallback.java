/*
 * Receives the files chosen in the easyphotopicker flow and starts a UCrop screen for each one.
 * The crop uses a square ratio and the app's primary color on the toolbar, status bar, active
 * widgets and logo. Picker errors only print their stack trace, and cancelling does nothing.
 */
package com.belnorex.apps.ahlquran.teacher;

import android.net.Uri;

import com.belnorex.apps.ahlquran.R;
import com.yalantis.ucrop.UCrop;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

class PhotoPickCallback extends DefaultCallback {
    final TeacherInfoFragment fragment;

    PhotoPickCallback(TeacherInfoFragment teacherInfoFragment) {
        this.fragment = teacherInfoFragment;
    }

    @Override
    public void onImagePickerError(Throwable error, MediaSource source) {
        error.printStackTrace();
    }

    @Override
    public void onMediaFilesPicked(MediaFile[] mediaFiles, MediaSource source) {
        int length = mediaFiles.length;
        int i = 0;
        while (i < length) {
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(this.fragment.context.getResources().getColor(R.color.colorPrimary));
            options.setToolbarTitle("اختيار الصورة الشخصية");
            options.setStatusBarColor(this.fragment.context.getResources().getColor(R.color.colorPrimary));
            options.setToolbarWidgetColor(this.fragment.context.getResources().getColor(R.color.white));
            options.setActiveWidgetColor(this.fragment.context.getResources().getColor(R.color.colorPrimary));
            options.setLogoColor(this.fragment.context.getResources().getColor(R.color.colorPrimary));
            // The picked file is both the source and the destination, so the cropped image is
            // written over the original file.
            UCrop uCrop = UCrop.of(Uri.fromFile(mediaFiles[i].getFile()), Uri.fromFile(mediaFiles[i].getFile()));
            // Equal width and height values force a square crop.
            uCrop.withAspectRatio(16.0f, 16.0f);
            uCrop.withOptions(options);
            // UCrop starts on the fragment's activity, so the crop result is delivered to that
            // activity's onActivityResult and not to this callback.
            uCrop.start(this.fragment.getActivity());
            i++;
        }
    }

    @Override
    public void onCanceled(MediaSource source) {
    }
}
