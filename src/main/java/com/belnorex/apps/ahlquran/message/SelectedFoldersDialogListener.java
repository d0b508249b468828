/*
 * Multi-choice dialog callback. It replaces the compose fragment's recipient ids with the ids of
 * the checked positions and writes a shortened list of their labels into receiversView. Returning
 * true accepts the selection.
 */
package com.belnorex.apps.ahlquran.message;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class SelectedFoldersDialogListener implements MaterialDialog.ListCallbackMultiChoice {

    final ComposeMessageFragment fragment;
    final Map folders;

    SelectedFoldersDialogListener( final ComposeMessageFragment fragment, final Map folders) {
        this.fragment = fragment;
        this.folders = folders;
    }

    @Override
    public boolean onSelection(
        MaterialDialog dialog, Integer[] which, CharSequence[] text
    ) {
        fragment.recipientIds.clear();
        String s = "";
        // Each label is followed by a separator, so checking A and B gives "A | B | " with a
        // trailing separator.
        for (CharSequence t : text)
            s += t + " | ";


        for (Integer pos : which) {


            // Checked positions are used as map keys, so the keys must match the dialog's row
            // indexes.
            NamedItem item = (NamedItem) folders.get(pos);

            fragment.recipientIds.add(item.getId());

        }

        // A summary of 25 or more characters is cut to its first 25 plus " ...". A 30-character
        // string becomes 25 characters followed by " ...".
        if (s.length() >= 25) {
            s = s.substring(0, 25) + " ...";
        }
        fragment.receiversView.setText(s);

        return true;
    }

}
