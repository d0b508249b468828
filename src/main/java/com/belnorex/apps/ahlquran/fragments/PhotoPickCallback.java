package com.belnorex.apps.ahlquran.fragments;

import android.net.Uri;

import com.belnorex.apps.ahlquran.R;
import com.yalantis.ucrop.UCrop;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

class PhotoPickCallback extends DefaultCallback {

    final AdminInfoFragment fragment;
    PhotoPickCallback(AdminInfoFragment adminInfoFragment) {
         this.fragment=adminInfoFragment;
    }

    @Override
    public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
        for (MediaFile imageFile : imageFiles) {

            UCrop.Options uCropOptions = new UCrop.Options();
            uCropOptions.c(fragment.activityContext.getResources().getColor(R.color.colorPrimary));
            uCropOptions.a("اختيار الصورة الشخصية");
            uCropOptions.b(fragment.activityContext.getResources().getColor(R.color.colorPrimary));
            uCropOptions.e(fragment.activityContext.getResources().getColor(R.color.white));
            uCropOptions.a(fragment.activityContext.getResources().getColor(R.color.colorPrimary));
            uCropOptions.d(fragment.activityContext.getResources().getColor(R.color.colorPrimary));

            // the cropped image overwrites the picked file
            UCrop uCrop = UCrop.of(Uri.fromFile(imageFile.i()), Uri.fromFile(imageFile.i()));
            uCrop.withAspectRatio(16, 16);
            uCrop.withOptions(uCropOptions);
            uCrop.a(fragment.getActivity());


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
