/*
 * Single-choice dialog callback that empties the compose fragment's recipients, stores the chosen
 * item's id as selectedHalqa and then opens the student picker. The id is stored before
 * showStudentPicker runs, so that picker sees the new value.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class SingleFolderListener implements MaterialDialog.ListCallback {

    final ComposeMessageFragment fragment;
    final Map folders;

    SingleFolderListener( final ComposeMessageFragment fragment, final Map folders ) {
        this.fragment = fragment;
        this.folders = folders;
    }

    @Override
    public void onSelection( MaterialDialog dialog, View itemView, int which, CharSequence text ) {

        fragment.recipientIds.clear();
        // The clicked row index is used as the map key and must map to a NamedItem.
        NamedItem item = (NamedItem) folders.get(which);
        fragment.selectedHalqa = item.getId();
        fragment.showStudentPicker();

    }
}
