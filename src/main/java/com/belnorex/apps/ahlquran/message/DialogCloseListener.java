/*
 * Handles the second button of the dialog built in MessageDetailFragment.showRewardDialog. It
 * dismisses the dialog first, then calls loadCachedReplies, so a reply that was just stored in the
 * database appears in the list.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DialogCloseListener implements View.OnClickListener {
    final NiftyDialogBuilder dialog;
    final MessageDetailFragment fragment;

    DialogCloseListener(MessageDetailFragment messageDetailFragment, NiftyDialogBuilder customDialog) {
        this.fragment = messageDetailFragment;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.loadCachedReplies();
    }
}
