/*
 * Handles a single pick from the category list dialog. It empties the compose fragment's recipient
 * ids, stores the chosen item's id as selectedCategory, and opens the picker that id calls for.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class FolderSelectListener implements MaterialDialog.ListCallback {

    final ComposeMessageFragment fragment;
    final Map                    folders;

    FolderSelectListener( final ComposeMessageFragment fragment, final Map folders ) {
        this.fragment = fragment;
        this.folders = folders;
    }

    @Override
    public void onSelection(
        MaterialDialog dialog, View itemView, int which, CharSequence text
    ) {
        // Cleared first so that ids picked under an earlier category don't carry into the new one.
        fragment.recipientIds.clear();
        // The clicked row index is the map key, so the map's keys must be Integer positions that
        // match the dialog's rows.
        NamedItem item = (NamedItem) folders.get(which);
        fragment.selectedCategory = item.getId();

        // Any id other than 2, 5 or 4 only sets the category and leaves the recipients empty.
        if (fragment.selectedCategory == 2) {

            fragment.showRecipientList(2);

        } else if (fragment.selectedCategory == 5) {

            fragment.showTeacherPicker();

        } else if (fragment.selectedCategory == 4) {

            fragment.showHalqaPicker();

        }

    }
}
