/*
 * On click, closes the dialog last stored in DialogHelper.currentDialog.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogHelper.currentDialog.dismiss();
    }
}
