/*
 * Handles the confirm button of Splash's permission notice. It closes the dialog, then requests
 * Splash's permissions with code 112, which Splash.onRequestPermissionsResult matches to either
 * continue to login or show a warning.
 */
package com.belnorex.apps.ahlquran;

import android.view.View;

class PermissionDialogClickListener  implements View.OnClickListener {
    final Splash splash;final com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder dialog;PermissionDialogClickListener(Splash splash, com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder dialog){
        this.splash=splash;
        this.dialog=dialog;
    }


    @Override
    public void onClick(View v) {

        dialog.dismiss();
        androidx.core.app.ActivityCompat.requestPermissions(splash, splash.permissions, 112);
    }
}
