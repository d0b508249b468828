/*
 * Click handler that asks the students fragment to show its halqa picker.
 */
package com.belnorex.apps.ahlquran.Students;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final StudentsFragment fragment;

	RefreshClickListener(StudentsFragment studentsFragment) {
		this.fragment = studentsFragment;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		this.fragment.showHalqaPicker();
	}
}
