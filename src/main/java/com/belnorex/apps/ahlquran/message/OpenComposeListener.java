/*
 * When tapped, swaps the container's current fragment for a new ComposeMessageFragment and adds
 * the change to the back stack, so back returns to the message list.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;

class OpenComposeListener implements View.OnClickListener {
    final MessagesFragment2 fragment;

    OpenComposeListener(MessagesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.myContainer, ComposeMessageFragment.newInstance());

        ft.addToBackStack("tag");

        ft.commit();
    }
}
