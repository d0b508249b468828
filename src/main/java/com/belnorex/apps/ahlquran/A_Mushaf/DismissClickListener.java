/*
 * Closes the brightness dialog when its cancel button is tapped; the stored owner is not used in
 * the click.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DismissClickListener implements View.OnClickListener {
    final BrightnessClickListener owner;

    final AlertDialog dialog;

    DismissClickListener(BrightnessClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
