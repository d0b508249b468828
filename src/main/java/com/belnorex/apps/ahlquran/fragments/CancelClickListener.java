package com.belnorex.apps.ahlquran.fragments;

import android.view.View;

import d.f.a.a.a.e_2;

class CancelClickListener implements View.OnClickListener {
    final AdminInfoFragment fragment;

    final e_2 dialog;

    CancelClickListener(AdminInfoFragment fragment, e_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
