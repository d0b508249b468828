/*
 * Click handler that passes the clicked view's context and the school site's https address to
 * NetworkUtils.openUrl each time the view is tapped.
 */
package com.belnorex.apps.ahlquran.Gallery;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

/**
 * Opens the school's site.
 */
class OpenSiteClickListener implements View.OnClickListener {
    final ViewSiteClickListener listener;

    OpenSiteClickListener(ViewSiteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NetworkUtils.openUrl(view.getContext(), "https://school-site.example/");
    }
}
