package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.belnorex.apps.ahlquran.R;

/**
 * Shows AttendanceChartFragment2 in myContainer and adds it to the back stack.
 */
class OpenReportSettingsListener implements View.OnClickListener {
    final androidx.fragment.app.E activity;
    final ReportFragment owner;

    OpenReportSettingsListener(final ReportFragment sf, final androidx.fragment.app.E ca) { owner = sf; activity = ca; }

    @Override
    public void onClick(View v) {

        androidx.fragment.app.Q transition = activity.b();
        transition.b(R.id.myContainer, AttendanceChartFragment2.newInstance());
        transition.a("التسجيل");
        transition.a();


    }
}
