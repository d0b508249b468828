/*
 * Marks the Quran screen tutorial as seen by writing false to isFirstRun_Quran and committing once
 * the tap-target sequence finishes, so later view creations skip it. Cancel and step events do
 * nothing, and the sequence continues past cancellations.
 */
package com.belnorex.apps.ahlquran.catalog;

import com.belnorex.apps.ahlquran.MainActivity2;

class TutorialDismissListener implements com.getkeepsafe.taptargetview.TapTargetSequence.Listener {
    final QuranFragment fragment;

    TutorialDismissListener(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSequenceFinish() {
        MainActivity2.prefsEditor.putBoolean("isFirstRun_Quran", false);
        MainActivity2.prefsEditor.commit();
    }

    @Override
    public void onSequenceCanceled(com.getkeepsafe.taptargetview.TapTarget target) {

    }

    @Override
    public void onSequenceStep(com.getkeepsafe.taptargetview.TapTarget target, boolean b) {

    }
}
