/*
 * Handles the play button. It refuses to play until both a surah and a reciter are chosen, showing
 * an error toast for the first missing one, and otherwise passes both names to playSurah.
 */
package com.belnorex.apps.ahlquran.catalog;

import android.view.View;

import es.dmoral.toasty.Toasty;

class PlayClickListener implements View.OnClickListener {
    final QuranFragment fragment;

    PlayClickListener(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Empty strings mean nothing is selected yet. The surah is checked before the reciter, so
        // a single tap shows at most one toast.
        if (fragment.surahName.equals("")) {
            Toasty.error(fragment.context, "\u0631\u062c\u0627\u0621 \u0642\u0645 \u0628\u0627\u062e\u062a\u064a\u0627\u0631 \u0633\u0648\u0631\u0629").show();

        } else if (fragment.reciterName.equals("")) {
            Toasty.error(fragment.context, "\u0631\u062c\u0627\u0621 \u0642\u0645 \u0628\u0627\u062e\u062a\u064a\u0627\u0631 \u0645\u0642\u0631\u0626").show();

        } else {
            fragment.playSurah(fragment.surahName, fragment.reciterName);

        }
    }
}
