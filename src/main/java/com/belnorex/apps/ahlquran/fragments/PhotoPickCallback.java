/*
 * Receives the images chosen through EasyImage and sends each one to the UCrop cropping screen,
 * styled in the app's colours. UCrop's result then arrives in AdminInfoFragment.onActivityResult,
 * which loads it as the new profile picture.
 */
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
        // Starts one crop per picked file, and each cropped result that comes back replaces the
        // previously loaded picture.
        for (MediaFile imageFile : imageFiles) {

            UCrop.Options uCropOptions = new UCrop.Options();
            uCropOptions.setToolbarColor(fragment.activityContext.getResources().getColor(R.color.colorPrimary));
            uCropOptions.setToolbarTitle("اختيار الصورة الشخصية");
            uCropOptions.setStatusBarColor(fragment.activityContext.getResources().getColor(R.color.colorPrimary));
            uCropOptions.setToolbarWidgetColor(fragment.activityContext.getResources().getColor(R.color.white));
            uCropOptions.setActiveWidgetColor(fragment.activityContext.getResources().getColor(R.color.colorPrimary));
            uCropOptions.setLogoColor(fragment.activityContext.getResources().getColor(R.color.colorPrimary));

            // the cropped image overwrites the picked file
            UCrop uCrop = UCrop.of(Uri.fromFile(imageFile.getFile()), Uri.fromFile(imageFile.getFile()));
            // A 16:16 ratio is 1:1, so the crop is square and fits the circular profile view.
            uCrop.withAspectRatio(16, 16);
            uCrop.withOptions(uCropOptions);
            uCrop.start(fragment.getActivity());


        }

    }

    @Override
    public void onImagePickerError(Throwable error, MediaSource source) {
       // Errors are only printed; the user sees no message and the current picture stays.
       error.printStackTrace();
    }

    @Override
    public void onCanceled(MediaSource source) {

    }

}
