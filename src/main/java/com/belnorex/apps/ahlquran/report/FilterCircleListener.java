/*
 * Handles a pick in BarChartFragment's circle dialog. It stores the chosen circle's id in
 * selectedCircleId and its name in courseText, then loads the chart data, or opens the start date
 * picker first when no start date is set.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class FilterCircleListener implements MaterialDialog.ListCallback {
    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Keys are the Integer row positions of the dialog items, so which selects the NamedItem
        // for the tapped row.
        NamedItem circle = (NamedItem) circles.get(which);
        filter.selectedCircleId = circle.getId();

        filter.courseText.setText(text);

        if(!(filter.startMonthText.equals("")||filter.startDayText.equals("")||filter.startYearText.equals(""))){

                filter.loadChartData();

        } else {
            filter.showStartDatePicker();
        }
    }

    public FilterCircleListener(BarChartFragment filter, Map circles) {
        this.filter = filter;
        this.circles = circles;
    }
    final BarChartFragment filter;
    final Map circles;
}
