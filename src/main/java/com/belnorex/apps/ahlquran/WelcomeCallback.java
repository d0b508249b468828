/*
 * Listens to MainActivity2's tap-target tour. When the tour finishes, it clears firstRun both in
 * memory and under isFirstRun through MainActivity2.prefsEditor, so UpdateDataCallback stops
 * starting the guide, then shows a welcome dialog.
 */
package com.belnorex.apps.ahlquran;

import com.belnorex.apps.ahlquran.Utils.DialogHelper;

class WelcomeCallback implements com.getkeepsafe.taptargetview.TapTargetSequence.Listener {
    final MainActivity2 activity;;WelcomeCallback(MainActivity2 activity){
        this.activity=activity;
    }

    @Override
    public void onSequenceFinish() {
        MainActivity2.firstRun = false;
        MainActivity2.prefsEditor.putBoolean("isFirstRun", false);
        // commit writes synchronously, so the flag is stored before the dialog appears.
        MainActivity2.prefsEditor.commit();
        DialogHelper.showRewardDialog(activity, "مرحبا بك  ", "نسأل الله لك التوفيق والسداد", R.drawable.ic_smile);
    }

    /**
     * Cancelling the tour leaves firstRun set, so the guide can start again after the next update.
     */
    @Override
    public void onSequenceCanceled(com.getkeepsafe.taptargetview.TapTarget error) {

    }

    @Override
    public void onSequenceStep(com.getkeepsafe.taptargetview.TapTarget change, boolean localChange) {

    }

}
