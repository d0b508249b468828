package com.belnorex.apps.ahlquran.Students;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * Only closes the dialog. Nothing is saved.
 */
class DialogDismissListener implements View.OnClickListener {
	final e_2 dialog;
	final StudentInfoFragment fragment;

	DialogDismissListener(StudentInfoFragment studentInfoFragment, e_2 dialog) {
		this.fragment = studentInfoFragment;
		this.dialog = dialog;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
