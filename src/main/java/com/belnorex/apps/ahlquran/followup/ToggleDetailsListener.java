/*
 * Shows or hides a row's details area each time the row is tapped.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class ToggleDetailsListener implements View.OnClickListener
{
    final FollowupAdapter adapter;
    final FollowupAdapter.ViewHolder holder;

    ToggleDetailsListener(FollowupAdapter adapter, FollowupAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only VISIBLE counts as open, so a details area that is INVISIBLE is made VISIBLE, not
        // hidden.
        if (holder.details.getVisibility() == View.VISIBLE) {
            holder.details.setVisibility(View.GONE);
        } else {
            holder.details.setVisibility(View.VISIBLE);
        }
    }
}
