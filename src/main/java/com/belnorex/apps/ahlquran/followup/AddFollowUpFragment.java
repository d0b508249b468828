/*
 * Screen for recording one memorization or review entry for a single student. onCreateView reads
 * the student's identifiers from the fragment arguments, then bindViews wires the selector views
 * to onClick. onClick calls loadOptions, which rebuilds a picker dialog whose
 * SurahAyaPickerListener receives this fragment together with the picker's type and position.
 * saveFollowUp checks the selected *Value fields, then either posts the record through Retrofit
 * or, with no network, stores it in QuranDatabase and pops back to the previous screen. The screen
 * can also dial the student, prefill the range from the last stored record, and list recent
 * records.
 */
package com.belnorex.apps.ahlquran.followup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.KeyValueData;
import com.belnorex.apps.ahlquran.model.MemorizationRecord;
import com.belnorex.apps.ahlquran.model.Recitation;
import com.belnorex.apps.ahlquran.report.MarksAdapter;
import com.belnorex.apps.ahlquran.spinner.OptionsDialog;

import java.util.ArrayList;
import java.util.List;

public class AddFollowUpFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

    Context context;
    int currentStudentId, currentSchoolId, currentCourseId;
    String studentPhone = "", currentStudentName;
    /**
     * Filled by loadOptions as parallel lists: optionLabels holds one label per entry of options,
     * in the same order, so a picked label index is also an index into options.
     */
    List<KeyValueData> options;
    TextView typeTextView, fromSurahTextView, fromAyaTextView, toSurahTextView, toAyaTextView, markTextView,
            dateView, studentView, selectTypeView, selectFromSurahView, selectFromAyaView, selectToSurahView, selectToAyaView, selectMarkView;

    Button sendButton, hideButton, lastHifdButton, lastReviewButton;
    CardView detailsCard;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    MarksAdapter adapter;

    ArrayList<Recitation> items;
    /**
     * Current selections, where an empty string means nothing has been chosen yet; saveFollowUp
     * and the aya selectors in onClick test for exactly that empty value.
     */
    String statusValue = "", typeValue = "", fromAyaValue = "", toAyaValue = "", markValue = "", fromSurahValue = "", toSurahValue = "", notes = "";

    Typeface typeface;
    QuranDatabase quranDatabase;
    ImageView callButton;
    /**
     * Replaced with a new instance on every loadOptions call, and null until the first one.
     */
    OptionsDialog optionsDialog;
    private ArrayList<String> optionLabels;
    String title = "متابعة الحفظ والمراجعة";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Every case calls loadOptions before show(), so the dialog always lists the options of
        // the selector that was just tapped.
        switch (v.getId()) {
            case R.id.select_type:
                loadOptions("type", "");
                optionsDialog.show();
                break;
            case R.id.select_from_surah:
                loadOptions("quran", "from");
                optionsDialog.show();
                break;
            case R.id.select_to_surah:
                loadOptions("quran", "to");
                optionsDialog.show();
                break;
            case R.id.select_from_aya:
                // An aya picker needs a surah first because loadOptions sizes the aya list from
                // that surah's verse count.
                if (fromSurahValue.equals("")) {
                    es.dmoral.toasty.Toasty.error(context, "قم باختيار السورة أولا").show();
                } else {
                    loadOptions("aya", "from");
                    optionsDialog.show();
                }
                break;
            case R.id.select_to_aya:
                if (toSurahValue.equals("")) {
                    es.dmoral.toasty.Toasty.error(context, "قم باختيار السورة أولا").show();
                } else {
                    loadOptions("aya", "to");
                    optionsDialog.show();
                }
                break;
            case R.id.select_mark:
                loadOptions("marque", "");
                optionsDialog.show();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_motaba3a, container, false);
        // ShowFollowUpListener fills these keys; they are read before bindViews because bindViews
        // puts currentStudentName on screen and checks studentPhone to hide the call button.
        Bundle args = getArguments();
        studentPhone = args.getString("current_student_phone");
        currentStudentId = args.getInt("current_student_id");
        currentCourseId = args.getInt("current_course_id");
        currentSchoolId = args.getInt("current_school_id");
        currentStudentName = args.getString("current_student_name");
        context = view.getContext();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        quranDatabase = QuranDatabase.getInstance(getContext());
        bindViews(view);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 9 is the one callStudent passes to requestPermissions; an empty grantResults array,
        // as with a cancelled request, counts as a denial.
        boolean permissionGranted = (requestCode == 9 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        if (permissionGranted) {
            dialPhone(this.studentPhone);
        } else
            es.dmoral.toasty.Toasty.error(context, "يجب ان توافق على السماحية للتمكن من الاتصال.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        // Runs each time the fragment comes back to the foreground, so the shared title is set
        // again after returning from another screen.
        MainActivity2.titleView.setText(this.title);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    public void saveFollowUp() {

        // Fields are checked in form order and only the first empty one is reported, so the user
        // fixes one field per save attempt.
        if (typeValue.equals(""))
            es.dmoral.toasty.Toasty.error(context, "قم باختيار النوع").show();
        else if (fromSurahValue.equals(""))
            es.dmoral.toasty.Toasty.error(context, "قم باختيار السورة من").show();
        else if (fromAyaValue.equals(""))
            es.dmoral.toasty.Toasty.error(context, "قم باختيار الآية من").show();
        else if (toSurahValue.equals(""))
            es.dmoral.toasty.Toasty.error(context, "قم باختيار السورة إلى").show();
        else if (toAyaValue.equals(""))
            es.dmoral.toasty.Toasty.error(context, "قم باختيار الآية إلى").show();
        else if (markValue.equals(""))
            es.dmoral.toasty.Toasty.error(context, "قم باختيار العلامة").show();
        else {
            MemorizationRecord record = new MemorizationRecord();
            record.setType(typeValue);
            record.setToAya(toAyaValue);
            record.setToSura(toSurahValue);
            record.setFromSura(fromSurahValue);
            record.setFromAya(fromAyaValue);
            // The page count comes from NetworkUtils.calculateProgress over the whole from/to
            // range, so it is worked out from the four selections.
            record.setNbPage(NetworkUtils.calculateProgress(this.context, this.fromSurahValue, this.fromAyaValue, this.toSurahValue, this.toAyaValue));
            record.setRemark(this.notes);
            record.setMark(markValue);
            record.setSchoolId(MainActivity2.schoolId);
            record.setStudentId(this.currentStudentId);
            record.setCourseId(this.currentCourseId);
            // Day, month and year come from FollowupFragment, so the record is stamped with the
            // list's date, not necessarily the time of saving.
            record.setDay(FollowupFragment.day);
            record.setMonth(FollowupFragment.monthText);
            record.setYear(String.valueOf(FollowupFragment.year));
            record.setCreatedBy(MainActivity2.userId);
            // Every new record starts with status 0.
            record.setStatus(0);
            // Online the record goes to the server; offline it is kept locally and the screen
            // closes straight away.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                final MaterialDialog dialog = DialogHelper.createLoadingDialog(this.context, "جاري حفظ البيانات ... ");
                // The loading dialog cannot be dismissed by the user, and it is handed to
                // ReviewResponseCallback along with this fragment and the record.
                dialog.setCancelable(false);
                dialog.show();

                try {
                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                    apiInterface.addSingleMark(record).enqueue(new ReviewResponseCallback(this, record, dialog));
                } catch (Exception ex) {
                    String TAG = title;
                    Log.d(TAG, "save_motaba3a: " + ex.getMessage());
                }

            } else {
                // statusSync 0 marks this record as stored only on the device; insertMark is
                // called with true.
                record.setStatusSync(0);
                this.quranDatabase.open();
                this.quranDatabase.insertMark(record, true);
                this.quranDatabase.close();
                es.dmoral.toasty.Toasty.success(context, "تم بنجاح").show();
                this.getFragmentManager().popBackStack();
            }
        }
    }

    final void callStudent(String phone) {
        // Below API 23 permissions are granted at install time, so there is nothing to request at
        // runtime.
        if (Build.VERSION.SDK_INT < 23) {
            dialPhone(phone);
        } else {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                dialPhone(phone);
            } else {
                String[] permissions = {Manifest.permission.CALL_PHONE};
                // The result comes back through onRequestPermissionsResult with code 9, which
                // dials studentPhone, not the phone argument.
                ActivityCompat.requestPermissions(getActivity(), permissions, 9);
            }
        }
    }

    private void dialPhone(String phone) {
        // ACTION_CALL needs CALL_PHONE, and startActivity throws a SecurityException without it,
        // so the permission is checked again here even when the caller has just checked it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } else
            es.dmoral.toasty.Toasty.error(context, "يجب ان توافق على السماحية للتمكن من الاتصال.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets both the "from" and the "to" ends to where the student's last record of this type
     * ended, so the new entry starts at that point. When no record exists, the fields and views
     * stay as they were.
     */
    public void loadLastRecord(String type) {
        QuranDatabase quranDatabase = QuranDatabase.getInstance(this.context);
        quranDatabase.open();
        MemorizationRecord record = quranDatabase.getLastMark(this.currentStudentId, type);
        quranDatabase.close();
        if (record != null) {
            this.fromSurahValue = record.getToSura();
            this.toSurahValue = record.getToSura();
            this.fromAyaValue = record.getToAya();
            this.toAyaValue = record.getToAya();
            this.selectFromSurahView.setText(record.getToSura());
            this.selectFromAyaView.setText(record.getToAya());
            this.selectToSurahView.setText(record.getToSura());
            this.selectToAyaView.setText(record.getToAya());
        }
    }

    public void bindViews(View view) {
        studentView = view.findViewById(R.id.field_student);
        studentView.setText("الطالب : " + this.currentStudentName);

        dateView = view.findViewById(R.id.field_date);
        // One is added to FollowupFragment.month before formatting, so a stored 0 is shown as the
        // first month.
        dateView.setText(NetworkUtils.formatArabicDate(FollowupFragment.day, FollowupFragment.month + 1, FollowupFragment.year));

        selectTypeView = view.findViewById(R.id.select_type);
        selectTypeView.setOnClickListener(this);

        selectFromSurahView = view.findViewById(R.id.select_from_surah);
        selectFromSurahView.setOnClickListener(this);

        selectFromAyaView = view.findViewById(R.id.select_from_aya);
        selectFromAyaView.setOnClickListener(this);

        selectToSurahView = view.findViewById(R.id.select_to_surah);
        selectToSurahView.setOnClickListener(this);

        selectToAyaView = view.findViewById(R.id.select_to_aya);
        selectToAyaView.setOnClickListener(this);

        selectMarkView = view.findViewById(R.id.select_mark);
        selectMarkView.setOnClickListener(this);

        sendButton = view.findViewById(R.id.btn_send);
        // Each of these listeners is built with this fragment, so it works on this fragment's own
        // state.
        sendButton.setOnClickListener(new RefreshClickListener(this));

        typeTextView = view.findViewById(R.id.type);
        fromSurahTextView = view.findViewById(R.id.fromSurah);
        fromAyaTextView = view.findViewById(R.id.fromAya);
        toSurahTextView = view.findViewById(R.id.toSurah);
        toAyaTextView = view.findViewById(R.id.toAya);
        markTextView = view.findViewById(R.id.mark);
        detailsCard = view.findViewById(R.id.details);

        hideButton = view.findViewById(R.id.btn_hide);
        hideButton.setOnClickListener(new ResetAdapterClickListener(this));
        lastHifdButton = view.findViewById(R.id.btn_last_hifd);
        lastHifdButton.setOnClickListener(new SaveClickListener(this));
        lastReviewButton = view.findViewById(R.id.btn_last_moraja3a);
        lastReviewButton.setOnClickListener(new ReviewClickListener(this));

        callButton = (ImageButton) view.findViewById(R.id.btn_call);
        callButton.setOnClickListener(new ShowFieldClickListener(this));

        // With no phone number there is nothing to dial, so the call button is removed from the
        // layout.
        if (this.studentPhone.equals("")) {
            this.callButton.setVisibility(View.GONE);
        }
        recyclerView = view.findViewById(R.id.listeRecycler);
        recyclerView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created here but attached to the RecyclerView only in loadRecords.
        this.adapter = new MarksAdapter(this.getActivity(), this.context, this.getFragmentManager());
    }

    /**
     * Builds the options for one selector and a fresh OptionsDialog showing their labels. The type
     * argument is one of "quran", "type", "aya" or "marque"; any other value leaves both lists
     * empty and the title blank.
     */
    public void loadOptions(String type, String position) {
        options = new ArrayList<>();
        optionLabels = new ArrayList();
        String dialogTitle = "";
        switch (type) {
            case "quran":
                options = NetworkUtils.getSurahList();

                if (position.equals("from")) {
                    dialogTitle = "قم باختيار السورة ( من )";
                } else if (position.equals("to")) {
                    dialogTitle = "قم باختيار السورة ( إلى )";
                }
                for (KeyValueData option : options) {
                    optionLabels.add(option.getValue());
                }

                break;
            case "type":
                options = NetworkUtils.getMemorizationTypes();
                for (KeyValueData option : options) {
                    optionLabels.add(option.getValue());
                }
                dialogTitle = "قم باختيار النوع";
                break;
            case "aya":
                // This default stays in effect only when position is neither "from" nor "to".
                int maxAyaCount = 286;
                if (position.equals("from")) {
                    // The verse count is looked up from the surah text shown in the selector view,
                    // not from fromSurahValue.
                    maxAyaCount = NetworkUtils.getSurahVerseCount(selectFromSurahView.getText().toString());
                    dialogTitle = "قم باختيار رقم الآية ( من )";
                } else if (position.equals("to")) {
                    maxAyaCount = NetworkUtils.getSurahVerseCount(selectToSurahView.getText().toString());
                    dialogTitle = "قم باختيار رقم الآية ( إلى )";
                }
                // The first entry marks a whole surah, so index 0 is that marker and index i is
                // verse i. For example, a surah of 7 verses gives 8 entries.
                options.add(new KeyValueData("كاملة", "كاملة"));
                optionLabels.add("كاملة");

                for (int i = 1; i <= maxAyaCount; ++i) {
                    options.add(new KeyValueData(i, i));
                    optionLabels.add(String.valueOf(i));
                }
                break;
            case "marque":
                quranDatabase.open();
                // Grades come from the local database, and each label is "key:value", so the key
                // is shown next to its text.
                options = quranDatabase.getGrades();
                quranDatabase.close();
                for (KeyValueData option : options) {
                    optionLabels.add(option.getKey() + ":" + option.getValue());
                }
                dialogTitle = "قم باختيار العلامة";
                break;
        }
        optionsDialog = new OptionsDialog(this.getActivity(), optionLabels, dialogTitle, R.style.DialogAnimations_SmileWindow, "إغلاق");
        optionsDialog.setCancelable(true);
        optionsDialog.setAutoFocusSearch(false);
        // The listener is told which picker produced the selection, so it knows which value and
        // view to update.
        optionsDialog.setOnItemSelectedListener(new SurahAyaPickerListener(this, type, position));
    }

    /**
     * Asks QuranDatabase.getMarks for records of this type for the student, passing "desc" and a
     * limit of 5, and shows them in the list.
     */
    void loadRecords(int studentId, String type) {
        QuranDatabase quranDb = QuranDatabase.getInstance(this.getContext());
        quranDb.open();
        this.items = quranDb.getMarks(type, studentId, "desc", 5);
        if (this.items.isEmpty()) {
            es.dmoral.toasty.Toasty.error(context, "لا توجد أي بيانات").show();
        }
        quranDb.close();
        // Clearing first stops the rows of an earlier type from staying in the list next to the
        // new ones.
        this.adapter.clear();
        this.adapter.addAll(this.items);
        this.recyclerView.setAdapter(this.adapter);
    }
}
