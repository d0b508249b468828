/*
 * Shows the reports menu as a set of buttons, each wired to its own listener class with this
 * fragment and its FragmentManager. When MainActivity2.studentId is non-zero, the hifd and review
 * buttons are hidden and the course button gets a different label. onResume puts this screen's
 * title into MainActivity2's shared title view.
 */
package com.belnorex.apps.ahlquran.report;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;

/**
 * Simple {@link Fragment} subclass.
 * Use the {@link ReportFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ReportFragment extends Fragment {
    Context context;
    Typeface typeface;
    /**
     * The title text is pushed to MainActivity2.titleView on every resume.
     */
    String titleText = "التقارير";

    public ReportFragment() {
        // Required empty public constructor
    }


    /**
     * The factory takes no arguments, so the fragment has no Bundle state to restore.
     */
    public static ReportFragment newInstance() {
        ReportFragment fragment = new ReportFragment();
        return fragment;
    }
    Button moraja3aButton;
    Button progressMoraja3aButton;
    Button progressButton;
    Button attendanceButton;
    Button hifdButton;
    Button courseButton;
    Button archiveButton;
    Button absenceButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        context = view.getContext();
        // getActivity() is used here and must not be null, which holds while onCreateView runs for
        // an attached fragment.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");

        // The same manager is passed to every button listener so each can open its screen through
        // it.
        FragmentManager manager = getFragmentManager();
        Bundle args = new Bundle();

        archiveButton = (Button) view.findViewById(R.id.btn_report_archive);
        archiveButton.setOnClickListener(
                new OpenStudentRegisterListener(this,manager));

        attendanceButton = (Button) view.findViewById(R.id.btn_report_attendance);
        attendanceButton.setOnClickListener(new OpenTeacherRegisterListener(this,manager));

        hifdButton = (Button) view.findViewById(R.id.btn_report_hifd);
        hifdButton.setOnClickListener(
                new OpenStudentSaveListener(this,manager)
        );

        moraja3aButton = (Button) view.findViewById(R.id.btn_report_moraja3a);

        moraja3aButton.setOnClickListener(
                new OpenStudentReviewListener(this,manager)

        );
        absenceButton = (Button) view.findViewById(R.id.btn_report_absence);
        absenceButton.setOnClickListener(
new OpenReportSettingsListener(this,manager)
        );


        progressButton = (Button) view.findViewById(R.id.btn_report_progress);
        progressButton.setOnClickListener(
                new OpenHalqaSaveListener(this,manager)

        );


        progressMoraja3aButton = (Button) view.findViewById(R.id.btn_report_progress_moraja3a);
        progressMoraja3aButton.setOnClickListener(
new OpenHalqaReviewListener(this,manager)
        );




        courseButton = (Button) view.findViewById(R.id.btn_report_course);
        courseButton.setOnClickListener(
      new OpenSummaryListener(this,manager)
        );


        // The check runs once per view creation, so a change to MainActivity2.studentId shows only
        // after the view is rebuilt.
        if(MainActivity2.studentId != 0){
            hifdButton.setVisibility(View.GONE);
            moraja3aButton.setVisibility(View.GONE);
            courseButton.setText("التقرير الإجمالي");
        }

        return view;
    }
    @Override
    public void onResume() {
        // The title is set before super.onResume(), each time the fragment returns to the front.
        MainActivity2.titleView.setText(titleText);
        super.onResume();
    }

}
