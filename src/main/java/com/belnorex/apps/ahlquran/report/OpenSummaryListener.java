/*
 * On click, swaps the fragment in R.id.myContainer for a new PieChartReportFragment and records
 * the swap on the back stack.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.belnorex.apps.ahlquran.R;

class OpenSummaryListener implements View.OnClickListener {
    /**
     * Despite its name, this holds the fragment manager that runs the transaction.
     */
    final androidx.fragment.app.FragmentManager activity;
    final ReportFragment owner;

    OpenSummaryListener(final ReportFragment sf, final androidx.fragment.app.FragmentManager ca) { owner = sf; activity = ca; }

    @Override
    public void onClick(View v) {

        androidx.fragment.app.FragmentTransaction transition = activity.beginTransaction();
        transition.replace(R.id.myContainer, PieChartReportFragment.newInstance());
        transition.addToBackStack("التسجيل");
        transition.commit();


    }
}
