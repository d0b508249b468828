/*
 * Screen that shows, for one course and one day, each student's recorded mark from the local
 * database. The selected course and date live in static fields shared with the listener and
 * callback classes, so they survive new fragment instances. Choosing a course leads to the date
 * picker until a date exists, and choosing a date leads to the course picker until a course
 * exists. Once both are set, loadMarks queries the database and refills the adapter. On creation,
 * views are wired first and then restoreState reuses a course or loads the teacher's own course.
 */
package com.belnorex.apps.ahlquran.followup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.AutoResizeTextView;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.belnorex.apps.ahlquran.model.Recitation;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FollowupFragment extends Fragment {
    /**
     * month is zero-based like Calendar, so 99 marks "no date chosen" instead of 0, which would be
     * January. A courseId of 0 means no course is chosen.
     */
    static int year, month = 99, day, courseId;
    /**
     * Zero-padded text forms of the date, empty until a date is picked or defaulted. monthText is
     * one-based, so March is "03".
     */
    static String yearText = "", monthText = "", dayText = "", courseName = "";
    SearchView searchView;
    ImageButton dateButton, searchButton;
    RecyclerView.LayoutManager layoutManager;
    Typeface typeface;
    TextView dateText, dateField, courseField;
    Button courseButton;
    MaterialDialog dialog;
    NamedItem selectedCourse = new NamedItem();
    String title = "متابعة الطلاب";
    ArrayList<Integer> pendingIds = new ArrayList();
    protected Context appContext;
    private Context activity;
    private FollowupAdapter adapter;
    private RecyclerView recycler;
    ArrayList<Recitation> marks;

    public static FollowupFragment newInstance() {
        return new FollowupFragment();
    }

    /**
     * Does nothing until a course is chosen. Without a date it uses today, then reads that day's
     * students and marks for the course and replaces the adapter's contents.
     */
    final void loadMarks() {
        if (courseId != 0) {
            // No date picked yet: default to today
            if (year == 0 && month == 99 && day == 0) {
                Date date = new Date();
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                // Calendar field constants: 5 is DAY_OF_MONTH, 2 is MONTH (zero-based) and 1 is
                // YEAR.
                day = instance.get(5);
                month = instance.get(2);
                year = instance.get(1);
                yearText = String.valueOf(year);
                int i = month;
                // For example, March gives month 2, so the test uses 3 and monthText becomes "03".
                // December gives 11, which becomes "12".
                if (i + 1 < 10) {
                    monthText = "0" + String.valueOf(month + 1);
                } else {
                    monthText = String.valueOf(i + 1);
                }
                int e = day;
                if (e < 10) {
                    dayText = "0" + String.valueOf(day);
                } else {
                    dayText = String.valueOf(e);
                }
            }
            dateText.setText(NetworkUtils.formatArabicDate(day, month + 1, year));
            QuranDatabase instance2 = QuranDatabase.getInstance(getContext());
            instance2.open();
            // The day and year go to the query as numbers, while the month goes as the padded
            // one-based text.
            marks = instance2.getStudentsWithMarks(day, monthText, year, courseId);
            instance2.close();
            adapter.clear();
            adapter.addAll(marks);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * A course already held in static state from an earlier instance is reused. Otherwise the
     * teacher's course is read from the database and adopted only if it has a non-empty name.
     */
    private void restoreState() {
        QuranDatabase dbInstance = QuranDatabase.getInstance(getContext());
        dbInstance.open();
        if (courseId != 0) {
            courseButton.setText(courseName);
            loadMarks();
        } else {
            selectedCourse = dbInstance.getCourse(MainActivity2.teacherId);
            if (selectedCourse.getName() != null && !selectedCourse.getName().isEmpty()) {
                refreshMarks();
                courseId = selectedCourse.getId();
                courseName = selectedCourse.getName();
                courseButton.setText(selectedCourse.getName());
                loadMarks();
            }
        }
        dbInstance.close();
    }

    private void refreshMarks() {
        courseButton.setText(courseName);
        QuranDatabase dbInstance = QuranDatabase.getInstance(getContext());
        dbInstance.open();
        loadMarks();
        dbInstance.close();
    }

    /**
     * Admins see every course and teachers see only their own. With neither id set, the dialog
     * opens with an empty list.
     */
    final void showCoursePicker() {
        QuranDatabase dbInstance = QuranDatabase.getInstance(activity);
        dbInstance.open();
        ArrayList<NamedItem> courses = new ArrayList();
        if (MainActivity2.adminId != 0) {
            courses = dbInstance.getCourses();
        } else if (MainActivity2.teacherId != 0) {
            courses = dbInstance.getTeacherCourses(MainActivity2.teacherId);
        }
        dbInstance.close();
        List<String> coursesNames = new ArrayList();
        Map<Integer, NamedItem> coursesMap = new HashMap();
        int counter = 0;
        for (NamedItem course : courses) {
            coursesNames.add(course.getName());
            // The keys are list positions, so CourseSelectionCallback can turn the tapped index
            // back into its course.
            coursesMap.put(counter, course);
            counter++;
        }
        (new MaterialDialog.Builder(this.getContext())).title("اختر حلقة").items((CharSequence[]) coursesNames.toArray(new String[0])).titleGravity(GravityEnum.CENTER).cancelable(true).contentGravity(GravityEnum.CENTER).itemsGravity(GravityEnum.CENTER).typeface(this.typeface, this.typeface).itemsCallback(new CourseSelectionCallback(this, coursesMap)).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_motaba3a, viewGroup, false);
        getArguments();
        this.typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        initViews(inflate);
        restoreState();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on return to this screen, but only when a course has already been
        // chosen.
        if (courseId != 0) {
            refreshMarks();
        }
        MainActivity2.titleView.setText(this.title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Seeds the picker with the stored date only when year, month and day are all set.
        // Otherwise the picker opens on today.
        if (!(year == 0 || month == 99 || day == 0)) {
            calendar.set(year, month, day);
        }
        DatePickerDialog newInstance = DatePickerDialog.newInstance(new DateSetListener(this), calendar.get(1), calendar.get(2), calendar.get(5));
        newInstance.show(getFragmentManager(), "Datepickerdialog");
        newInstance.setVersion(DatePickerDialog.Version.VERSION_2);
        // Arabic for Algeria, with Latin digits selected through the nu-latn extension.
        newInstance.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }

    private void initViews(View view) {
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        dateText = (TextView) view.findViewById(R.id.date_txt);
        searchButton = (ImageButton) view.findViewById(R.id.btn_search);
        searchView = (SearchView) view.findViewById(R.id.searchView);
        searchButton.setOnClickListener(new SearchToggleClickListener(this));

        dateButton = (ImageButton) view.findViewById(R.id.btn_date);
        dateButton.setOnClickListener(new DatePickerClickListener(this));

        courseButton = (Button) view.findViewById(R.id.btn_filter_course);
        courseButton.setOnClickListener(new CourseFilterClickListener(this));

        recycler = (RecyclerView) view.findViewById(R.id.listeRecycler);
        recycler.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 1);
        recycler.setLayoutManager(layoutManager);
        // Given the fragment manager so that a successful delete can replace this fragment with a
        // fresh one.
        adapter = new FollowupAdapter(getActivity(), activity, getFragmentManager());
        dialog = DialogHelper.createLoadingDialog(activity, "جاري البحث عن الجديد");
        dateField = (AutoResizeTextView) view.findViewById(R.id.field_date);
        dateField.setOnClickListener(new DateFieldClickListener(this));
        courseField = (AutoResizeTextView) view.findViewById(R.id.field_course);
        courseField.setOnClickListener(new CourseFieldClickListener(this));
    }
}
