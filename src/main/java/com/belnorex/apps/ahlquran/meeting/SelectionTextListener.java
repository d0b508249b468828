/*
 * Multi-choice callback for the day list: it joins the chosen texts with " | " into the owner's
 * days and shows the result in dayView.
 */
package com.belnorex.apps.ahlquran.meeting;

import com.afollestad.materialdialogs.MaterialDialog;

class SelectionTextListener implements MaterialDialog.ListCallbackMultiChoice {
    final AddMeetingFragment owner;

    SelectionTextListener(AddMeetingFragment owner) {
        this.owner=owner;
    }

    @Override
    public boolean onSelection( MaterialDialog dialog,  Integer[] indices,  CharSequence[] texts) {
        this.owner.days = "";
        for( CharSequence text : texts) {
            owner.days = owner.days + text+" | ";
        }
        // This drops the trailing separator: "Mon | Wed | " (12 characters) becomes "Mon | Wed".
        // An empty selection leaves "".
        if (this.owner.days.length() > 3) {
            owner.days = owner.days.substring(0, owner.days.length() - 3);
        }
        owner.dayView.setText(this.owner.days);
        return true;
    }
}
