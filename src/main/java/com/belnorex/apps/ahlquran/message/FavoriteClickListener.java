package com.belnorex.apps.ahlquran.message;

import android.view.View;

/**
 * Forwards a tap on the icon container to onItemSelected, using the position fixed at bind time.
 */
class FavoriteClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    FavoriteClickListener(MessageAdapter messageAdapter, int i) {
        this.adapter = messageAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.onItemSelected(this.position);
    }
}
