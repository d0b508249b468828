package com.belnorex.apps.ahlquran.teacher;

import android.view.View;

import com.belnorex.apps.ahlquran.MainActivity2;

import d.f.a.a.a.e_2;

class SyncClickListener implements View.OnClickListener {
    final e_2 dialog;
    final TeacherInfoFragment fragment;

    SyncClickListener(TeacherInfoFragment teacherInfoFragment, e_2 dialog) {
        this.fragment = teacherInfoFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.saveTeacherInfo(MainActivity2.teacherId);
    }
}
