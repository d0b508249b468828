/*
 * Searchable single-choice dialog over a list of strings. The constructor stores the items and
 * display settings and loads the colors. show() builds a new AlertDialog from a custom layout on
 * each call and wires up a colored list adapter, a search box watcher, a row click handler and a
 * close button. A row tap reports the text and its index to the listener from
 * setOnItemSelectedListener, which must be set before the first tap, and then dismisses the
 * dialog. dismiss also hides the keyboard.
 */
package com.belnorex.apps.ahlquran.spinner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorex.apps.ahlquran.R;

import java.util.ArrayList;

public class OptionsDialog {
    /**
     * loadColors fills these at construction, and show reads them when it builds the views.
     */
    int itemTextColor, titleColor, iconColor, dividerColor, closeTextColor, searchTextColor;
    String title;
    /**
     * The constructor always overwrites this, so the default only stands until then.
     */
    String closeText = "Close";
    boolean cancelable = false;
    boolean autoFocusSearch = false;
    /**
     * When false, which is the default, the search box uses ArrayAdapter's built-in filter instead
     * of FilterableArrayAdapter's substring filter.
     */
    boolean filterEnabled = false;
    ItemPickListener listener;
    int animationStyle;
    /**
     * Handed straight to the adapter, which may clear and refill this same list while filtering.
     */
    ArrayList<String> items;
    Activity activity;
    /**
     * The index last reported to the listener; it is kept between taps.
     */
    int selectedIndex;
    /**
     * Null until show is first called, which is why dismiss checks it.
     */
    AlertDialog dialog;


    public OptionsDialog(Activity activity, ArrayList<String> items, String title, int animationStyle, String closeText) {
        this.items = items;
        this.activity = activity;
        this.title = title;
        this.animationStyle = animationStyle;
        this.closeText = closeText;
        loadColors(this.activity);
    }

    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when nothing has focus. The catch swallows the
            // resulting exception, so hiding the keyboard is best effort.
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    private boolean isCancelable() {
        return cancelable;
    }

    private boolean isAutoFocusSearch() {
        return autoFocusSearch;
    }

    final boolean isFilterEnabled() {
        return filterEnabled;
    }

    public void show() {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);

        LayoutInflater layoutInflater = activity.getLayoutInflater();


        View v = layoutInflater.inflate(R.layout.my_dialog_layout, null);
        TextView txtclose = v.findViewById(R.id.close);
        TextView spinerTitle = v.findViewById(R.id.spinerTitle);
        ImageView searchIcon = v.findViewById(R.id.searchIcon);

        txtclose.setText(closeText);
        spinerTitle.setText(title);

        ListView listView = v.findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);


        EditText editText = v.findViewById(R.id.searchBox);

        // Focus is requested now, but the keyboard is shown 200 ms later by a posted runnable.
        if (isAutoFocusSearch()) {
            focusSearchBox(editText);
        }


        spinerTitle.setTextColor(titleColor);
        editText.setTextColor(searchTextColor);
        txtclose.setTextColor(closeTextColor);
        searchIcon.setColorFilter(iconColor);

        ColoredItemAdapter adp = new ColoredItemAdapter(this, activity, R.layout.items_view, items);
        listView.setAdapter(adp);
        alt_bld.setView(v);

        dialog = alt_bld.create();
        // Set after create, which makes the window available, and before show, so the style is in
        // place when the dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = animationStyle;


        listView.setOnItemClickListener(new ItemClickHandler( this));

        editText.addTextChangedListener(new SearchTextWatcher(this, adp, editText));

        txtclose.setOnClickListener(new CloseClickListener( this));
        // The same flag controls both back-button cancel and outside touch. It is false by
        // default, so then only the close text or a row tap closes the dialog.
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelable());
        dialog.show();

    }


    private void loadColors(Context context) {
        titleColor = context.getResources().getColor(R.color.white);
        iconColor = context.getResources().getColor(R.color.black);
        searchTextColor = context.getResources().getColor(R.color.black);
        itemTextColor = context.getResources().getColor(R.color.colorPrimary);
        closeTextColor = context.getResources().getColor(R.color.white);
        dividerColor = context.getResources().getColor(R.color.colorLightGray);
    }

    /**
     * @param listener ItemPickListener Interface.
     */
    public void setOnItemSelectedListener(ItemPickListener listener) {
        this.listener = listener;

    }


    /**
     * Method to Close Spinner.
     */
    public void dismiss() {
        hideKeyboard();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void focusSearchBox(EditText editText) {
        editText.requestFocus();
        editText.postDelayed(new ShowKeyboardRunnable(this, editText), 200);
    }

    /**
     * @param cancelable Whether the spinner can be cancelled by touching
     *                   outside or not
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }


    /**
     * @param autoFocus Whether the SearchBox should get focused or not
     */

    public void setAutoFocusSearch(boolean autoFocus) {
        this.autoFocusSearch = autoFocus;
    }
}
