/*
 * Resolves a picked category label to its numeric level through a label-keyed map, shows the
 * label, then opens the form's info dialog for that level.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

class CitySelectionMapListener implements MaterialDialog.ListCallback {

    final RegistrationFragment form;
    final Map cityIdMap;

    CitySelectionMapListener(RegistrationFragment form, Map cityIdMap) {
        this.form = form;
        this.cityIdMap = cityIdMap;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Appending "" turns the CharSequence into a String so it can equal String keys; a label
        // absent from the map gives null from get.
        form.selectedLevel = (Integer) cityIdMap.get(text + "");
        form.categoryField.setText(text + "");
        form.showInfoDialog(text + "", form.selectedLevel);
    }
}
