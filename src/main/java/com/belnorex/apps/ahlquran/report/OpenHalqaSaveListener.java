package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.belnorex.apps.ahlquran.R;

/**
 * Opens ReportFragment2 for memorisation marks in myContainer and adds it to the back stack.
 */
class OpenHalqaSaveListener implements View.OnClickListener {
    final androidx.fragment.app.E activity;
    final ReportFragment owner;

    OpenHalqaSaveListener(final ReportFragment sf, final androidx.fragment.app.E ca) { owner = sf; activity = ca; }

    @Override
    public void onClick(View v) {

        androidx.fragment.app.Q transition = activity.b();
        transition.b(R.id.myContainer, ReportFragment2.newInstance("حفظ"));
        transition.a("التسجيل");
        transition.a();


    }
}
