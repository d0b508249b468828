/*
 * Filters the fragment's student list as the search text changes, without regard to case, and
 * shows the matches through the adapter. Blank text restores the full list.
 */
package com.belnorex.apps.ahlquran.Students;

import android.widget.SearchView;

import com.belnorex.apps.ahlquran.model.Student;

import java.util.ArrayList;
import java.util.List;

class SearchQueryListener implements SearchView.OnQueryTextListener {
	final StudentsFragment fragment;

	SearchQueryListener(StudentsFragment studentsFragment) {
		this.fragment = studentsFragment;
	}

	@Override // android.widget.SearchView.OnQueryTextListener
	public boolean onQueryTextChange(String text) {
		// Only the emptiness test trims. Matching uses the untrimmed lowercased text, so "ali "
		// does not match a first name "ali" on its own but does match the full name "ali x".
		if (text != null && !text.trim().isEmpty()) {
			String query = text.toLowerCase();
			List<Student> matches = new ArrayList<>();
			for (Student student : this.fragment.students) {
				// First and last names must be non-null, or toLowerCase throws.
				String firstName = student.getFirstname().toLowerCase();
				String lastName = student.getLastname().toLowerCase();
				String fullName = firstName + " " + lastName;
				if (firstName.contains(query) || lastName.contains(query) || fullName.contains(query)) {
					matches.add(student);
				}
			}
			this.fragment.adapter.clearStudents();
			this.fragment.adapter.addStudents(matches);
			return true;
		}
		this.fragment.adapter.replaceStudents(this.fragment.students);
		return false;
	}

	@Override // android.widget.SearchView.OnQueryTextListener
	public boolean onQueryTextSubmit(String text) {
		return true;
	}
}
