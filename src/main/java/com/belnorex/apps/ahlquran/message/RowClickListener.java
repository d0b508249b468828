package com.belnorex.apps.ahlquran.message;

import android.view.View;

/**
 * A tap anywhere on the row also goes to openMessage, just like a tap on the message container.
 */
class RowClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    RowClickListener(MessageAdapter messageAdapter, int i) {
        this.adapter = messageAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.openMessage(this.position);
    }
}
