/*
 * Handles taps on the gift screen's share button. On each tap it checks connectivity: with a
 * network it asks the fragment to build an invite link, and without one it shows a no-connection
 * dialog.
 */
package com.belnorex.apps.ahlquran.invite;

import android.view.View;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

 class CreateLinkClickListener implements View.OnClickListener {
     final GiftFragment fragment;

     CreateLinkClickListener(GiftFragment giftFragment) {
         this.fragment = giftFragment;
     }

     @Override
     public void onClick(View view) {
         // The check runs on every tap, so a connection lost after the screen opened still leads
         // to the dialog instead of starting a link request.
         if(NetworkUtils.isNetworkAvailable(fragment.context))
             fragment.createInviteLink();
         else
             DialogHelper.showRewardDialog(fragment.context,"تحقق من الاتصال بالانترنت","لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);

     }
 }
