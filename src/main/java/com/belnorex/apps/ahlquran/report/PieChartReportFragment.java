/*
 * Builds a pie-chart summary from database counts. ReportLoadTask fills statItems off the main
 * thread, and then updateChart turns those rows into a custom legend and, through buildPieData,
 * into slices. When MainActivity2.studentId is set, the rows are that student's present, absent
 * and tardy day counts plus saved and reviewed page sums. Otherwise they are student, teacher,
 * halqa and finisher counts plus page sums. The date, halqa and student pickers hand their choices
 * to listener classes through shared selection fields, which the task reads as filters. loadData
 * needs onCreateView to have run first, because the task uses the context and views bound there.
 */
package com.belnorex.apps.ahlquran.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.github.mikephil.charting.charts.PieChart;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PieChartReportFragment extends Fragment {

    /**
     * Rows of the current report. Each loadData call recreates the list, the load task fills it,
     * and updateChart and buildPieData read it in the same order.
     */
    ArrayList<Part2> statItems;
    TextView studentText;
    TextView dateText;
    TextView courseText;
    PieChart chart;
    Typeface hacenTypeface;
    Typeface dialogTypeface;
    LinearLayout courseButton;
    LinearLayout dateButton;
    LinearLayout studentButton;
    LinearLayout emptyLayout;
    int halqaCount = 0;
    /**
     * Page sums filtered by both the selected halqa and the selected student, rewritten on each
     * load. The chart uses the task's own local sums instead.
     */
    int savedPages = 0;
    int courseCount = 0;
    int reviewedPages = 0;
    String totalReportTitle = "التقرير الإجمالي للحلقة";
    NamedItem defaultHalqa = new NamedItem();
    /**
     * A value of 0 means no halqa has been chosen, and it blocks the student picker. The picker's
     * all-halqas item carries id 123456789, which the load task handles as its own case.
     */
    int selectedHalqaId = 0;
    int selectedStudentId = 0;
    int fromYear=0;
    /**
     * 99 marks an unset month, because Calendar months start at 0 for January. A date picker opens
     * at the stored date only when year, month and day are all set.
     */
    int fromMonth=99;
    int fromDay=0;
    Context context;
    QuranDatabase database;
    String selectedCourseName = "";
    String selectedStudentName = "";
    String selectedTeacherName = "";
    /**
     * The range bounds, passed as text to the attendance and marks queries.
     */
    String fromDateText = "";
    String toDateText = "";


    int toYear=0;
    int toMonth=99;
    int toDay=0;
    String courseTitle = "";
    String teacherTitle = "";
    String studentTitle = "";
    private final String[] statusLabels = new String[]{"الحضور", "الغياب", "التأخرات"};


    public PieChartReportFragment() {
        // Required empty public constructor

    }

    public static PieChartReportFragment newInstance() {
        PieChartReportFragment fragment = new PieChartReportFragment();
        return fragment;
    }



    /**
     * The list is replaced before the task starts, so rows from an earlier load never mix with the
     * new ones.
     */
    void loadData() {
        statItems = new ArrayList<>();
        new PieChartReportFragment.ReportLoadTask(context).execute((Object[]) null);

    }

    void showFromDatePicker(){
        final Calendar myCalender = Calendar.getInstance();
        // If any part is unset (year 0, month 99 or day 0), the picker falls back to today. For
        // example, a chosen year and month with day still 0 opens on today's date.
        if (fromYear!=0 && fromMonth!=99 && fromDay !=0)
        myCalender.set(fromYear,fromMonth,fromDay);
        int year = myCalender.get(Calendar.YEAR);
        int month = myCalender.get(Calendar.MONTH);
        int day = myCalender.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new ReportDateFromListener(this), year, month, day);
        datePickerDialog.show(getFragmentManager(),"Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        // The ar-DZ tag with the nu-latn extension asks for Arabic labels shown with Latin digits.
        datePickerDialog.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }
    /**
     * Works like showFromDatePicker for the end of the range, and reports through
     * ReportDateToListener.
     */
    void showToDatePicker(){
        final Calendar myCalender = Calendar.getInstance();
        if (toYear!=0 && toMonth!=99 && toDay !=0)
            myCalender.set(toYear,toMonth,toDay);
        int year = myCalender.get(Calendar.YEAR);
        int month = myCalender.get(Calendar.MONTH);
        int day = myCalender.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new ReportDateToListener(this),
                year,
                month,
                day);
        datePickerDialog.show(getFragmentManager(),"Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }
    /**
     * Lists halqas by role: an admin gets every course, and a teacher gets only their own. Any
     * other user gets an empty list, so only the all-halqas entry is shown.
     */
    void showHalqaPicker(){
        QuranDatabase database = QuranDatabase.getInstance(context);
        database.open();

        ArrayList<NamedItem> halqas = new ArrayList<>();
        if (MainActivity2.adminId!=0)
        {
            halqas = database.getCourses();
        }
        else if (MainActivity2.teacherId!=0){
            halqas = database.getTeacherCourses(MainActivity2.teacherId);
        }


        database.close();

        List<CharSequence> myItems = new ArrayList<>();
        Map<Integer, NamedItem> myItemsIds = new HashMap<>();



        // Position 0 is the all-halqas item with id 123456789, so real halqas start at position 1
        // and the map keys match the dialog rows. For example, with two halqas, tapping the third
        // row picks the second halqa.
        NamedItem allHalqas = new NamedItem(123456789,"جميع الحلقات");
        myItems.add("جميع الحلقات");
        myItemsIds.put(0,allHalqas);

        int i=1;
        for (NamedItem halqa: halqas){
            myItems.add(halqa.getName());
            myItemsIds.put(i,halqa);
            i++;
        }





        // ReportStudentListener resolves the tapped position through myItemsIds. This dialog can
        // be dismissed without making a choice.
        new MaterialDialog.Builder(getContext())
                .title("اختر حلقة")
                .items(myItems.toArray(new String[0]))
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .typeface(dialogTypeface,dialogTypeface)
                .itemsCallback(new ReportStudentListener(this, myItemsIds))
                .show();
    }

    /**
     * Needs a halqa first: while selectedHalqaId is 0, it only shows an error toast. Students are
     * keyed from position 0, so the keys match the rows directly, and this dialog cannot be
     * dismissed without a choice.
     */
    private void showStudentPicker() {
        if (selectedHalqaId == 0){
            es.dmoral.toasty.Toasty.error(context, "قم باختيار الحلقة أولا").show();
        }else {
            QuranDatabase database = QuranDatabase.getInstance(context);
            database.open();

            ArrayList<NamedItem> studentsList = database.getCourseStudentNames(selectedHalqaId);
            database.close();

            List<CharSequence> nameList = new ArrayList<>();
            Map<Integer, NamedItem> idsList = new HashMap<>();


            int i = 0;
            for (NamedItem student : studentsList) {
                nameList.add(student.getName());
                idsList.put(i, student);
                i++;
            }


            new MaterialDialog.Builder(getContext())
                    .title("اختر طالب")
                    .typeface(dialogTypeface, dialogTypeface)
                    .items(nameList.toArray(new String[0]))
                    .titleGravity(GravityEnum.CENTER)
                    .cancelable(false)
                    .contentGravity(GravityEnum.CENTER)
                    .itemsGravity(GravityEnum.CENTER)
                    .itemsCallback(new ReportCourseListener(this, idsList))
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
        // Inflate the layout for this fragment
        View v =  inflater.inflate(R.layout.fragment_pie_chart, container, false);
        // The context is taken from the inflated view and later used by the load task, the colour
        // lookups and the pickers.
        context=v.getContext();

        bindViews(v);

        // This typeface is used for entry labels, centre text, legend text and slice values.
        hacenTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/Hacen.ttf");

        bindViews(v);
         return v;
    }

    @Override
    public void onResume() {
        // The title is set on every resume, so coming back from the back stack restores it. A
        // logged-in student gets the shorter title.
        MainActivity2.titleView.setText(totalReportTitle);
        if (MainActivity2.studentId != 0)
            MainActivity2.titleView.setText("التقرير الإجمالي");
        super.onResume();
    }

    /**
     * Generates and returns the pie data.
     */
    protected PieData buildPieData() {

        // Each row becomes a slice valued by its count, and rows with a count of 0 get no slice.
        List<PieEntry> pieEntries = new ArrayList<>();

        for (Part2 stat : statItems) {
            // Counts from 2 to 9 switch the row's slice label to its plural form, e.g. 5 students.
            // A count of 1, or of 10 and above, keeps the original label. The change is written
            // into the Part2 itself.
            if (stat.getPages()>1 && stat.getPages()<10)
                stat.setType(stat.getPluarl());
            if (stat.getPages() != 0)
                pieEntries.add(new PieEntry(stat.getPages(), stat.getType()));
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries,"");


        // Slice colours follow the same six-colour order that updateChart gives the legend
        // entries.
        pieDataSet.setColors(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary),
                androidx.core.content.ContextCompat.getColor(context, R.color.colorSecondary),
                androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark2),androidx.core.content.ContextCompat.getColor(context, R.color.red),
                androidx.core.content.ContextCompat.getColor(context, R.color.orange),androidx.core.content.ContextCompat.getColor(context, R.color.colorBelnorex3));
        pieDataSet.setSliceSpace(2f);
        pieDataSet.setValueTextColor(Color.WHITE);
        pieDataSet.setValueTextSize(25f);
        pieDataSet.setValueTypeface(hacenTypeface);

        // Slice value text is formatted by a ReportFragmentHolder built on this fragment.
        pieDataSet.setValueFormatter(new ReportFragmentHolder(this));


        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTypeface(hacenTypeface);


        return pieData;
    }

    /**
     * Must run on the main thread after statItems is loaded, as onPostExecute does, because it
     * reads the rows and changes views.
     */
    public void updateChart() {
        
        chart.setVisibility(View.VISIBLE);

        chart.getDescription().setEnabled(false);

        chart.setEntryLabelTypeface(hacenTypeface);
        chart.setEntryLabelTextSize(18);

        chart.setCenterTextTypeface(hacenTypeface);

        chart.setCenterText("ملخص الحلقات");
        if (MainActivity2.studentId != 0)
            chart.setCenterText("الملخص الإجمالي");
        // No minimum angle is forced, so each slice keeps the share that its count gives it.
        chart.setMinAngleForSlices(0f);

        chart.setCenterTextSize(20f);
        chart.setCenterTextTypeface(hacenTypeface);
        // Hole and ring sizes are percentages of the radius, which leaves a 5% translucent band
        // around the centre text.
        chart.setHoleRadius(45f);


        chart.setTransparentCircleRadius(50f);

        chart.setSelected(true);




        // Highlights the entry at x 0 in data set 0.
        Highlight[] series = new Highlight[1];
        series[0] = new Highlight(0.0f, 0.0f, 0);
        chart.highlightValues(series);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setTypeface(hacenTypeface);
        legend.setTextSize(10f);
        legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
        legend.setWordWrapEnabled(true);
        legend.setXEntrySpace(25f);
        legend.setFormSize(20f);

        // Six colours are enough: the student view adds 5 rows and the general view adds 6, so
        // colorCount never passes the end of the list.
        int[] MY_COLORS=new int[6];
        MY_COLORS[0]=androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary);
        MY_COLORS[1]=androidx.core.content.ContextCompat.getColor(context, R.color.colorSecondary);
        MY_COLORS[2]=androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark2);
        MY_COLORS[3]=androidx.core.content.ContextCompat.getColor(context, R.color.red);
        MY_COLORS[4]=androidx.core.content.ContextCompat.getColor(context, R.color.orange);
        MY_COLORS[5]=androidx.core.content.ContextCompat.getColor(context, R.color.colorBelnorex3);
        int colorCount=0;

        ArrayList<Integer> colors = new ArrayList<>();
        for (int c : MY_COLORS) colors.add(c);

        // The legend gets one entry per row, including zero-count rows, and each entry is labelled
        // with the row name rather than the slice label.
        List<LegendEntry> entries = new ArrayList<>();
        for (Part2 stat : statItems) {
            LegendEntry entry = new LegendEntry();
            entry.formColor = colors.get(colorCount);
            entry.label = stat.getName();
            entries.add(entry);
            colorCount++;

        }
        legend.setCustom(entries);




        // Data is set after layout and legend setup, then animated on both axes over 2000 ms.
        chart.setData(buildPieData());
        chart.animateXY(2000,2000);



    }


    /*Binds the report controls; the student controls stay hidden*/
    public void bindViews(View view) {
        // Each button opens its picker on this fragment.
        chart = view.findViewById(R.id.chart);
        dateButton = view.findViewById(R.id.btn_date);
        dateButton.setOnClickListener(v -> showFromDatePicker());
        courseButton = view.findViewById(R.id.btn_course);
        courseButton.setOnClickListener(v -> showHalqaPicker());
        studentButton = view.findViewById(R.id.btn_student);
        studentButton.setOnClickListener(v -> showStudentPicker());

        studentText = view.findViewById(R.id.txt_student);
        studentText.setSelected(true);

        dateText = view.findViewById(R.id.txt_date);
        dateText.setSelected(true);

        courseText = view.findViewById(R.id.txt_course);
        courseText.setSelected(true);

        // The student button is hidden for every user. A logged-in student also loses the student
        // text and the halqa button, leaving the date button.
        studentButton.setVisibility(View.GONE);


        if (MainActivity2.studentId!=0){
            studentButton.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            courseButton.setVisibility(View.GONE);
        }


        emptyLayout = view.findViewById(R.id.empty_page);
    }
