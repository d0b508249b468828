/*
 * Click handler that empties the screen's list adapter and then sets that same adapter on the
 * recycler view again, so the list is redrawn with no rows.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class ResetAdapterClickListener implements View.OnClickListener {

    final AddFollowUpFragment screen;

    ResetAdapterClickListener(AddFollowUpFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.adapter.clear();
        screen.recyclerView.setAdapter(screen.adapter);
    }
}
