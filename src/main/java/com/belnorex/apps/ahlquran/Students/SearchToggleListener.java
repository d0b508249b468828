/*
 * Shows and focuses the search view when it is hidden, and hides it on any other click.
 */
package com.belnorex.apps.ahlquran.Students;

import android.view.View;

class SearchToggleListener implements View.OnClickListener {
	final StudentsFragment fragment;

	SearchToggleListener(StudentsFragment studentsFragment) {
		this.fragment = studentsFragment;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		// 8 is View.GONE, so an INVISIBLE view takes the hide path instead. setIconified(false)
		// expands the field so it is ready for typing.
		if (this.fragment.searchView.getVisibility() == 8) {
			this.fragment.searchView.setIconifiedByDefault(true);
			this.fragment.searchView.setFocusable(true);
			this.fragment.searchView.setIconified(false);
			this.fragment.searchView.requestFocusFromTouch();
			this.fragment.searchView.setVisibility(View.VISIBLE);
			return;
		}
		this.fragment.searchView.setVisibility(View.GONE);
	}
}
