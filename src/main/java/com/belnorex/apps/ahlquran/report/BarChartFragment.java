/*
 * Builds a bar chart of how many pages each student recited, filtered by circle and date range.
 * The filter buttons open date pickers and list dialogs, whose listeners are given this fragment.
 * loadChartData starts LoadChartDataTask, which reads the students of the selected circle and sums
 * the pages of each student's marks into pageStats. When the task finishes it calls showChart,
 * which turns pageStats into bars through buildChartData. The dialogs, the task and the chart
 * share their state through this fragment's fields: selectedCircleId, dateFrom, dateTo, label and
 * pageStats.
 */
package com.belnorex.apps.ahlquran.report;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.belnorex.apps.ahlquran.model.Part2;
import com.belnorex.apps.ahlquran.model.Recitation;
import com.github.mikephil.charting.charts.BarChart;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BarChartFragment extends Fragment {
    /**
     * Taken from the inflated view in onCreateView. It is used for database access, colours,
     * assets and dialogs, so it must be set before any of those run.
     */
    Context context;
    /**
     * Only LoadChartDataTask assigns this field; the two dialog methods open their own local
     * instance instead.
     */
    QuranDatabase database;
    /**
     * Used as the log tag in the background task and as the start of the screen title in onResume.
     */
    String chartTitle = "التقرير البياني";

    float totalCount = 0;
    float presentCount = 0;
    float absentCount = 0;
    float lateCount = 0;
    /**
     * Holds one Part2 per student, in the order the database returned the students. loadChartData
     * creates it anew, and buildChartData reads it.
     */
    ArrayList<Part2> pageStats;
    /**
     * Running page total for the student currently being summed in doInBackground; it is reset to
     * 0 at the start of each student.
     */
    float totalPages;
    /**
     * The text passed to newInstance, kept in the fragment's arguments. It feeds the screen title
     * and is passed as the first argument of getMarksBetween.
     */
    String label = "";

    BarChart chart;
    LinearLayout dateButton;
    LinearLayout courseButton;
    LinearLayout studentButton;

    LinearLayout emptyPage;

    ArrayList<String> labels;

    NamedItem selectedCircle = new NamedItem();

    /**
     * Loaded from assets in onCreateView and applied to both chart axes in showChart.
     */
    Typeface font;
    Typeface dialogFont;

    TextView studentText;
    TextView dateText;
    TextView courseText;

    /**
     * 0 means no circle is chosen yet, and showStudentDialog refuses to open in that case.
     * 123456789 means all circles; any other value is a course id taken from the circle dialog.
     */
    int selectedCircleId = 0;

    int fromYear = 0;
    // Date Filter
    int startYear = 0;
    /**
     * 99 marks the month as unset, because Calendar months run from 0 to 11 and 0 is a real month.
     * The year and day use 0 as their unset value.
     */
    int startMonth = 99;
    int startDay = 0;

    String startYearText = "";
    String startMonthText = "";

    String startDayText = "";
    /**
     * Passed unchanged to getMarks as the date range; both stay empty until a date listener fills
     * them.
     */
    String dateFrom = "";
    String dateTo = "";


    int endYear = 0;
    /**
     * Uses the same 99 unset marker as startMonth.
     */
    int endMonth = 99;
    int endDay = 0;
    String endYearText = "";
    String endMonthText = "";
    String endDayText = "";

    public BarChartFragment() {
    }

    /**
     * Only index 0 is ever read, because buildChartData's loop runs a single time; that entry
     * names the one data set.
     */
    private final String[] categories = {"الحضور", "الغياب", "التأخرات"};

    private String categoryName(int i) {
        return categories[i];
    }
    /**
     * A fresh list is made before the task starts, so a rerun does not add bars to the previous
     * results. The task ignores its parameters, so null is passed.
     */
    void loadChartData(){
        pageStats            = new ArrayList<Part2>();
        LoadChartDataTask downloadData  = new LoadChartDataTask(context);
        downloadData.execute((Object[]) null);
    }
    /**
     * Runs the database reads off the UI thread. The loading dialog is opened in onPreExecute and
     * closed in onPostExecute, both on the UI thread.
     */
    private class LoadChartDataTask extends AsyncTask<Object, Object, String> {

        private Context context;
        MaterialDialog dialog;
        public LoadChartDataTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // doInBackground only returns "true", so once the task completes the chart is drawn
            // and the empty placeholder is hidden.
            if (result.equals("true")) {
                showChart();
                emptyPage.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            dialog  = NetworkUtils.buildLoadingDialog(context, "جاري إعداد التقرير");
            dialog.show();

        }
        @Override
        protected String doInBackground(Object... voids) {
            // The field is opened here and closed before the method returns, so it stays open only
            // while the marks are summed.
            database = QuranDatabase.getInstance(this.context);
            database.open();
            ArrayList<NamedItem> studentIDs = new ArrayList<>();
            // 123456789 stands for "all circles"
            if (selectedCircleId == 123456789) {
                studentIDs = database.getStudentNames();
            }
            else {
                // With no circle chosen, selectedCircleId is still 0, and that 0 is passed to the
                // query as a course id.
                studentIDs = database.getCourseStudentNames(selectedCircleId);
            }
            // For every student sum the pages of all marks in the selected range
            for (NamedItem studentName : studentIDs) {
                totalPages = 0;
                presentCount = 0;

                lateCount = 0;
                ArrayList<Recitation> studentMarks;
               // The label, the student's id, the date strings and the word "desc" are all passed
               // to getMarks exactly as they are.
               studentMarks = database.getMarks(label, studentName.getId(),dateFrom,dateTo, "desc");
                for (Recitation studentMark : studentMarks) {
                    Log.d(chartTitle,"getNbPage: "+studentMark.getFromSura());
                    Log.d(chartTitle,"getNbPage: "+studentMark.getToSura());
                    // Example: a student with two marks of 3 and 2 pages ends the loop with
                    // totalPages 5.
                    totalPages += studentMark.getNbPage();
                    Log.d(chartTitle,"getNbPage:---------------------");
                }
                // A student with no marks in the range still gets an entry, with 0 pages, so every
                // student listed has a bar.
                pageStats.add(new Part2(totalPages, studentName.getName()));
            }
            database.close();
            return "true";
        }

    }

    void showStartDatePicker(){
        Calendar calendar = Calendar.getInstance();
        // The stored date is preselected only when all three parts are set. If, for example, only
        // startMonth is still 99, the picker opens on today.
        if (!(startYear == 0 || startMonth == 99 || startDay == 0)) {
            calendar.set(startYear, startMonth, startDay);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new FilterFromDateListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        // The BCP 47 tag asks for Arabic (Algeria), and its nu-latn extension asks for Latin
        // digits.
        datePickerDialog.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }
    /**
     * Works like showStartDatePicker but uses the end fields, and hands the picked date to
     * FilterToDateListener.
     */
    void showEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (!(endYear == 0 || endMonth == 99 || endDay == 0)) {
            calendar.set(endYear, endMonth, endDay);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new FilterToDateListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }

    /**
     * Admins get every course and teachers get only their own courses. A user with neither id gets
     * a list holding just the all-circles entry.
     */
    void showCourseDialog() {
        QuranDatabase database = QuranDatabase.getInstance(context);
        database.open();
        ArrayList<NamedItem> li = new ArrayList<>();
        // adminId is checked first, so a user who has both ids sees all courses.
        if (MainActivity2.adminId != 0) {
            li = database.getCourses();
        } else if (MainActivity2.teacherId != 0) {
            li = database.getTeacherCourses(MainActivity2.teacherId);
        }
        database.close();

        List<String> listItems = new ArrayList<>();
        Map<Integer, NamedItem> dataMap = new HashMap<>();
        int i = 0;
        // Position 0 always holds the all-circles entry, whose id 123456789 is the value
        // doInBackground checks. The course list therefore starts at key 1, for example {0: all,
        // 1: first course, 2: second course}.
        NamedItem sc = new NamedItem(123456789, "جميع الحلقات");
        listItems.add("جميع الحلقات");
        dataMap.put(i, sc);
        i = 1;
        for (NamedItem e : li) {
            listItems.add(e.getName());
            dataMap.put(i, e);
            i++;
        }

        new MaterialDialog.Builder(getContext())
                .title("اختر حلقة")
                .items(listItems.toArray(new String[0]))
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .typeface(dialogFont, dialogFont)
                .itemsCallback(
                        new FilterCircleListener(this, dataMap)
                )
                .show();


    }

    /**
     * The dialog cannot be cancelled, so the user has to pick a student. Each dialog position is
     * also the key of that student in dataMap.
     */
    private void showStudentDialog() {
        if (selectedCircleId == 0) {
            es.dmoral.toasty.Toasty.error(context,"قم باختيار الحلقة أولا").show();
            return;
        }
        QuranDatabase database = QuranDatabase.getInstance(context);
        database.open();
        ArrayList<NamedItem> li = database.getCourseStudentNames(selectedCircleId);
        database.close();

        List<String> listItems = new ArrayList<>();
        Map<Integer, NamedItem> dataMap = new HashMap<>();
        int i = 0;

        for (NamedItem e : li) {
            listItems.add(e.getName());
            dataMap.put(i, e);
            i++;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .cancelable(false)
                .typeface(dialogFont, dialogFont)
                .title("اختر طالب")
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .items(listItems.toArray(new String[0]))
                .itemsCallback(
                        new FilterStudentListener(this, dataMap)
                )
                .positiveText("اختر")
                ;
        builder.show();


    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_chart, container, false);

        context = v.getContext();
        // This assumes the fragment was made through newInstance; otherwise getArguments returns
        // null.
        label = getArguments().getString("label");
        bindViews(v);

        font = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");



        bindViews(v);

        return v;
    }
    @Override
    public void onResume() {

        // The title is chartTitle followed by " لل" and the label.
        MainActivity2.titleView.setText(chartTitle+" لل" + label);

        super.onResume();


    }
    /**
     * Makes one data set with one bar per Part2. X positions start at 1, and each entry carries
     * the student's name as its data. Example: pageStats [(12, A), (4, B)] gives bars at x=1 with
     * height 12 and at x=2 with height 4.
     */
    public com.github.mikephil.charting.data.BarData buildChartData() {
        List dataSets = new ArrayList<>();
        for (int pageIndex = 0; pageIndex < 1; pageIndex++) {
            ArrayList<com.github.mikephil.charting.data.BarEntry> values = new ArrayList<com.github.mikephil.charting.data.BarEntry>();
            int index=1;
            for (Part2 p_i : pageStats) {

                values.add(
                        new com.github.mikephil.charting.data.BarEntry(index, p_i.getPages(), p_i.getName())
                );
                index++;
            }
            DataSet<com.github.mikephil.charting.data.BarEntry> barDataSet = new com.github.mikephil.charting.data.BarDataSet(values, categoryName(pageIndex));
            // A single colour is given, so every bar is drawn in colorPrimary.
            barDataSet.setColors(new int[]{
                    ContextCompat.getColor(context,R.color.colorPrimary)
            });
            dataSets.add(barDataSet);
        }
        return new com.github.mikephil.charting.data.BarData(dataSets);
    }

    /**
     * Must run after bindViews and after font is loaded, since it uses chart, font and context.
     * The data comes from pageStats as it is at the moment of the call.
     */
    public void showChart() {
        chart.setVisibility(View.VISIBLE);

        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);

        labels = new ArrayList<String>();


        chart.setData(buildChartData());


        chart.setPinchZoom(false);
        // no shadow behind the bars
        chart.setDrawBarShadow(false);

        com.github.mikephil.charting.components.YAxis yl = chart.getAxisLeft();
        yl.setTypeface(font);
        // Starting the axis at 0 keeps bars of 0 pages on the baseline, instead of letting the
        // axis start at the smallest value.
        yl.setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
        chart.setClickable(true);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);

        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTypeface(font);
        xl.setDrawGridLines(false);
        // A granularity of 1 keeps the x labels on whole numbers, which match the integer bar
        // positions.
        xl.setGranularity(1f);
        xl.setLabelCount(7);

        // The marker appears when a bar is tapped; it is given the singular and plural words for
        // "page".
        MarkerView mv = new ChartMarkerView(context, "صفحة", "صفحات");

        mv.setChartView(chart);

        chart.setMarker(mv);
        chart.setClickable(true);


        chart.getAxisRight().setEnabled(false);

        // Both axes are animated over 2000 ms each time the chart is drawn.
        chart.animateXY(2000, 2000);

    }

    /**
     * The text goes into the fragment's arguments, so each instance keeps its own, also when it
     * is recreated.
     */
    public static BarChartFragment newInstance(String text) {
        BarChartFragment f = new BarChartFragment();
        Bundle args = new Bundle();
        args.putString("label", text);
        f.setArguments(args);
        return f;
    }

    /**
     * Finds the filter views and connects each button to its picker or dialog. The student button
     * is hidden in every case. When a student is logged in, the course button and the student text
     * are hidden too, so only the date filter is left.
     */
    public void bindViews(View v) {
        // Filter Views
        chart = (BarChart) v.findViewById(R.id.chart);
        dateButton          = (LinearLayout) v.findViewById(R.id.btn_date);
        dateButton.setOnClickListener(view -> showStartDatePicker());
        courseButton        = (LinearLayout) v.findViewById(R.id.btn_course);
        courseButton.setOnClickListener(view -> showCourseDialog());
        studentButton       = (LinearLayout) v.findViewById(R.id.btn_student);
        studentButton.setOnClickListener(view -> showStudentDialog());
        studentText         = (TextView) v.findViewById(R.id.txt_student);
        studentText.setSelected(true);
        dateText            = (TextView) v.findViewById(R.id.txt_date);
        dateText.setSelected(true);
        courseText          = (TextView) v.findViewById(R.id.txt_course);
        courseText.setSelected(true);
        studentButton.setVisibility(View.GONE);
        if (MainActivity2.studentId != 0) {
            studentButton.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            courseButton.setVisibility(View.GONE);

        }

        // This placeholder stays visible until onPostExecute hides it after the data has loaded.
        emptyPage       = (LinearLayout) v.findViewById(R.id.empty_page);

    }
}
