package com.belnorex.apps.ahlquran.meeting;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Joins the chosen texts with " | " and shows them in the fragment's selection view.
 */
class SelectionTextListener implements MaterialDialog.ListCallbackMultiChoice {
    final AddMeetingFragment owner;

    SelectionTextListener(AddMeetingFragment owner) {
        this.owner=owner;
    }

    @Override
    public boolean onSelection( MaterialDialog dialog,  Integer[] indices,  CharSequence[] texts) {
        this.owner.selectedNames = "";
        for( CharSequence text : texts) {
            owner.selectedNames = owner.selectedNames + text+" | ";
        }
        // Drops the trailing " | " separator; with nothing selected the string stays empty.
        if (this.owner.selectedNames.length() > 3) {
            owner.selectedNames = owner.selectedNames.substring(0, owner.selectedNames.length() - 3);
        }
        owner.selectionView.setText(this.owner.selectedNames);
        return true;
    }
}
