/*
 * Cancel button of the same dialog: it only closes the dialog and leaves the fragment's fields and
 * data untouched, so nothing is saved.
 */
package com.belnorex.apps.ahlquran.Students;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DialogDismissListener implements View.OnClickListener {
	final NiftyDialogBuilder dialog;
	final StudentInfoFragment fragment;

	DialogDismissListener(StudentInfoFragment studentInfoFragment, NiftyDialogBuilder dialog) {
		this.fragment = studentInfoFragment;
		this.dialog = dialog;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
