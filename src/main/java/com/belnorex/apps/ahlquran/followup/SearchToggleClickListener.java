/*
 * Toggles the fragment's search view when the search button is tapped.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class SearchToggleClickListener implements View.OnClickListener {
    final FollowupFragment fragment;

     SearchToggleClickListener(FollowupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE. A hidden view is expanded, focused and shown, and a visible one is
        // hidden again.
        if (this.fragment.searchView.getVisibility() == 8) {
            this.fragment.searchView.setIconifiedByDefault(true);
            this.fragment.searchView.setFocusable(true);
            this.fragment.searchView.setIconified(false);
            this.fragment.searchView.requestFocusFromTouch();
            this.fragment.searchView.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.searchView.setVisibility(View.GONE);
    }
}