/**
 * Loads the report rows in the background, with a progress dialog shown before the work and
 * dismissed after it.
 */
private class ReportLoadTask extends AsyncTask<Object, Object, String> {
    private Context context;

    public ReportLoadTask(Context context) {
        this.context = context;
    }
    MaterialDialog progressDialog;
    @Override
    protected void onPostExecute(String result) {
        // The dialog closes whatever the result is. Only "true" draws the chart and hides the
        // empty-page layout.
        progressDialog.dismiss();
        if (result.equals("true")) {
            updateChart();
            emptyLayout.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        progressDialog = NetworkUtils.buildLoadingDialog(context,"جاري إعداد التقرير");
        progressDialog.show();

    }
    @Override
    protected String doInBackground(Object... params) {
        int studentNumber=0;
        int employeesNumber=0;
        int coursesNumber=0;
        // The personal counters start at 0, so each equals the number of matching days.
        int finishersNumber=1;
        int personalPresentNumber=0;
        int personalAbsentNumber=0;
        int personalTardyNumber=0;
        int savedPagesNumber;
        int reviewedPagesNumber;
        // This sets the shared database field, which is opened once for all the queries below and
        // closed before the rows are built.
        database = QuranDatabase.getInstance(context);
        database.open();
        // The student count for the selected halqa is read for every user, though only the general
        // view shows it.
        studentNumber=database.countRows("aq_students",selectedHalqaId);
        if (MainActivity2.studentId != 0){
            ArrayList<Attendance> myAttendances = database.getAttendancesBetween(MainActivity2.studentId,fromDateText,toDateText);
            for (Attendance attendance : myAttendances){
                // Days 1 through 31 are scanned on each attendance record. Null or empty days are
                // skipped, and only P, L and A are counted. For example, days P, A, empty, L give
                // one present, one absent and one tardy.
                for (int i =1;i<32;i++){
                    if (attendance.getDay(i)!=null && !attendance.getDay(i).isEmpty()) {
                        String attendanceStatus = attendance.getDay(i);
                        switch (attendanceStatus) {
                            case "P":
                                personalPresentNumber++;
                                break;
                            case "L":
                                personalTardyNumber++;
                                break;
                            case "A":
                                personalAbsentNumber++;
                                break;
                        }
                    }
                }
            }
        }
        else {
            // Whole-database totals, with 0 passed as the id.
            coursesNumber = database.countRows("aq_courses", 0);
            employeesNumber = database.countRows("aq_teachers", 0);
        }

        // A zero count becomes 1, so buildPieData never drops these two slices.
        if (coursesNumber == 0) coursesNumber =1;
        if (employeesNumber == 0) employeesNumber =1;

        savedPages = (int) database.getMarksSum("حفظ",selectedHalqaId,selectedStudentId,fromDateText,toDateText);
        reviewedPages = (int) database.getMarksSum("مراجعة",selectedHalqaId,selectedStudentId,fromDateText,toDateText);

        // A student's marks are queried by their studentId with halqa id 0. Any other halqa id,
        // including 0 when nothing has been chosen, gives that halqa's sums and finisher count.
        // The all-halqas id 123456789 is passed as-is to the same queries.
        if (MainActivity2.studentId!=0){
            savedPagesNumber = (int) database.getMarksSum("حفظ",0,MainActivity2.studentId,fromDateText,toDateText);
            reviewedPagesNumber = (int) database.getMarksSum("مراجعة",0,MainActivity2.studentId,fromDateText,toDateText);
        }
        else if (selectedHalqaId!=123456789) {
            savedPagesNumber = (int) database.getMarksSum("حفظ", selectedHalqaId, 0, fromDateText, toDateText);
            reviewedPagesNumber = (int) database.getMarksSum("مراجعة", selectedHalqaId, 0, fromDateText, toDateText);
            finishersNumber = database.countStudentsAtMaxAmount(selectedHalqaId);
        } else{
            savedPagesNumber = (int) database.getMarksSum("حفظ", selectedHalqaId, 0, fromDateText, toDateText);
            reviewedPagesNumber = (int) database.getMarksSum("مراجعة", selectedHalqaId, 0, fromDateText, toDateText);
            finishersNumber = database.countStudentsAtMaxAmount(123456789);

        }
        database.close();


        // The student view has five rows, with no teacher, halqa or finisher rows.
        if (MainActivity2.studentId != 0){


                //total present days
                //total absent days
                //total tardy days
                statItems.add(new Part2(personalPresentNumber,"عدد الحضور","حضور","حضور"));
                statItems.add(new Part2(personalAbsentNumber,"عدد الغيابات","غياب","غياب"));
                statItems.add(new Part2(personalTardyNumber,"عدد التأخرات","تأخر","تأخر"));
                statItems.add(new Part2(savedPagesNumber,"عدد الصفحات التي تم حفظها","صفحة حفظ","صفحة حفظ"));
                statItems.add(new Part2(reviewedPagesNumber,"عدد الصفحات التي تمت مراجعتها","صفحة مراجعة","صفحة مراجعة"));

        }else {
            // The general view has six rows, in the order the legend colours are assigned.
            statItems.add(new Part2(studentNumber, "عدد الطلاب", "طالب", "طلاب"));
            statItems.add(new Part2(employeesNumber, "عدد المعلمين", "معلم", "معلمين"));
            statItems.add(new Part2(coursesNumber, "عدد الحلقات", "حلقة", "حلقات"));
            statItems.add(new Part2(finishersNumber, "عدد الخاتمين", "خاتم", "ختام"));
            statItems.add(new Part2(savedPagesNumber, "عدد الصفحات التي تم حفظها", "صفحة حفظ", "صفحة حفظ"));
            statItems.add(new Part2(reviewedPagesNumber, "عدد الصفحات التي تمت مراجعتها", "صفحة مراجعة", "صفحة مراجعة"));
        }


        // Returned once the rows are added, and it is the value onPostExecute tests for.
        return "true";
    }

}
}
