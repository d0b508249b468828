/*
 * Applies a halqa chosen from a list dialog: stores its id in the fragment, shows its text on the
 * course filter button and reloads the students for that halqa.
 */
package com.belnorex.apps.ahlquran.Students;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class MaterialListSelectionListener implements MaterialDialog.ListCallback {
	final Map items;
	final StudentsFragment fragment;

	MaterialListSelectionListener(StudentsFragment studentsFragment, Map map) {
		this.fragment = studentsFragment;
		this.items = map;
	}

	@Override // com.afollestad.materialdialogs.MaterialDialog.ListCallback
	public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence text) {
		// The map must be keyed by list position as an Integer; a missing key gives null and the
		// getId call fails.
		NamedItem item = (NamedItem) this.items.get(position);
		item.getId();
		this.fragment.selectedHalqaId = item.getId();
		this.fragment.courseFilterButton.setText(text);
		this.fragment.loadStudents();
	}
}
