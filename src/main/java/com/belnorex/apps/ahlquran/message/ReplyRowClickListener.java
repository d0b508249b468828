/*
 * Row click listener that keeps a reference to the reply adapter; its onClick takes no action.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

class ReplyRowClickListener implements View.OnClickListener {

    final ReplyListAdapter adapter;

    ReplyRowClickListener(final ReplyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
