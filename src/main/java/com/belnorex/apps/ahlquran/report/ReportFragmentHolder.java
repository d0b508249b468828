package com.belnorex.apps.ahlquran.report;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Holds the owning PieChartReportFragment for use as a ValueFormatter.
 */
class ReportFragmentHolder extends ValueFormatter {

    final PieChartReportFragment fragment;

    ReportFragmentHolder(PieChartReportFragment fragment) {
        this.fragment = fragment;
    }


}
