/*
 * Listens to a TapTargetSequence. When the whole sequence finishes, it stores
 * isFirstRun_Participate as false through MainActivity2's shared preferences editor. Cancel and
 * step events change nothing, so the flag keeps its previous value unless the sequence runs to the
 * end.
 */
package com.belnorex.apps.ahlquran.candidate;

import com.belnorex.apps.ahlquran.MainActivity2;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

class FirstRunDialogListener implements TapTargetSequence.Listener {

    final ParticipateFragment fragment;

     FirstRunDialogListener(ParticipateFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onSequenceFinish() {
        // commit writes the change at once. A cancelled sequence never reaches this line.
        MainActivity2.prefsEditor.putBoolean("isFirstRun_Participate", false);
        MainActivity2.prefsEditor.commit();
    }

    @Override
    public void onSequenceCanceled(TapTarget dialog) {

    }

    @Override
    public void onSequenceStep(TapTarget dialog, boolean write) {

    }
}
