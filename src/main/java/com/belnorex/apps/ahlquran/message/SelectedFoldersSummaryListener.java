/*
 * Multi-choice dialog callback that sets the compose fragment's recipient ids to the ids of the
 * checked entries. It puts a label summary, capped at 25 characters plus an ellipsis, in
 * receiversView. It returns true so the selection stands.
 */
package com.belnorex.apps.ahlquran.message;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class SelectedFoldersSummaryListener implements MaterialDialog.ListCallbackMultiChoice {

    final ComposeMessageFragment fragment;
    final Map folders;

    SelectedFoldersSummaryListener( final ComposeMessageFragment fragment, final Map folders) {
        this.fragment = fragment;
        this.folders = folders;
    }

    @Override
    public boolean onSelection(
        MaterialDialog dialog, Integer[] which, CharSequence[] text
    ) {
        // Starts from an empty recipient list so that unchecked entries drop out.
        fragment.recipientIds.clear();
        String s = "";
        // Labels are joined with " | " after each one, including the last.
        for (CharSequence t : text)
            s += t + " | ";


        for (Integer pos : which) {


            // The checked index is looked up as a map key and cast to NamedItem.
            NamedItem item = (NamedItem) folders.get(pos);

            fragment.recipientIds.add(item.getId());

        }

        String t;
        // A length of exactly 25 is also cut, so the text becomes the first 25 characters plus "
        // ...".
        if (s.length() >= 25) {
            t = s.substring(0, 25) + " ...";
        } else
            t = s;
        fragment.receiversView.setText(t);

        return true;
    }
}
