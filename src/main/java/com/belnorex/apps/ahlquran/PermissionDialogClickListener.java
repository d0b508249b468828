package com.belnorex.apps.ahlquran;

import android.view.View;

class PermissionDialogClickListener  implements View.OnClickListener {
    final Splash splash;final d.f.a.a.a.e_2 dialog;PermissionDialogClickListener(Splash splash, d.f.a.a.a.e_2 dialog){
        this.splash=splash;
        this.dialog=dialog;
    }


    @Override
    public void onClick(View v) {

        dialog.dismiss();
        androidx.core.app.b_2.a(splash, splash.permissions, 112);
    }
}
