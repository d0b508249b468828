/*
 * Builds bar charts of attendance for a chosen course, student and date range. Picker dialogs
 * collect the choices. Their callback objects write the choices back into this fragment's
 * package-visible fields and then call loadAttendance. loadAttendance reads attendance rows
 * between dateFrom and dateTo from QuranDatabase and tallies each day's code. For one student it
 * fills the three counters, and setupChart draws three bars. For all students it fills results
 * with each student's absent count, and setupChartAll draws one bar per student. initViews must
 * run before any picker or load, because those use the views, context and loading dialog it sets.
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
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.Attendance;
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.belnorex.apps.ahlquran.model.Part2;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AttendanceChartFragment extends Fragment {
    /**
     * chart shows the single-student totals and chartAll shows the per-student bars;
     * loadAttendance hides one before drawing the other.
     */
    BarChart chart;
    BarChart chartAll;
    MaterialDialog loadingDialog;
    /**
     * Tallies of the day codes "A", "P" and "L". loadAttendance resets them to zero before each
     * count, and createAttendanceChartData reads them.
     */
    int absentCount = 0;
    int presentCount = 0;
    int lateCount = 0;

    Context context;
    LinearLayout studentButton;
    LinearLayout dateButton;
    LinearLayout courseButton;
    LinearLayout emptyPage;
    String title = "تقرير الحضور والغياب";
    NamedItem selectedStudent = new NamedItem();
    /**
     * Id of the chosen course. 0 means none has been chosen yet, which makes showStudentPicker
     * refuse to open; 123456789 means the "all courses" entry.
     */
    int selectedCourse = 0;
    /**
     * Id of the chosen student, or 123456789 when the "all students" entry was picked, which sends
     * loadAttendance down the per-student branch.
     */
    int selectedStudentId = 0;

    Typeface hacenTypeface;
    Typeface dialogTypeface;
    int fromYear = 0;
    /**
     * 99 marks an unset month because 0 is a valid Calendar month (January); fromYear and fromDay
     * use 0 as their unset value.
     */
    int fromMonth = 99;
    int fromDay = 0;
    /**
     * AttendanceStudentListener treats any of these three being empty as "no start date chosen
     * yet" and opens the start date picker instead of loading.
     */
    String fromDayText = "";
    String fromYearText = "";
    String fromMonthText = "";
    /**
     * These bounds are passed unchanged to getAttendancesBetween for every student queried.
     */
    String dateFrom = "";
    String dateTo = "";
    int toYear = 0;
    int toMonth = 99;
    int toDay = 0;
    String toDayText = "";
    String toYearText = "";
    String toMonthText = "";
    TextView dateText;
    TextView studentText;
    TextView courseText;

    /**
     * Holds one entry per student from the all-students load, with the absent count in the id slot
     * and the student name beside it; createBarChartData turns these entries into bars.
     */
    ArrayList<Part2> results;


    /**
     * Only index 0 is used, as the label of the single data set in createBarChartData.
     */
    private final String[] statusLabels = {
            "الحضور",
            "الغياب",
            "التأخرات"
    };

    /**
     * The index must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
     */
    private String statusLabel(int index) {
        return statusLabels[index];
    }

    public static AttendanceChartFragment newInstance() {
        return new AttendanceChartFragment();
    }

    /**
     * Opens a student list for the chosen course. Position 0 is always an "all students" entry
     * with id 123456789, and the course's students follow from position 1, so itemMap keys match
     * dialog positions. With two students the dialog shows positions 0, 1 and 2, and itemMap holds
     * the same three keys. The dialog cannot be cancelled, so a choice always reaches
     * AttendanceStudentListener.
     */
    final void showStudentPicker() {
        if (selectedCourse == 0) {
            es.dmoral.toasty.Toasty.error(context, "قم باختيار الحلقة أولا").show();
        } else {
            // The database is opened only for this one read and closed before the dialog is built.
            QuranDatabase db = QuranDatabase.getInstance(context);
            db.open();
            ArrayList<NamedItem> students = db.getCourseStudentNames(selectedCourse);
            db.close();
            List namesArr = new ArrayList();
            Map itemMap = new HashMap();

            NamedItem chooseAll = new NamedItem(123456789, "جميع الطلاب");
            namesArr.add("جميع الطلاب");
            itemMap.put(0, chooseAll); //Selected id parameter
            int i1 = 1;
            for (NamedItem NamedItem : students) {
                namesArr.add(NamedItem.getName());
                itemMap.put(i1, NamedItem);
                i1++;
            }

            MaterialDialog.Builder namesdialog = new MaterialDialog.Builder(getContext()).title("اختر طالب");
            namesdialog.typeface(dialogTypeface, dialogTypeface).titleGravity(GravityEnum.CENTER).cancelable(false).contentGravity(GravityEnum.CENTER).itemsGravity(GravityEnum.CENTER);
            namesdialog.items((CharSequence[]) namesArr.toArray(new String[namesArr.size()])).itemsCallback(new AttendanceStudentListener(this, itemMap)).positiveText("اختر").show();
        }
    }

    /**
     * Uses the same list layout as showStudentPicker, with an "all courses" entry at position 0.
     * An admin sees every course and a teacher sees only their own; any other user gets a list
     * holding just the "all" entry. Unlike the student list, this dialog can be dismissed without
     * a choice.
     */
    final void showCoursePicker() {
        QuranDatabase db = QuranDatabase.getInstance(context);
        db.open();
        ArrayList<NamedItem> mcourses = new ArrayList<>();
        if (MainActivity2.adminId != 0) {
            mcourses = db.getCourses();
        } else if (MainActivity2.teacherId != 0) {
            mcourses = db.getTeacherCourses(MainActivity2.teacherId);
        }
        db.close();
        List namesArr = new ArrayList();
        Map itemMap = new HashMap();

        NamedItem chooseAll = new NamedItem(123456789, "جميع الحلقات");
        namesArr.add("جميع الحلقات");
        itemMap.put(0, chooseAll); //Selected id parameter
        int i1 = 1;
        for (NamedItem NamedItem : mcourses) {
            namesArr.add(NamedItem.getName());
            itemMap.put(i1, NamedItem);
            i1++;
        }
        MaterialDialog.Builder namesdialog = new MaterialDialog.Builder(getContext()).title("اختر حلقة");
        namesdialog.items((CharSequence[]) namesArr.toArray(new String[namesArr.size()])).titleGravity(GravityEnum.CENTER).cancelable(true).contentGravity(GravityEnum.CENTER);
        namesdialog.itemsGravity(GravityEnum.CENTER).typeface(dialogTypeface, dialogTypeface).itemsCallback(new CourseListListener(this, itemMap)).show();
    }

    /**
     * Opens the start date picker on the last chosen start date, or on today if any of the three
     * fields is still unset. The chosen date comes back through the picker's listener. The locale
     * tag asks for Arabic text with Latin digits.
     */
    final void showFromDatePicker() {
        // Poses a Date Picker with the current date as a Default
        Calendar now = Calendar.getInstance();
        if (fromYear != 0 && fromMonth != 99 && fromDay != 0) {
            now.set(fromYear, fromMonth, fromDay);
        }
        DatePickerDialog dpd = DatePickerDialog.newInstance(new StartDateListener2(this), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }

    /**
     * Works like showFromDatePicker for the end date, using the to* fields and their unset values.
     */
    final void showToDatePicker() {
        Calendar now = Calendar.getInstance();
        if (toYear != 0 && toMonth != 99 && toDay != 0) {
            now.set(toYear, toMonth, toDay);
        }
        DatePickerDialog dpd = DatePickerDialog.newInstance(new EndDateListener2(this), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }


    /**
     * Counts attendance codes over the chosen range and draws the matching chart, showing the
     * loading dialog for the duration of the work.
     */
    final void loadAttendance() {
        loadingDialog.show();
        presentCount = 0;
        lateCount = 0;
        absentCount = 0;
        QuranDatabase db = QuranDatabase.getInstance(getContext());
        db.open();
        // 123456789 is the id given to the "all students" entry in showStudentPicker.
        if (selectedStudentId == 123456789) { // selected all students
            chart.setVisibility(View.GONE);
            ArrayList<NamedItem> students;
            results = new ArrayList<Part2>();
            // When "all courses" was also chosen, every student in the database is charted, not
            // just the students of one course.
            if (selectedCourse == 123456789) {
                students = db.getStudentNames();
            } else {
                students = db.getCourseStudentNames(selectedCourse);
            }
            for (NamedItem student : students) {
                // The counters are reset for each student, so each Part2 holds only that student's
                // count.
                presentCount = 0;
                lateCount = 0;
                absentCount = 0;
                ArrayList<Attendance> attendances = db.getAttendancesBetween(student.getId(), dateFrom, dateTo);
                for (Attendance attendance : attendances) {
                    // Days 1 to 31 are scanned. Null or empty days are skipped, and any code other
                    // than P, A or L is ignored. For example, the day codes P, A, empty, L, A give
                    // present 1, absent 2 and late 1.
                    for (int i = 1; i < 32; i++) {
                        if (attendance.getDay(i) != null && !attendance.getDay(i).isEmpty()) {
                            String s = attendance.getDay(i);
                            if (s.equals("P")) {
                                presentCount++;
                            } else if (s.equals("A")) {
                                absentCount++;
                            } else if (s.equals("L")) {
                                lateCount++;
                            }

                        }
                    }
                }
                // Only the absent count is kept per student; the present and late counts from this
                // branch are not charted.
                results.add(new Part2(absentCount, student.getName()));
            }

            db.close();
            // Set up Chart
            setupChartAll();

            emptyPage.setVisibility(View.GONE);


        } else { // selected a student
            chartAll.setVisibility(View.GONE);
            // A logged-in student always sees their own record, whatever id was selected.
            if (MainActivity2.studentId != 0) {
                selectedStudentId = MainActivity2.studentId;
            }
            ArrayList<Attendance> attendances = db.getAttendancesBetween(selectedStudentId, dateFrom, dateTo);
            // The database is closed before tallying because the rows are already in memory.
            db.close();
            for (Attendance attendance : attendances) {
                for (int i = 1; i < 32; i++) {
                    if (attendance.getDay(i) != null && !attendance.getDay(i).isEmpty()) {
                        String s = attendance.getDay(i);
                        if (s.equals("P")) {
                            presentCount++;
                        } else if (s.equals("A")) {
                            absentCount++;
                        } else if (s.equals("L")) {
                            lateCount++;
                        }
                    }
                }
            }
            // Set up Chart
            setupChart();
            emptyPage.setVisibility(View.GONE);

        }

        loadingDialog.dismiss();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        // context is set before initViews because the loading dialog and later the chart colors
        // need it.
        context = view.getContext();

        initViews(view);
        // initViews does not use the typeface, so loading it here is early enough for the charts
        // that are set up later.
        hacenTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");

        initViews(view);
        return view;
    }


    @Override
    public void onResume() {
        // The title lives in a view shared by the activity, so this fragment sets it again each
        // time it comes back to the front.
        MainActivity2.titleView.setText(title);

        super.onResume();
    }

    /**
     * Creates the bar data of the present, absent and late counts.
     */
    public BarData createAttendanceChartData() {


        // Each status gets its own data set with one entry at x 1, 2 or 3, so every bar has its
        // own color and legend entry. With counts of present 5, absent 2 and late 1, the bars
        // stand at x 1, 2 and 3 with heights 5, 2 and 1.
        ArrayList<BarEntry> presentValues = new ArrayList<>();
        presentValues.add(new BarEntry(1, presentCount));
        ArrayList<BarEntry> absentValues = new ArrayList<>();
        absentValues.add(new BarEntry(2, absentCount));
        ArrayList<BarEntry> lateValues = new ArrayList<>();
        lateValues.add(new BarEntry(3, lateCount));


        // create a dataset for each status
        List dataSets = new ArrayList<DataSet<BarEntry>>();
        DataSet<BarEntry> present = new BarDataSet(presentValues, "الحضور ");
        present.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        dataSets.add(present);
        DataSet<BarEntry> absent = new BarDataSet(absentValues, "الغياب");
        absent.setColor(ContextCompat.getColor(context, R.color.red));
        dataSets.add(absent);
        DataSet<BarEntry> late = new BarDataSet(lateValues, "التأخرات");
        late.setColor(ContextCompat.getColor(context, R.color.colorSecondary));
        dataSets.add(late);
        return new BarData(dataSets);
    }

    /**
     * Builds one red data set with a bar for each entry of results, at x 1, 2, 3 and so on in list
     * order. Each bar's height is the absent count, and the student name is attached as entry
     * data. For results holding counts 3 and 0, the entries are (1, 3) and (2, 0).
     */
    public BarData createBarChartData() {
        List dataSets = new ArrayList<DataSet<BarEntry>>();

        // The loop runs once, with i = 0, so statusLabel(0) labels the set.
        for (int i = 0; i < 1; i++) {
            ArrayList<BarEntry> values = new ArrayList<>();
            int k = 1;
            for (Part2 r : results) {
                values.add(new BarEntry(k, r.getId(), r.getName()));
                k++;
            }
            DataSet<BarEntry> set = new BarDataSet(values, statusLabel(i));
            set.setColors(new int[]{ContextCompat.getColor(context, R.color.red)});
            dataSets.add(set);
        }

        BarData barData = new BarData(dataSets);

        return barData;
    }


    /**
     * Draws the single-student chart from the current counters, so loadAttendance must finish
     * counting before it calls this method.
     */
    public void setupChart() {
        /**
         * Sets specifications to Chart
         */
        chart.setVisibility(View.VISIBLE);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);

        chart.setData(createAttendanceChartData());

        com.github.mikephil.charting.components.Legend legend = chart.getLegend();
        legend.setTypeface(hacenTypeface);
        legend.setFormSize(20f);
        legend.setYEntrySpace(10f);
        legend.setWordWrapEnabled(true);

        com.github.mikephil.charting.components.YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(hacenTypeface);
        // Starting the axis at zero keeps bar heights proportional to the counts.
        leftAxis.setAxisMinimum(0f);//the minimum number against left side of graph


        com.github.mikephil.charting.components.YAxis rightAxis = chart.getAxisRight();

        rightAxis.setEnabled(false);
        chart.setClickable(true);
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();

        xAxis.setCenterAxisLabels(true);
        // Granularity 1 keeps the axis from labelling fractional positions between the integer x
        // values.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        // Both axes animate over 2000 ms.
        chart.animateXY(2000, 2000);//chart animate
    }


    /**
     * Sets specifications to Chart
     */
    public void setupChartAll() {
        // Draws the per-student chart from results. The legend is turned off because there is only
        // one data set, and values appear through the marker instead.
        chartAll.setVisibility(View.VISIBLE);

        chartAll.getDescription().setEnabled(false);
        chartAll.setDrawGridBackground(false);

        BarData barData = createBarChartData();
        chartAll.setData(barData);

        chartAll.setPinchZoom(false);
        chartAll.setDrawBarShadow(false);


        com.github.mikephil.charting.components.YAxis leftAxis = chartAll.getAxisLeft();
        leftAxis.setTypeface(hacenTypeface);
        leftAxis.setAxisMinimum(0f);//the minimum number against left side of graph


        com.github.mikephil.charting.components.YAxis rightAxis = chartAll.getAxisRight();

        rightAxis.setEnabled(false);
        chartAll.setClickable(true);
        chartAll.setDrawGridBackground(false);
        chartAll.getLegend().setEnabled(false);

        XAxis xAxis = chartAll.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(hacenTypeface);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Seven x labels are requested no matter how many students there are.
        xAxis.setLabelCount(7);

        // The marker appears when a bar is selected; both suffix arguments get the same text.
        MarkerView mv = new ChartMarkerView(context, "مرات", "مرات");
        mv.setChartView(chartAll);
        chartAll.setMarker(mv);

        chartAll.setClickable(true);
        com.github.mikephil.charting.components.YAxis rightAxis1 = chartAll.getAxisRight();
        rightAxis1.setEnabled(false);


        chartAll.animateXY(2000, 2000);//chart animate
    }


    /**
     * Finds the views, builds the loading dialog and wires the three buttons to their pickers;
     * context must already be set.
     */
    public void initViews(View v) {
        loadingDialog = NetworkUtils.buildLoadingDialog(context, "جاري إعداد التقرير");

        chart = (BarChart) v.findViewById(R.id.chart);
        chartAll = (BarChart) v.findViewById(R.id.chartAll);

        dateButton = (LinearLayout) v.findViewById(R.id.btn_date);
        dateButton.setOnClickListener(view -> {
            showFromDatePicker();
        });

        courseButton = (LinearLayout) v.findViewById(R.id.btn_course);
        courseButton.setOnClickListener(view -> {
            showCoursePicker();
        });
        studentButton = (LinearLayout) v.findViewById(R.id.btn_student);

        studentButton.setOnClickListener(view -> {
            showStudentPicker();
        });
        studentText = (TextView) v.findViewById(R.id.txt_student);
        studentText.setSelected(true);
        dateText = (TextView) v.findViewById(R.id.txt_date);
        dateText.setSelected(true);
        courseText = (TextView) v.findViewById(R.id.txt_course);
        courseText.setSelected(true);


        // If logged user is a student then if he clicks on view students he will see only his details
        // and have no option to choose another student
        if (MainActivity2.studentId != 0) {
            studentButton.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            courseButton.setVisibility(View.GONE);
        }


        emptyPage = (LinearLayout) v.findViewById(R.id.empty_page);

    }

}
