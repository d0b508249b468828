package com.belnorex.apps.ahlquran.message;

import android.view.View;

/**
 * Forwards a tap on the star icon to toggleFavorite, using the position fixed at bind time.
 */
class SelectClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    SelectClickListener(MessageAdapter messageAdapter, int i) {
        this.adapter = messageAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.toggleFavorite(this.position);
    }
}
