/*
 * Routes a tap on the send button to sendReply, which checks the connection and that the reply
 * text is not empty before anything is sent.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final MessageDetailFragment fragment;

    SendClickListener(MessageDetailFragment messageDetailFragment) {
        this.fragment = messageDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.sendReply();
    }
}
