package com.belnorex.apps.ahlquran;

import android.net.Uri;

class InviteLinkHandler  implements d.g.a.c.i.e_2<d.g.c.b.c_2> {
    final Splash splash;;InviteLinkHandler(Splash splash){
        this.splash=splash;
    }

    @Override
    public void a(d.g.c.b.c_2 pendingDynamicLinkData) {

        Uri deepLink = null;
        if (pendingDynamicLinkData != null) {
            deepLink = pendingDynamicLinkData.a();
        }
        if (splash.userId == 0) {
            //referrer is set
            if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                try {
                    splash.invitedBy = Integer.valueOf(deepLink.getQueryParameter("invitedby"));

                } catch (Exception err) {
                }
                h.a.a.d_2.b(splash, "Invited By ;" + splash.invitedBy, 1000).show();
                splash.editor.putInt("reffered_by", splash.invitedBy);
                splash.editor.apply();
                splash.editor.commit();
            }
        }
    }
}
