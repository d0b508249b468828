/*
 * On click, swaps the fragment in R.id.myContainer for a BarChartFragment built with the "مراجعة"
 * string, through the fragment manager given at construction.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.belnorex.apps.ahlquran.R;

class OpenStudentReviewListener implements View.OnClickListener {
    final androidx.fragment.app.FragmentManager activity;
    final ReportFragment owner;

    OpenStudentReviewListener(final ReportFragment sf, final androidx.fragment.app.FragmentManager ca) { owner = sf; activity = ca; }

    @Override
    public void onClick(View v) {

        androidx.fragment.app.FragmentTransaction transition = activity.beginTransaction();
        transition.replace(R.id.myContainer, BarChartFragment.newInstance("مراجعة"));
        // The back-stack entry lets Back restore the replaced screen.
        transition.addToBackStack("التسجيل");
        transition.commit();


    }
}
