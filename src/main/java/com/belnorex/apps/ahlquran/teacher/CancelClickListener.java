/*
 * Click handler for a NiftyDialogBuilder dialog that only dismisses that dialog. The fragment
 * reference it keeps is not used.
 */
package com.belnorex.apps.ahlquran.teacher;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class CancelClickListener implements View.OnClickListener {
    final NiftyDialogBuilder dialog;
    final TeacherInfoFragment fragment;

    CancelClickListener(TeacherInfoFragment teacherInfoFragment, NiftyDialogBuilder dialog) {
        this.fragment = teacherInfoFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
