/*
 * Multi-choice dialog callback that rebuilds the compose fragment's recipient ids from the checked
 * positions. It shows the joined labels, cut to a short summary, in receiversView. Returning true
 * lets the dialog keep the selection.
 */
package com.belnorex.apps.ahlquran.message;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class SelectedFoldersListener implements MaterialDialog.ListCallbackMultiChoice {

    final ComposeMessageFragment fragment;
    final Map folders;

    SelectedFoldersListener( final ComposeMessageFragment fragment, final Map folders) {
        this.fragment = fragment;
        this.folders = folders;
    }

    @Override
    public boolean onSelection(
        MaterialDialog dialog, Integer[] which, CharSequence[] text
    ) {
        // Cleared first so the result holds only the current checks, not those from earlier picks.
        fragment.recipientIds.clear();
        String s = "";
        // Joining gives "A | B | " for two labels A and B, ending with a separator.
        for (CharSequence t : text)
            s += t + " | ";


        for (Integer pos : which) {
            // Each checked index is a key into the map and must map to a NamedItem.
            NamedItem item = (NamedItem) folders.get(pos);
            fragment.recipientIds.add(item.getId());
        }

        String t;
        // Cuts summaries of 25 characters or more to 25 and adds " ...". A summary of 24
        // characters is shown whole.
        if (s.length() >= 25) {
            t = s.substring(0, 25) + " ...";
        } else {
            t = s;
        }
        fragment.receiversView.setText(t);

        return true;
    }
}
