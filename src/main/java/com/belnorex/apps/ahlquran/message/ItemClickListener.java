package com.belnorex.apps.ahlquran.message;

import android.view.View;

/**
 * Forwards a tap on the message container to openMessage, using the position fixed at bind time.
 */
class ItemClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    ItemClickListener(MessageAdapter messageAdapter, int i) {
        this.adapter = messageAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.openMessage(this.position);
    }
}
