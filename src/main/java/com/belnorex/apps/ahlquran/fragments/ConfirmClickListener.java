package com.belnorex.apps.ahlquran.fragments;

import android.view.View;

import com.belnorex.apps.ahlquran.MainActivity2;

import d.f.a.a.a.e_2;

class ConfirmClickListener implements View.OnClickListener {

    final AdminInfoFragment fragment;
    final e_2 dialog;

    ConfirmClickListener(AdminInfoFragment fragment,e_2 dialog) {
        this.fragment=fragment;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.sendUpdate(MainActivity2.adminId);
    }
}
