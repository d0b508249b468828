/*
 * Draws a bar chart of how many absences each student in a chosen course has over a date range,
 * using attendance records from the local database. Button taps open course, date and student
 * pickers, and each picker hands its result to a listener object that holds this fragment. The
 * selection fields are package-visible so those listeners can read and set them. loadAttendance
 * reads the database and fills data, then setupChart, through buildChartData, turns data into one
 * red bar per student.
 */
package com.belnorex.apps.ahlquran.report;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.Attendance;
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.belnorex.apps.ahlquran.model.Part2;
import com.github.mikephil.charting.charts.BarChart;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AttendanceChartFragment2 extends Fragment {

    BarChart chart;
    BarChart chartAll;
    Context context;
    Typeface font;
    LinearLayout dateBtn, emptyView;
    LinearLayout courseBtn;
    LinearLayout studentBtn;
    TextView studentText, dateText, rangeText;
    ArrayList<String> labels;
    ArrayList<Part2> data;
    /**
     * Per-student counters held as fields. loadAttendance zeroes them at the start of each student
     * and overwrites them on the next one.
     */
    int absent = 0, present = 0, late = 0;
    /**
     * Data-set labels indexed by getLabel. Only index 0 is used, because buildChartData builds a
     * single set.
     */
    private final String[] labelsX = new String[]{
            "الحضور",
            "الغياب",
            "التأخرات",
    };
    String title = "تقرير الغياب الاجمالي";

    private String getLabel(int i) {
        return labelsX[i];
    }

    Typeface ft;
    /**
     * Course and student selection. A selectedCourse_id of 0 means no course yet, and
     * showStudentPicker refuses to open until it changes.
     */
    NamedItem selectedCourse = new NamedItem();
    int selectedCourse_id = 0;
    int selectedStudentId = 0;

    int year = 0;
    /**
     * 99 is the unset sentinel here and for toMonth, because 0 is a valid Calendar month.
     */
    int fromYear = 99;
    int fromMonth = 0;

    String fromDayText = "";
    String fromYearText = "";
    String fromMonthText = "";
    String toDayText = "";
    String toYearText = "";
    String toMonthText = "";
    /**
     * Range bounds passed unchanged to getAttendancesBetween, so they must already be in the
     * format that query expects.
     */
    String dateFrom = "";
    String dateTo = "";

    int toYear = 0;
    int toMonth = 99;
    int toDay = 0;

    public static AttendanceChartFragment2 newInstance() {
        return new AttendanceChartFragment2();
    }

    /**
     * Rebuilds data from scratch on every call, so repeated loads never duplicate bars.
     */
    final void loadAttendance() {
        data = new ArrayList<>();
        QuranDatabase db = QuranDatabase.getInstance(context);
        db.open();
        for (NamedItem student : db.getCourseStudentNames(selectedCourse_id)) {
            present = 0;
            late = 0;
            absent = 0;
            // Each Attendance row holds one day slot per day of the month, so a range spanning
            // several months yields several rows per student.
            for (Attendance attendance : db.getAttendancesBetween(student.getId(), dateFrom, dateTo)) {
                // one status column per day of the month
                for (int i = 1; i < 32; i++) {
                    // Blank or null slots are days with no mark and are skipped. Codes other than
                    // P, A and L fall through uncounted.
                    if (attendance.getDay(i) != null && !attendance.getDay(i).isEmpty()) {
                        String status = attendance.getDay(i);
                        if (status.equals("P")) {
                            present++;
                        } else if (status.equals("A")) {
                            absent++;
                        } else if (status.equals("L")) {
                            late++;
                        }
                    }
                }
            }
            // Only the absence count becomes the bar height. For example, two rows with A on 3
            // days and 1 day give a bar of 4, whatever the P and L counts are.
            data.add(new Part2(absent, student.getName()));
        }
        // Closes the database before drawing, because setupChart reads only the in-memory data
        // list.
        db.close();
        setupChart();
        emptyView.setVisibility(View.GONE);
    }

    final void showFromDatePicker() {
        Calendar now = Calendar.getInstance();
        // The stored values replace today's date only when none of the three still holds its unset
        // sentinel (0, 99, 0).
        if (year != 0 && fromYear != 99 && fromMonth != 0) {
            now.set(year, fromYear, fromMonth);
        }
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new FromDateListener2(this),
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        dpd.show(getFragmentManager(), "Datepickerdialog");
        // Version and locale are set after show, on the same dialog instance. The locale tag asks
        // for Arabic with Latin digits.
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }

    final void showToDatePicker() {
        Calendar now = Calendar.getInstance();
        if (toYear != 0 && toMonth != 99 && toDay != 0) {
            now.set(toYear, toMonth, toDay);
        }
        DatePickerDialog dpd = DatePickerDialog.newInstance(new ToDateListener2(this), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }

    final void showCoursePicker() {
        QuranDatabase db = QuranDatabase.getInstance(context);
        db.open();
        ArrayList<NamedItem> c;
        // An admin sees every course, a teacher only their own, and anyone else gets an empty list
        // beneath the all-courses entry.
        if (MainActivity2.adminId != 0) {
            c = db.getCourses();
        } else if (MainActivity2.teacherId != 0) {
            c = db.getTeacherCourses(MainActivity2.teacherId);
        } else {
            c = new ArrayList<NamedItem>();
        }
        db.close();
        List<String> courses = new ArrayList<>();
        Map<Integer, NamedItem> cc = new HashMap<>();

        // Dialog position 0 is always this synthetic all-courses item, so real courses are keyed
        // from position 1 to stay aligned with the items list.
        NamedItem item1 = new NamedItem(123456789, "جميع الحلقات");
        courses.add("جميع الحلقات");
        cc.put(0, item1);

        int k = 1;
        for (NamedItem item : c) {
            courses.add(item.getName());
            cc.put(k, item);
            k++;
        }


        new MaterialDialog.Builder(getContext())
                .title("اختر حلقة")
                .items(courses.toArray(new String[0]))
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .typeface(ft, ft)
                .itemsCallback(new CourseListener(this, cc))
                .show();

    }

    final void showStudentPicker() {
        // Students are listed per course, so the picker needs a course id first. Without one it
        // shows an error toast instead.
        if (selectedCourse_id == 0) {
            es.dmoral.toasty.Toasty.error(context, "قم باختيار الحلقة أولا").show();
        } else {
            QuranDatabase db = QuranDatabase.getInstance(context);
            db.open();
            ArrayList<NamedItem> c = db.getCourseStudentNames(selectedCourse_id);
            db.close();
            List<String> items = new ArrayList<>();
            Map<Integer, NamedItem> cc = new HashMap<>();
            // Keys start at 0 here because this list has no synthetic first entry.
            int k = 0;
            for (NamedItem item : c) {
                items.add(item.getName());
                cc.put(k, item);
                k++;
            }
            new MaterialDialog.Builder(getContext())
                    .title("اختر طالب")
                    .titleGravity(GravityEnum.CENTER)
                    .cancelable(false)
                    .contentGravity(GravityEnum.CENTER)
                    .itemsGravity(GravityEnum.CENTER)
                    .items(items.toArray(new String[0]))
                    .itemsCallback(new StudentListener(this, cc))
                    .typeface(ft, ft)
                    .positiveText("اختر")
                    .show();

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chart, container, false);
        context = rootView.getContext();
        bindViews(rootView);
        // The typeface loaded from the app assets is applied to the chart axes in setupChart.
        font = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        bindViews(rootView);
        return rootView;
    }

    public void bindViews(View view) {
        chart = (BarChart) view.findViewById(R.id.chart);
        chartAll = (BarChart) view.findViewById(R.id.chartAll);
        dateBtn = view.findViewById(R.id.btn_date);
        dateBtn.setOnClickListener(view1 -> showFromDatePicker());
        courseBtn = view.findViewById(R.id.btn_course);
        courseBtn.setOnClickListener(view1 -> showCoursePicker());
        studentBtn = view.findViewById(R.id.btn_student);
        studentBtn.setOnClickListener(view1 -> showStudentPicker());

        studentText = view.findViewById(R.id.txt_student);
        studentText.setSelected(true);
        dateText = view.findViewById(R.id.txt_date);
        dateText.setSelected(true);
        rangeText = view.findViewById(R.id.txt_course);
        rangeText.setSelected(true);
        // The student button stays hidden in every case.
        studentBtn.setVisibility(View.GONE);

        // A signed-in student cannot switch course or student, so those controls are hidden.
        if (MainActivity2.studentId != 0) {
            studentBtn.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            courseBtn.setVisibility(View.GONE);
        }
        emptyView = view.findViewById(R.id.empty_page);

    }

    @Override
    public void onResume() {
        // Sets the activity's shared title on each resume, since other fragments reuse the same
        // title view.
        MainActivity2.titleView.setText(title);
        super.onResume();
    }

    /**
     * Each Part2 becomes one bar: x is its 1-based position in data, y is its id (the absence
     * count), and the student name rides along as entry data for the marker.
     */
    public BarData buildChartData() {
        List sets = new ArrayList();
        // The loop runs exactly once, giving one data set labelled with labelsX[0].
        for (int i = 0; i < 1; i++) {
            ArrayList<BarEntry> values = new ArrayList<BarEntry>();
            int j = 1;
            for (Part2 part : data) {
                values.add(new BarEntry(j, part.getId(), part.getName()));
                j++;
            }
            DataSet<BarEntry> d = new BarDataSet(values, getLabel(i));
            d.setColors(new int[]{ContextCompat.getColor(context, R.color.red)});
            sets.add(d);
        }
        BarData cd = new BarData(sets);
        return cd;
    }

    public void setupChart() {
        chartAll.setVisibility(View.VISIBLE);
        chartAll.getDescription().setEnabled(false);
        chartAll.setDrawGridBackground(false);
        labels = new ArrayList<String>();
        chartAll.setData(buildChartData());
        chartAll.setPinchZoom(false);
        chartAll.setDrawBarShadow(false);
        chartAll.getAxisLeft().setTypeface(font);

        YAxis leftAxis = chartAll.getAxisLeft();
        // Anchors the value axis at zero, so a course where nobody was absent still draws from the
        // baseline.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chartAll.getAxisRight();
        rightAxis.setEnabled(false);

        chartAll.setClickable(true);
        chartAll.setDrawGridBackground(false);

        chartAll.getLegend().setEnabled(false);

        XAxis x = chartAll.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTypeface(font);
        x.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole numbers, matching the integer bar positions 1, 2,
        // 3 and so on.
        x.setGranularity(1.0f);
        x.setLabelCount(7);

        // The marker shows the tapped bar's value with the singular or plural word for absence
        // passed here.
        MarkerView mv = new ChartMarkerView(context, "غياب", "غيابات");
        mv.setChartView(chartAll); // For bounds control


        chartAll.setMarker(mv); // Set the marker to the chart
        chartAll.setClickable(true);
        chartAll.getAxisRight().setEnabled(false);
        // Animates both axes over 2000 ms each time a load redraws the chart.
        chartAll.animateXY(2000, 2000);
    }
}
