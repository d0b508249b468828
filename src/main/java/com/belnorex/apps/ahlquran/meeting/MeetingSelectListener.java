/*
 * Single-choice callback for the course list: it maps the chosen row to a NamedItem in options,
 * stores that item's id as courseId, and copies the row text into courseView, name and nameEdit.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class MeetingSelectListener implements MaterialDialog.ListCallback {
    final AddMeetingFragment owner;
    final Map options;

    MeetingSelectListener( AddMeetingFragment owner, Map map) {
        this.owner=owner;
        this.options = map;
    }

    @Override
    public void onSelection( MaterialDialog dialog,  View view, int which,  CharSequence text) {
        // Choosing a course clears studentIds and the students label, so students must be picked
        // again after each course change.
        this.owner.studentIds.clear();
        this.owner.studentsView.setText("");
        // The row index is boxed to an Integer key, so options must be keyed by list position.
        NamedItem namedItem = (NamedItem) options.get( which);
        this.owner.courseId=namedItem.getId();
        this.owner.courseView.setText(""+text);
        this.owner.name = "" + text;
        this.owner.nameEdit.setText(this.owner.name);
    }
}
