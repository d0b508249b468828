/*
 * Forwards taps to QuranFragment.startVoiceInputIfOnline, which checks connectivity before
 * starting speech recognition.
 */
package com.belnorex.apps.ahlquran.catalog;

import android.view.View;

class MicClickListener implements View.OnClickListener {
    final QuranFragment fragment;

    MicClickListener(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startVoiceInputIfOnline();
    }
}
