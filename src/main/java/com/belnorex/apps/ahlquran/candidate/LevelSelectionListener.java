/*
 * Dialog list callback that stores the chosen item's text in ParticipateFragment.narration and
 * shows it in subjectField; the "" + concatenation turns a null item into the string "null".
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class LevelSelectionListener implements MaterialDialog.ListCallback {
    final ParticipateFragment fragment;

    LevelSelectionListener(ParticipateFragment participateFragment) {
        this.fragment = participateFragment;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        fragment.narration = "" + charSequence;
        fragment.subjectField.setText("" + charSequence);
    }
}
