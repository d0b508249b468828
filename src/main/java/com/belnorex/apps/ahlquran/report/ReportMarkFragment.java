/*
 * Lets the user pick a date range, a circle and a student, and then lists the recorded marks in a
 * RecyclerView. The choices are made in dialogs whose listeners write into this fragment's fields
 * and call back into it. The fields are shared with FromDateListener, ToDateListener,
 * CircleSelectListener and StudentSelectListener. Each listener opens the next missing choice, and
 * loadMarks runs only after the date range and the student are both known. When
 * MainActivity2.studentId is non-zero, the circle and student pickers are hidden and that id is
 * used for the query.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.belnorex.apps.ahlquran.model.Recitation;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReportMarkFragment extends Fragment {
Context context;
    Typeface typeface;
    String titleText = "التقارير";
    RecyclerView.LayoutManager layoutManager;


    private RecyclerView recyclerView;

    NamedItem item = new NamedItem();


    /**
     * A value of 0 means no circle is chosen yet; showStudentPicker refuses to open until
     * CircleSelectListener sets it.
     */
    int circleId = 0 ;
    /**
     * A value of 0 means no student is chosen; loadMarks replaces it with MainActivity2.studentId
     * when that is non-zero.
     */
    int studentId = 0 ;
    LinearLayout emptyPage;

    /*
    //    Date
     */
    LinearLayout dateButton;
    LinearLayout courseButton ;
    LinearLayout studentButton ;

    /**
     * Year 0, month 99 and day 0 mean unset; 99 is used for the month because 0 is January in
     * Calendar's 0-based months.
     */
    int fromYear = 0;
    int fromMonth = 99;
    int fromDay = 0;
    String fromYearText = "";
    String fromMonthText = "";
    String fromDayText = "";
    /**
     * fromDateText and toDateText hold the query range in yyyy-MM-dd form and are built only by
     * ToDateListener.
     */
    String fromDateText = "";
    String toDateText = "";



    int toYear = 0;
    /**
     * The end fields follow the same sentinels and 0-based month as the start fields and reseed
     * the end date picker.
     */
    int toMonth = 99;
    int toDay = 0;
    String toYearText = "";
    String toMonthText = "";
    String toDayText = "";
    TextView dateText;
    TextView courseText;
    TextView studentText;
