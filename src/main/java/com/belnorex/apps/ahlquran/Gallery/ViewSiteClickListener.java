package com.belnorex.apps.ahlquran.Gallery;

import android.view.View;

/**
 * The first tap only swaps in OpenSiteClickListener. Whatever that listener does happens from the
 * second tap on.
 */
class ViewSiteClickListener implements View.OnClickListener {
    final ImagesFragment fragment;

    ViewSiteClickListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    // Replaces the button's listener with the one that opens the site.
    @Override
    public void onClick(View view) {
        fragment.sendButton.setOnClickListener(new OpenSiteClickListener(this));
    }
}
