/*
 * Dismisses the gift screen's loading dialog when shortening fails and logs the exception; the
 * user sees no message.
 */
package com.belnorex.apps.ahlquran.invite;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

 class LinkFailureListener implements OnFailureListener {
     final GiftFragment fragment;

     LinkFailureListener(GiftFragment giftFragment) {
         this.fragment = giftFragment;
     }

     @Override
     public void onFailure(Exception exc) {
         this.fragment.loadingDialog.dismiss();
         Log.d("dzpf", "onFailure: " + exc);
     }
 }
