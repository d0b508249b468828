/*
 * Click handler that passes the clicked view's context and a market: link for the BEM app's
 * package to NetworkUtils.openUrl, so the store app can show that listing.
 */
package com.belnorex.apps.ahlquran.Gallery;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

/**
 * Showcase button: opens the store page of the BEM app.
 */
class DownloadTypeThreeClickListener implements View.OnClickListener {
    final ImagesFragment fragment;

    DownloadTypeThreeClickListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NetworkUtils.openUrl(view.getContext(), "market://details?id=com.belnorex.apps.bem");
    }
}
