package com.belnorex.apps.ahlquran.Students;

import android.view.View;

/**
 * Sets the parent's mobile number as the fragment's phone number, then passes it to the fragment's
 * callPhoneWithPermission.
 */
class ChangeModeClickListener implements View.OnClickListener {
	final StudentInfoFragment fragment;

	ChangeModeClickListener(StudentInfoFragment studentInfoFragment) {
		this.fragment = studentInfoFragment;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		StudentInfoFragment studentInfoFragment = this.fragment;
		studentInfoFragment.phoneNumber = studentInfoFragment.parentMobile;
		StudentInfoFragment infoFragment = this.fragment;
		infoFragment.callPhoneWithPermission(infoFragment.phoneNumber);
	}
}
