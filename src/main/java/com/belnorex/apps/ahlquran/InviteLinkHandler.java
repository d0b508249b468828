/*
 * Reads the Firebase dynamic link that opened Splash. When no user_id is stored, it records the
 * inviter id from the link's "invitedby" query parameter, shows it in a toast and saves it under
 * "reffered_by".
 */
package com.belnorex.apps.ahlquran;

import android.net.Uri;

class InviteLinkHandler  implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData> {
    final Splash splash;;InviteLinkHandler(Splash splash){
        this.splash=splash;
    }

    @Override
    public void onSuccess(com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData) {

        Uri deepLink = null;
        // The task can succeed with null data when the app was not opened from a link, so deepLink
        // stays null and nothing is stored.
        if (pendingDynamicLinkData != null) {
            deepLink = pendingDynamicLinkData.getLink();
        }
        if (splash.userId == 0) {
            //referrer is set
            if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                try {
                    // A non-numeric value throws, the error is swallowed, and invitedBy keeps its
                    // current value (0 unless set earlier), which is still shown and saved.
                    splash.invitedBy = Integer.valueOf(deepLink.getQueryParameter("invitedby"));

                } catch (Exception err) {
                }
                es.dmoral.toasty.Toasty.success(splash, "Invited By ;" + splash.invitedBy, 1000).show();
                splash.editor.putInt("reffered_by", splash.invitedBy);
                splash.editor.apply();
                splash.editor.commit();
            }
        }
    }
}
