/*
 * Multi-choice callback for the students dialog: it rebuilds the owner's studentIds from the
 * chosen row indices and shows the chosen names, shortened, in studentsView.
 */
package com.belnorex.apps.ahlquran.meeting;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class MeetingsMultiSelectListener implements MaterialDialog.ListCallbackMultiChoice {
    final AddMeetingFragment owner;
    final Map options;

    MeetingsMultiSelectListener(AddMeetingFragment owner, Map map) {
        this.owner=owner;
        this.options = map;
    }

    @Override
    public boolean onSelection( MaterialDialog dialog,  Integer[] which,  CharSequence[] text) {
        // Cleared first, so studentIds holds only this confirmation's choices.
        this.owner.studentIds.clear();
        String label = "";
        for( CharSequence num : text) {
            label = label + num+" | ";
        }
        // "Ali | Omar | Zaid | " has 20 characters and is kept whole; a label of 25 or more
        // characters is cut to its first 25 characters, followed by " ...".
        if (label.length()>=25) {
            label = label.substring(0, 25) + " ...";
        }
       for ( Integer num : which)
        {
            NamedItem namedItem = (NamedItem) options.get( num.intValue());
            this.owner.studentIds.add(Integer.valueOf(namedItem.getId()));
        }

        this.owner.studentsView.setText(label);

        return true;
    }
}
