/*
 * List callback used by the surah picker dialog. It stores the picked item's text as the surah
 * name and shows it in the surah field, ignoring the index.
 */
package com.belnorex.apps.ahlquran.catalog;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class ReciterSelectListener implements MaterialDialog.ListCallback {
    final QuranFragment fragment;

    ReciterSelectListener(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        fragment.surahField.setText("" + charSequence);
        fragment.surahName = "" + charSequence;
    }
}
