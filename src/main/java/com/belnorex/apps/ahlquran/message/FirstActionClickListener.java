/*
 * Passes a click on the view it is attached to straight to validateAndSend on the compose fragment
 * it holds.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {

    final ComposeMessageFragment fragment;

    FirstActionClickListener(final ComposeMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.validateAndSend();

    }
}
