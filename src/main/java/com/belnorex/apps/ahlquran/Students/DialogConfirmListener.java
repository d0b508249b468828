/*
 * Confirm button of a dialog: closes the dialog, then asks the fragment to save the student's
 * details.
 */
package com.belnorex.apps.ahlquran.Students;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DialogConfirmListener implements View.OnClickListener {
	final NiftyDialogBuilder dialog;
	final StudentInfoFragment fragment;

	DialogConfirmListener(StudentInfoFragment studentInfoFragment, NiftyDialogBuilder dialog) {
		this.fragment = studentInfoFragment;
		this.dialog = dialog;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		// The dialog is closed before saving starts, so it is gone even if the save throws.
		this.dialog.dismiss();
		this.fragment.saveStudentInfos();
	}
}
