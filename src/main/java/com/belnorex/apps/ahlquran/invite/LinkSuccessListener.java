/*
 * Only a successful task is acted on; unsuccessful completions are left to LinkFailureListener.
 */
package com.belnorex.apps.ahlquran.invite;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

 // Keeps the built short link and opens the share chooser once the task succeeds.
 class LinkSuccessListener implements OnCompleteListener<ShortDynamicLink> {
     final GiftFragment fragment;

     LinkSuccessListener(GiftFragment giftFragment) {
         this.fragment = giftFragment;
     }

     @Override
     public void onComplete(Task<ShortDynamicLink> task) {
         if (task.isSuccessful()) {
             // Stored before the dialog is dismissed and the share intent built, because
             // shareInviteLink reads this field.
             this.fragment.shareUri = task.getResult().getShortLink();
             task.getResult().getPreviewLink();
             this.fragment.loadingDialog.dismiss();
             this.fragment.shareInviteLink();
         }
     }
 }
