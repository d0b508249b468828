/*
 * Toggles the details card of one marks row each time its date view is tapped; any visibility
 * other than VISIBLE, including INVISIBLE, turns the card VISIBLE.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

class DetailsToggleListener implements View.OnClickListener {
    final MarksAdapter adapter;
    final MarksAdapter.ViewHolder holder;

    DetailsToggleListener(MarksAdapter adapter, MarksAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(holder.detailsCard.getVisibility() == View.VISIBLE)
            holder.detailsCard.setVisibility(View.GONE);
        else
            holder.detailsCard.setVisibility(View.VISIBLE);
    }
}
