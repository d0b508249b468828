/*
 * Handles a pick in the course list dialog. It looks the choice up by its list position, stores
 * its id as the fragment's selected course and shows its text on the filter button. If any date
 * part is still empty text it opens the date picker; otherwise it loads attendance for the stored
 * date.
 */
package com.belnorex.apps.ahlquran.attendance;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class OptionSelectionListener implements MaterialDialog.ListCallback {
    final AttendanceFragment owner;
    final Map<Integer, NamedItem> options;

    OptionSelectionListener(AttendanceFragment owner, Map<Integer, NamedItem> centerCoursesOptions) {

        this.owner = owner;
        this.options = centerCoursesOptions;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        NamedItem selectedItem = options.get(position);
        selectedItem.getId();
        owner.selectedCourseId=selectedItem.getId();
        owner.filterButton.setText(text);
        if (owner.monthText.equals("")||owner.dayText.equals("")||owner.yearText.equals(""))
        {

            owner.showDatePicker();

        }
        else {
            owner.loadAttendance();

        }
    }
}
