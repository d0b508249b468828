/*
 * The options dialog posts this with a delay after focusing the search box. It asks the input
 * method manager to show the soft keyboard for that box, passing no flags.
 */
package com.belnorex.apps.ahlquran.spinner;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final OptionsDialog owner;
    final EditText searchBox;

    ShowKeyboardRunnable(OptionsDialog owner, EditText searchBox) {
        this.owner = owner;
        this.searchBox = searchBox;
    }

    @Override
    public void run() {
        InputMethodManager keyboard = (InputMethodManager)
                owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(searchBox, 0);
    }
}
