/*
 * Click handler that passes the clicked view's context and the school portal's home address to
 * NetworkUtils.openUrl, where the user can ask for a copy of the system.
 */
package com.belnorex.apps.ahlquran.Gallery;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

/**
 * Showcase button: asks for a copy of the system on the school portal.
 */
class RequestCopyClickListener implements View.OnClickListener {
    final ImagesFragment fragment;

    RequestCopyClickListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NetworkUtils.openUrl(view.getContext(), "https://school-portal.example/home");
    }
}
