package com.belnorex.apps.ahlquran.report;

import d.e.a.a.e.g_2;

/**
 * Holds the owning PieChartReportFragment for use as a d.e.a.a.e.g_2.
 */
class ReportFragmentHolder extends g_2 {

    final PieChartReportFragment fragment;

    ReportFragmentHolder(PieChartReportFragment fragment) {
        this.fragment = fragment;
    }


}
