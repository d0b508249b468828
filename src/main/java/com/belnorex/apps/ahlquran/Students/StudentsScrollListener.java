/*
 * Connects the endless-scroll helper to the students fragment: the loading and last-page states
 * are read from the fragment's loading and finished flags.
 */
package com.belnorex.apps.ahlquran.Students;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belnorex.apps.ahlquran.Utils.EndlessScrollListener;

class StudentsScrollListener extends EndlessScrollListener {
	final StudentsFragment fragment;

	StudentsScrollListener(StudentsFragment studentsFragment, GridLayoutManager gridLayoutManager) {
		super(gridLayoutManager);
		this.fragment = studentsFragment;
	}

	@Override // com.belnorex.apps.ahlquran.Utils.EndlessScrollListener
	public boolean isLoading() {
		return this.fragment.loading;
	}

	@Override // com.belnorex.apps.ahlquran.Utils.EndlessScrollListener
	public boolean isLastPage() {
		return this.fragment.finished;
	}

	@Override // com.belnorex.apps.ahlquran.Utils.EndlessScrollListener
	protected void loadMoreItems() {
		StudentsFragment studentsFragment = this.fragment;
		// No request is made here. It marks the list finished and moves to the next page, so
		// isLastPage reports true from then on.
		studentsFragment.finished = true;
		studentsFragment.page++;
	}
}
