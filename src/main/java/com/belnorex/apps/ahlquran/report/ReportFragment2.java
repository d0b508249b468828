/*
 * Fragment that plots recitation page counts for one report type as a line chart over a date
 * range. The type comes from the arguments set by newInstance. The buttons wired in bindViews open
 * date pickers and list dialogs whose callbacks are given this fragment. loadReport resets items
 * and starts LoadDataTask, which reads rows for reportType, selectedStudentId, dateFrom and dateTo
 * from QuranDatabase in the background; onPostExecute then draws the chart from items, with a
 * ChartMarkerView for point details. When MainActivity2.studentId is non-zero, that student is
 * used for every load and the course and student controls are hidden.
 */
package com.belnorex.apps.ahlquran.report;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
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
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.belnorex.apps.ahlquran.model.Part2;
import com.belnorex.apps.ahlquran.model.Recitation;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.github.mikephil.charting.charts.LineChart;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReportFragment2 extends Fragment {
    Context context;
    LinearLayout dateButton;
    LinearLayout courseButton;
    LinearLayout studentButton;
    LineChart chart;
    int count = 0;
    int fromPage = 0;
    int toPage = 0;
    int page = 0;
    /**
     * The type passed to newInstance, kept in the fragment's arguments so each instance keeps its
     * own, also after a recreation.
     */
    String reportType = "" ;
    Typeface hacenTypeface;
    /**
     * Title prefix; onResume appends " ال" and reportType to it.
     */
    String progressTitle="منحنى تطور ";
    QuranDatabase database;
    NamedItem selectedCourse =new NamedItem();
    /**
     * 0 means no circle is chosen; showStudentDialog refuses to open until this is set.
     */
    int selectedCircleId=0;
    /**
     * Replaced by MainActivity2.studentId inside LoadDataTask whenever that value is non-zero.
     */
    int selectedStudentId =0;
    /**
     * Start date parts, where 0, 99 and 0 mean unset. The month uses 99 because Calendar months
     * are zero-based, so 0 is January and cannot serve as the marker.
     */
    int startYear = 0;

    int startMonth = 99;
    int startDay = 0;
    String fromText = "";
    String startYearText = "";
    String startMonthText = "";
    String startDayText = "";
    String endYearText = "";
    String endMonthText = "";
    String endDayText = "";
    String toText = "";
    String courseName="";
    /**
     * Range bounds passed to getMarks; both stay empty until set, and loadReport sends whatever
     * they currently hold.
     */
    String dateFrom="";
    String dateTo="";

    /**
     * End date parts with the same unset markers as the start parts; read by showEndDatePicker.
     */
    int endYear = 0;
    int endMonth = 99;
    int endDay = 0;
    TextView studentText;
    TextView dateText;
    TextView courseText;
    Typeface dialogTypeface;
    LinearLayout emptyPage;
    String studentName = "";
    String courseTitle = "";
    /**
     * Chart points: replaced by loadReport, filled by LoadDataTask and read by buildChartData, so
     * it must be non-null before setupChart runs.
     */
    ArrayList<Part2> items;
    String halqaName = "";


    /**
     * Maps a series index to its label; only 0, 1 and 2 exist, any other index throws
     * ArrayIndexOutOfBoundsException, and buildChartData passes only 0.
     */
    private String statusLabel(int index) {
        final String[] labels = {"الحضور", "الغياب", "التأخرات"};
        return labels[index];
    }

    // Loads the report rows in the background, then draws the chart.
    private class LoadDataTask extends AsyncTask<Object, Object, String>  {

        private Context context;
        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread, so it
         * spans the background work.
         */
        MaterialDialog progressDialog;

        public LoadDataTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPostExecute(String output) {
            progressDialog.dismiss();
            // doInBackground has a single return that gives "true", so a finished run draws the
            // chart and hides the empty page.
            if (output.equals("true")) {
                setupChart();
                emptyPage.setVisibility(View.GONE);
            }

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = NetworkUtils.buildLoadingDialog(context,"جاري إعداد التقرير");
            progressDialog.show();
        }

        /**
         * Runs off the UI thread and writes fragment fields (database, fromPage, page,
         * selectedStudentId, items) directly; the database is opened here and closed after the
         * loop.
         */
        @Override
        protected String doInBackground(Object... objects) {
            database = QuranDatabase.getInstance(context);
            database.open();
            fromPage =0;
            page=0;
            // A logged-in student is always reported on, whatever was picked in the student
            // dialog.
            if(MainActivity2.studentId!=0)
            {
                selectedStudentId = MainActivity2.studentId;
            }
            // The "asc" order matters because buildChartData numbers points 1, 2, 3 in list order,
            // so this order becomes the left-to-right order on the chart.
            ArrayList<Recitation> recitations = database.getMarks(reportType,selectedStudentId,dateFrom,dateTo,"asc");

            for (Recitation recitation : recitations) {
                float nbPage =recitation.getNbPage();
                String date = NetworkUtils.formatArabicDate(recitation.getDay(),recitation.getMonth(),recitation.getYear());
                // buildChartData later attaches each Part2's getName() as entry data, and
                // ChartMarkerView prints that data as the popup's name line.
                items.add(new Part2(nbPage,date,recitation.getType()));
            }
            database.close();
            return "true";
        }

    }
    final void loadReport() {
        // A fresh list for each load keeps a second run from appending to the previous points.
        items = new ArrayList<>();
        // The (Object[]) null cast selects the varargs call without ambiguity; doInBackground
        // ignores its arguments, and AsyncTask requires execute to be called on the UI thread.
        new LoadDataTask(context).execute((Object[]) null);
    }

    final void showStartDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Preselects the stored start date only when all three parts are set; otherwise today's
        // date is offered.
        if ((startYear != 0) && (startMonth != 99) && (startDay != 0)) {
            calendar.set(startYear,startMonth,startDay);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new StartDateListener(this),calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(),"Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        // Arabic (Algeria) locale with the "nu-latn" extension, so digits show as Latin numerals.
        datePickerDialog.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));

    }
    final void showEndDatePicker() {
        Calendar calendar = Calendar.getInstance();

        if (endYear != 0 && endMonth != 99 && endDay != 0) {
            calendar.set(endYear, endMonth, endDay);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new EndDateListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(),"Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));

    }

    final void showCourseDialog() {

        // Generate Course List Dialog
        QuranDatabase db = QuranDatabase.getInstance(context);
        db.open();

        ArrayList<NamedItem> courses=new ArrayList<>();

        // Admins see every course and teachers see only their own; with neither id set the list
        // stays empty and the dialog shows no items.
        if(MainActivity2.adminId!=0) {
            courses = db.getCourses();
        }else {
            if(MainActivity2.teacherId!=0){
                courses = db.getTeacherCourses(MainActivity2.teacherId);
            }
        }

        db.close();

        List<CharSequence> nameList = new ArrayList<>();
        // The dialog reports only the picked position, so this map from position to NamedItem lets
        // the callback recover the course.
        Map<Integer,NamedItem> mapIdCourse = new HashMap<>();
        int j = 0;
        for (NamedItem obj:courses){
            NamedItem course = obj;
            nameList.add(course.getName());
            mapIdCourse.put(j,course);
            j++;
        }

        new MaterialDialog.Builder(getContext())
                .title("اختر حلقة")
                .items(nameList.toArray(new String[nameList.size()])).titleGravity(GravityEnum.CENTER)
                .cancelable(true).contentGravity(GravityEnum.CENTER).itemsGravity(GravityEnum.CENTER).
                        typeface(dialogTypeface, dialogTypeface )
                .itemsCallback(new CourseSelectionCallback(this, mapIdCourse)).show();

    }

    final void showStudentDialog() {
        // Students are listed per circle, so without a selected circle only an error toast
        // appears.
        if (selectedCircleId == 0) {
            es.dmoral.toasty.Toasty.error(context, "قم باختيار الحلقة أولا").show();
        } else {

            QuranDatabase db = QuranDatabase.getInstance(context);
            db.open();
            ArrayList<NamedItem> students = db.getCourseStudentNames(selectedCircleId);
            db.close();

            List<CharSequence> nameList = new ArrayList<>();
            Map<Integer,NamedItem> mapIdStudent = new HashMap<>();
            int sz = students.size();
            for (int i = 0; i < sz; i++) {
                NamedItem student = students.get(i);
                nameList.add(student.getName());
                mapIdStudent.put(i,student);
            }

            // Not cancelable, so the dialog closes only through an item pick or the positive
            // button.
            new MaterialDialog.Builder(getContext())
                    .title("اختر طالب")
                    .typeface(dialogTypeface, dialogTypeface )
                    .titleGravity(GravityEnum.CENTER).cancelable(false).contentGravity(GravityEnum.CENTER).
                            itemsGravity(GravityEnum.CENTER).items(nameList.toArray(new String[nameList.size()]))
                    .itemsCallback(new StudentSelectionCallback(this, mapIdStudent))
                    .positiveText("اختر").show();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line, container, false);
        context = view.getContext();
        // Arguments are set only by newInstance; a fragment created any other way has none, and
        // getString is then called on null.
        reportType = getArguments().getString("type");
        bindViews(view);

        hacenTypeface = Typeface.createFromAsset(context.getAssets(),  "fonts/Hacen.ttf");
        bindViews(view);

        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this fragment restores its title: progressTitle,
        // then " ال", then the type.
        MainActivity2.titleView.setText(progressTitle+" ال"+reportType);
        super.onResume();
    }

    public LineData buildChartData() {
        List<ILineDataSet> dataSets = new ArrayList<>();
        // The loop runs once, giving a single series labelled statusLabel(0).
        for (int i = 0; i < 1; i ++) {
            ArrayList<Entry> values = new ArrayList<Entry>();
            int k=1;
            for (Part2 pt: items) {

                // BarEntry extends Entry, so it fits this list. x counts up from 1 per item, y is
                // the page count, and the star drawable and the Part2 name go along as icon and
                // data. Three items give x values 1, 2 and 3; an empty items list gives an empty
                // series.
                BarEntry entry = new BarEntry(k, pt.getPages(),context.getResources().getDrawable(R.drawable.star),pt.getName());
                k++;
                values.add(entry);
            }
            LineDataSet lineDataSet = new LineDataSet(values, statusLabel(i));
            lineDataSet.setCircleRadius(5f);
            lineDataSet.setLineWidth(3f);
            lineDataSet.setValueTextSize(15f);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setForm(Legend.LegendForm.CIRCLE);
            lineDataSet.setCircleColor(ContextCompat.getColor(context, R.color.colorSecondary));
            lineDataSet.setFormSize(20f);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Type "حفظ" is drawn in the primary colour and every other type in the secondary
            // colour.
            if(reportType.equals("حفظ")){
                lineDataSet.setColors(new int[]{ContextCompat.getColor(context, R.color.colorPrimary)});
            }else{
                lineDataSet.setColors(new int[]{ContextCompat.getColor(context, R.color.colorSecondary)});
            }

            dataSets.add(lineDataSet);
        }

        return new LineData(dataSets);
    }

    /**
     * Must run on the UI thread after items is filled; it rebuilds the chart data from items on
     * each call.
     */
    public void setupChart() {
        // Disable Chart description
        chart.getDescription().setEnabled(false);
        // Disable Drawing of grid lines on chart's background.
        chart.setDrawGridBackground(false);
        chart.setVisibility(View.VISIBLE);
        // setData is used to pass data to the chart.
        LineData lineData = buildChartData();
        chart.setData(lineData);
        // Disable pinch zoom on the chart.
        chart.setPinchZoom(false);
        // Disabling right part of y-axis.
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        MarkerView mv;
        // Singular and plural page words; the marker uses the plural only for values strictly
        // between 1 and 10.
        mv = new ChartMarkerView(context,"صفحة","صفحات");

        // Set the marker to the chart
        mv.setChartView(chart);
        chart.setMarker(mv);

        // Both axes animate over 2000 ms.
        chart.animateXY(2000, 2000);

    }

    // Creates the fragment with the report type in its arguments.
    public static ReportFragment2 newInstance(String type) {
        ReportFragment2 fragment = new ReportFragment2();
        Bundle args = new Bundle();
        // The key "type" must match the one read in onCreateView.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up every view and wires the three buttons to this fragment's date picker, course
     * dialog and student dialog.
     */
    public void bindViews(View view) {
        chart = (LineChart) view.findViewById(R.id.chart);

        dateButton = (LinearLayout)view.findViewById(R.id.btn_date);
        dateButton.setOnClickListener(view1 -> showStartDatePicker());

        courseButton = (LinearLayout)view.findViewById(R.id.btn_course);
        courseButton.setOnClickListener(view12 -> showCourseDialog());

        studentButton = (LinearLayout)view.findViewById(R.id.btn_student);
        studentButton.setOnClickListener(view13 -> showStudentDialog());

        studentText=(TextView) view.findViewById(R.id.txt_student);
        studentText.setSelected(true);

        dateText=(TextView) view.findViewById(R.id.txt_date);
        dateText.setSelected(true);

        courseText=(TextView) view.findViewById(R.id.txt_course);
        courseText.setSelected(true);

        // For a logged-in student the student and course controls are hidden, because LoadDataTask
        // uses MainActivity2.studentId anyway; the date button stays visible.
        if(MainActivity2.studentId!=0) {
            studentButton.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            courseButton.setVisibility(View.GONE);
        }

        emptyPage =(LinearLayout) view.findViewById(R.id.empty_page);

    }
}