private MarksAdapter adapter;
    /**
     * The most recent query result; it is handed to the adapter, which keeps its own list.
     */
    ArrayList<Recitation> marks;

    public ReportMarkFragment() {
        // Required empty public constructor
    }


    public static ReportMarkFragment newInstance() {
        ReportMarkFragment fragment = new ReportMarkFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * In onCreateView() load the appropriate layout for your fragment
    */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report_mark, container, false);
        context = view.getContext();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");

        FragmentManager manager = getFragmentManager();
        Bundle args = new Bundle();

       // All views and the adapter are set up here, before any listener can call loadMarks or the
       // pickers.
       initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        MainActivity2.titleView.setText(titleText);
        super.onResume();
    }

    public void initViews(View view) {


        dateButton = (LinearLayout) view.findViewById(R.id.btn_date);
        // The date button always begins with the start date, and FromDateListener then chains to
        // the end date.
        dateButton.setOnClickListener(v -> showFromDatePicker());
        courseButton = (LinearLayout) view.findViewById(R.id.btn_course);
        courseButton.setOnClickListener(v ->showCirclePicker());

        studentButton = (LinearLayout) view.findViewById(R.id.btn_student);
        studentButton.setOnClickListener(v -> showStudentPicker());

        studentText = (TextView) view.findViewById(R.id.txt_student);
        studentText.setSelected(true);

        dateText = (TextView) view.findViewById(R.id.txt_date);
        dateText.setSelected(true);

        courseText = (TextView) view.findViewById(R.id.txt_course);
        courseText.setSelected(true);


        // For a non-zero MainActivity2.studentId, the student and circle controls are hidden,
        // because loadMarks uses that id directly.
        if(MainActivity2.studentId !=0){
            studentButton.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            studentText.setVisibility(View.GONE);
            courseButton.setVisibility(View.GONE);

        }


        emptyPage = (LinearLayout) view.findViewById(R.id.empty_page);
        recyclerView = (RecyclerView) view.findViewById(R.id.listeRecycler);
        recyclerView.setHasFixedSize(true);
        // A GridLayoutManager with one column lays the rows out as a single vertical list.
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is created here but attached to the RecyclerView only in loadMarks.
        adapter = new MarksAdapter(getActivity(), context, getFragmentManager());

    }
    /**
     * Queries the marks on the main thread and replaces the adapter's contents with them. It opens
     * and closes the database around one getMarks call. The date strings are passed as
     * ToDateListener built them, with "ALL" and "desc" as fixed arguments.
     */
    final void loadMarks(){
        QuranDatabase db = QuranDatabase.getInstance(getContext());
        db.open();

        // The value from MainActivity2 replaces any student picked in the dialog.
        if (MainActivity2.studentId != 0){
            studentId = MainActivity2.studentId;
        }
        marks =  db.getMarks("ALL",studentId,fromDateText,toDateText,"desc");
        db.close();
        // Clearing before addAll replaces the rows instead of adding to them; without it, results
        // from each load would pile up.
        adapter.clear();
        adapter.addAll(marks);
        // This is the first point where the list has an adapter, so nothing is shown before a
        // load.
        recyclerView.setAdapter(adapter);
        // The empty page is hidden after every load, whatever the number of marks returned.
        emptyPage.setVisibility(View.GONE);
    }

    final void showFromDatePicker(){
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker reopens on the last chosen start date only when all three parts are set;
        // otherwise it opens on today's date.
        if(fromYear != 0 && fromMonth != 99 && fromDay !=0) {
            c.set(fromYear,fromMonth,fromDay);
        }

        // The picker's result goes to FromDateListener, which stores it here and opens the end
        // date picker.
        DatePickerDialog dp = DatePickerDialog.newInstance(
                new FromDateListener(this),
                c.get(Calendar.YEAR), // Initial year selection
                c.get(Calendar.MONTH), // Initial month selection
                c.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );
        dp.show(getFragmentManager(), "Datepickerdialog");
        dp.setVersion(DatePickerDialog.Version.VERSION_2);
        dp.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));

    }

    final void showToDatePicker(){
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The end picker reopens on the last chosen end date, or on today's date when any part is
        // still unset.
        if(toYear != 0 && toMonth != 99 && toDay !=0) {
            c.set(toYear,toMonth,toDay);
        }

        // ToDateListener stores the end date, builds the range strings and decides the next step.
        DatePickerDialog dp = DatePickerDialog.newInstance(
                new ToDateListener(this),
                c.get(Calendar.YEAR), // Initial year selection
                c.get(Calendar.MONTH), // Initial month selection
                c.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );
        dp.show(getFragmentManager(), "Datepickerdialog");
        dp.setVersion(DatePickerDialog.Version.VERSION_2);
        dp.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));

    }

    /**
     * Lists circles for the current user. An admin gets all courses and a teacher gets that
     * teacher's courses; otherwise the list stays empty and the dialog shows no items.
     */
    final void showCirclePicker(){
        QuranDatabase db = QuranDatabase.getInstance(context);
        db.open();
        ArrayList<NamedItem> arrItems = new ArrayList<>();

        // adminId is checked first, so a non-zero adminId wins even when teacherId is also set.
        if (MainActivity2.adminId != 0){
            arrItems = db.getCourses();
        } else {
            if(MainActivity2.teacherId != 0 ){
                arrItems = db.getTeacherCourses(MainActivity2.teacherId);
            }
        }

        db.close();

        List circlesNames = new ArrayList<>();
        Map circles = new HashMap<>();
        int index = 0;
        for (NamedItem item : arrItems) {
            circlesNames.add(item.getName());
            // Each item goes in at the row index of its name, so the dialog's which value maps
            // back to the same NamedItem in CircleSelectListener.
            circles.put(index,item);
            index++;
        }
        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(getContext())
                .title("اختر حلقة")
                .items((CharSequence[]) circlesNames.toArray(new String[0]))
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER);
        // Both the title and the content fonts use the Hacen typeface loaded in onCreateView.
        materialDialog
                .typeface(typeface, typeface)
                .itemsCallback(new CircleSelectListener(this,circles))
                .show();

    }

    final void showStudentPicker(){

        // Without a circle there is no student list to fetch, so an error toast is shown and no
        // dialog opens.
        if(circleId == 0 ){
            Toasty.error(context, "قم باختيار الحلقة أولا").show();

        } else {
            QuranDatabase db = QuranDatabase.getInstance(context);
            db.open();
            // Only the students of the chosen circle are loaded, in the order
            // getCourseStudentNames returns them.
            ArrayList<NamedItem> arrItems = db.getCourseStudentNames(circleId);
            db.close();

            List studentsNames = new ArrayList<>();
            Map students = new HashMap<>();
            int index = 0;
            for (NamedItem item : arrItems) {
                studentsNames.add(item.getName());
                students.put(index,item);
                index++;
            }
            MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(getContext())
                    .title("اختر طالب");
            materialDialog.typeface(typeface, typeface);
            materialDialog.titleGravity(GravityEnum.CENTER)
                    .cancelable(false)
                    .contentGravity(GravityEnum.CENTER)
                    .itemsGravity(GravityEnum.CENTER)
                    .items((CharSequence[]) studentsNames.toArray(new String[0]))
                    .itemsCallback(new StudentSelectListener(this,students))
                    .positiveText("اختر")
                    .show();

        }

    }

}
