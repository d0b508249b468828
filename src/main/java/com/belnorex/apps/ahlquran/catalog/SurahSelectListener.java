/*
 * List callback used by the reciter picker dialog. It stores the picked item's text as the reciter
 * name and shows it in the reciter field, ignoring the index.
 */
package com.belnorex.apps.ahlquran.catalog;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class SurahSelectListener implements MaterialDialog.ListCallback {
    final QuranFragment fragment;

    SurahSelectListener(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        fragment.reciterField.setText("" + charSequence);
        fragment.reciterName = "" + charSequence;
    }
}
