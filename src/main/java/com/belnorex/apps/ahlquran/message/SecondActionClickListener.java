/*
 * Passes a click on its view to showCategoryPicker on the compose fragment it holds.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {

    final ComposeMessageFragment fragment;

    SecondActionClickListener( final ComposeMessageFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view ) {

        fragment.showCategoryPicker();

    }
}
