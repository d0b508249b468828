/*
 * Click handler that opens the surah picker when the fragment's level is 1 and the topic picker
 * for every other level.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

class ToggleUploadClickListener implements View.OnClickListener {
    final ParticipateFragment fragment;

    ToggleUploadClickListener(ParticipateFragment participateFragment) {
        this.fragment = participateFragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.level == 1)
            fragment.showSurahDialog();
        else
            fragment.showTopicDialog();
    }
}
