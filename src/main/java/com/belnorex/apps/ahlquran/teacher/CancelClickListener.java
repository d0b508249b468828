package com.belnorex.apps.ahlquran.teacher;

import android.view.View;

import d.f.a.a.a.e_2;

class CancelClickListener implements View.OnClickListener {
    final e_2 dialog;
    final TeacherInfoFragment fragment;

    CancelClickListener(TeacherInfoFragment teacherInfoFragment, e_2 dialog) {
        this.fragment = teacherInfoFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
