/*
 * Passes a long press on a row's message container to the adapter's listener as onItemLongPress,
 * using the position captured at bind time. It then plays haptic feedback and returns true to
 * consume the press.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final MessageAdapter adapter;
    final int position;

    ItemLongClickListener(MessageAdapter messageAdapter, int i) {
        this.adapter = messageAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        this.adapter.listener.onItemLongPress(this.position);
        view.performHapticFeedback(0);
        return true;
    }
}
