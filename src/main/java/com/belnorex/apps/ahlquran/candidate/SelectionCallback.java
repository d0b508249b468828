/*
 * Stores the picked item's text as the fragment's topic and shows the same text in riwayaField.
 * The empty string prefix turns the CharSequence into a String, so a null text becomes "null".
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class SelectionCallback implements MaterialDialog.ListCallback {
        final ParticipateFragment fragment;

        SelectionCallback(ParticipateFragment participateFragment) {
            this.fragment = participateFragment;
        }

        @Override
        public void onSelection(MaterialDialog materialDialog, View view, int which, CharSequence text) {
            fragment.topic = "" + text;
            fragment.riwayaField.setText( "" +text );
        }
    }
