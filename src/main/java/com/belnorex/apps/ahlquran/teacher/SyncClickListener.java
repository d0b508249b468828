/*
 * Confirms a dialog action. It dismisses the dialog first and then asks the fragment to save the
 * teacher's info for MainActivity2.teacherId.
 */
package com.belnorex.apps.ahlquran.teacher;

import android.view.View;

import com.belnorex.apps.ahlquran.MainActivity2;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class SyncClickListener implements View.OnClickListener {
    final NiftyDialogBuilder dialog;
    final TeacherInfoFragment fragment;

    SyncClickListener(TeacherInfoFragment teacherInfoFragment, NiftyDialogBuilder dialog) {
        this.fragment = teacherInfoFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.saveTeacherInfo(MainActivity2.teacherId);
    }
}
