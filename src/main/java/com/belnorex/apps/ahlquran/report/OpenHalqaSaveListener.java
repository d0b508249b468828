/*
 * On click, swaps the fragment in R.id.myContainer for a ReportFragment2 built with the "حفظ"
 * string. The swap runs through the fragment manager given at construction.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.belnorex.apps.ahlquran.R;

class OpenHalqaSaveListener implements View.OnClickListener {
    final androidx.fragment.app.FragmentManager activity;
    final ReportFragment owner;

    OpenHalqaSaveListener(final ReportFragment sf, final androidx.fragment.app.FragmentManager ca) { owner = sf; activity = ca; }

    @Override
    public void onClick(View v) {

        androidx.fragment.app.FragmentTransaction transition = activity.beginTransaction();
        transition.replace(R.id.myContainer, ReportFragment2.newInstance("حفظ"));
        // The back-stack entry lets Back restore the screen that was replaced.
        transition.addToBackStack("التسجيل");
        transition.commit();


    }
}
