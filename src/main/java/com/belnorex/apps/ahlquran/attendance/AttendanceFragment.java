/*
 * Shows and edits one day's attendance for a chosen course, reading records from the local
 * database and sending them to the server through Retrofit. After the layout is inflated,
 * bindViews wires the buttons, loadSelectedCourse picks the course from the current teacher id,
 * and loadAttendance fills the list for the chosen date. The course picker and the date picker
 * both change shared fields (selectedCourseId, year, month, day) and then reload. The records list
 * is shared between loading and submitting: submitAttendance either posts it and marks it synced,
 * or saves it locally as unsynced when there is no network.
 */
package com.belnorex.apps.ahlquran.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.AttendanceRecord;
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceFragment extends Fragment {
    static final String TAG = "AttendanceFragment";
    Button filterButton;
    NamedItem selectedCourse = new NamedItem();
    /**
     * Title shown in the host activity's title view each time the fragment resumes.
     */
    String statusLabel = "الحضور والغياب";
    /**
     * Zero means no course chosen yet; loadAttendance does nothing until this is set.
     */
    int selectedCourseId = 0;
    ArrayList<Integer> selectedIds = new ArrayList<>();
    String yearText = "";
    String monthText = "";
    String dayText = "";
    String dateString = "";
    int year = 0;
    /**
     * 99 is the "no date chosen" marker, because 0 is a real month (January) in Calendar's
     * zero-based months; year and day use 0 for the same purpose.
     */
    int month = 99;
    int day = 0;
    RadioButton presentRadio, lateRadio, absentRadio;
    private RecyclerView attendanceRecycler;
    TextView dateText;
    RecyclerView.LayoutManager layoutManager;
    com.belnorex.apps.ahlquran.attendance.AttendanceAdapter adapter;
    ImageButton dateButton;
    /**
     * Records for the current course and day; loadAttendance replaces this list and
     * submitAttendance sends and saves the same list.
     */
    ArrayList<AttendanceRecord> records = new ArrayList<>();
    Button sendButton;
    Typeface hacenFont;
    Context activityContext;
    protected Context attachedContext;
    /**
     * Created in bindViews, so submitAttendance needs onCreateView to have run first.
     */
    MaterialDialog progressDialog;

    public AttendanceFragment() {
        // Required empty public constructor
    }

    public static AttendanceFragment newInstance() {
        return new AttendanceFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendances, container, false);

        Bundle bundle = getArguments();
        hacenFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");

        // Views must be bound before loadSelectedCourse, because loading writes to dateText and
        // the adapter.
        bindViews(view);
        loadSelectedCourse();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes through a static view on MainActivity2, so that activity must have set titleView
        // before this fragment resumes.
        MainActivity2.titleView.setText(statusLabel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Loads the list for selectedCourseId and the current date, defaulting the date to today on
     * first use; the query takes the day as an int but the month as the padded one-based text.
     */
    final void loadAttendance() {
        if (selectedCourseId != 0) {
            // No date chosen yet: default to today
            if (year == 0 && month == 99 && day == 0) {
                Date today = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(today);
                day = c.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, so month stays zero-based here and is shifted by
                // one only for display and for monthText; for example, 5 March gives month 2,
                // monthText "03" and dayText "05".
                month = c.get(Calendar.MONTH);
                year = c.get(Calendar.YEAR);
                yearText = String.valueOf(year);

                if (month + 1 < 10)
                    monthText = "0" + String.valueOf(month + 1);
                else
                    monthText = String.valueOf(month + 1);

                if (day < 10)
                    dayText = "0" + String.valueOf(day);
                else
                    dayText = String.valueOf(day);
            }
            // Shows the date with a one-based month, so for 5 March this passes (5, 3, year).
            dateText.setText(NetworkUtils.formatArabicDate(day, month + 1, year));
            QuranDatabase db = QuranDatabase.getInstance(getContext());
            db.open();
            records = db.getAttendanceList2(day, monthText, year, selectedCourseId);
            // The adapter is cleared and refilled rather than rebuilt, and it is re-attached to
            // the list after each load.
            adapter.clear();
            adapter.addAll(records);
            attendanceRecycler.setAdapter(adapter);
            db.close();
        }
    }

    /**
     * Reads the course for the current teacher id and, only when it has a non-empty name, selects
     * it and loads its attendance; otherwise the list stays empty until a course is picked.
     */
    private void loadSelectedCourse() {
        QuranDatabase db = QuranDatabase.getInstance(getContext());
        db.open();
        selectedCourse = db.getCourse(MainActivity2.teacherId);
        if (selectedCourse.getName() != null && !selectedCourse.getName().isEmpty()) {
            selectedCourseId = selectedCourse.getId();
            filterButton.setText(selectedCourse.getName());
            loadAttendance();
        }
        db.close();
    }

    /**
     * Lists every course for an admin, or only the teacher's own courses otherwise; if both ids
     * are 0 the dialog opens with no items.
     */
    final void showCoursePicker() {
        QuranDatabase db = QuranDatabase.getInstance(activityContext);
        db.open();
        ArrayList<NamedItem> courses = new ArrayList<>();

        if (MainActivity2.adminId != 0)
            courses = db.getCourses();
        else if (MainActivity2.teacherId != 0)
            courses = db.getTeacherCourses(MainActivity2.teacherId);

        db.close();

        int i = 0;
        List<String> items = new ArrayList<>();
        // Maps each list position to its course, so the index the dialog reports on selection can
        // be turned back into the course and its id.
        Map<Integer, NamedItem> itemsMap = new HashMap<>();
        for (NamedItem item : courses) {
            items.add(item.getName());
            itemsMap.put(i, item);
            i++;
        }
        new MaterialDialog.Builder(getContext())
                .title("اختر حلقة")
                .items(items.toArray(new String[0]))
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .typeface(hacenFont, hacenFont)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        // The index comes from the same order used to build items, so it always
                        // points to the course that was tapped.
                        NamedItem selectedItem = itemsMap.get(which);
                        filterButton.setText(selectedItem.getName());
                        selectedCourseId = selectedItem.getId();
                        loadAttendance();
                    }
                }).show();
    }

    /**
     * Online, the records are posted and the reply is handled asynchronously while the progress
     * dialog is showing. Offline, they are saved straight away with sync status 0.
     */
    public void submitAttendance() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            progressDialog.setTitle("جاري حفظ البيانات");
            progressDialog.show();
            ApiInterface api = RetrofitClient.getRetrofit().create(ApiInterface.class);
            Call<String> call = api.addAttendance(records);
            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("upload_log", "onFailure: " + t.getMessage());
                    progressDialog.dismiss();
                    Toast.makeText(activityContext, "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressDialog.dismiss();
                    boolean success = false;
                    if (response.body() != null) {
                        String msg = response.body();
                        // The reply is read as a status word and a value joined by an underscore;
                        // only the exact status token "Succes" counts as success, and any other
                        // reply or a null body falls through to the error toast.
                        String[] statusSplit = msg.split("_");
                        if (statusSplit[0] != null) {
                            if (statusSplit[0].equals("Succes")) {
                                QuranDatabase db = QuranDatabase.getInstance(activityContext);
                                db.open();
                                for (AttendanceRecord record : records) {
                                    if (record.getId() == 0) {
                                        // Every record without an id gets the same number taken
                                        // from the second part of the reply, and it is marked
                                        // synced at the same time.
                                        record.setId(Integer.parseInt(statusSplit[1]));
                                        record.setStatusSync(1);
                                    }

                                    // Records that already had an id but were saved earlier while
                                    // offline (status 0) are now marked synced too, and every
                                    // record is written back to the database.
                                    if (record.getStatusSync() == 0)
                                        record.setStatusSync(1);
                                    db.saveAttendance(record);
                                }
                                db.close();
                                success = true;
                                showRewardDialog(activityContext, "تنبيه", "تم إرسال البيانات بنجاح", R.drawable.reward_star);
                            }
                        }
                    }
                    if (!success)
                        Toast.makeText(activityContext, "حدث مشكل .. اعد المحاولة", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Offline: keep the records locally as not yet synced
            QuranDatabase db = QuranDatabase.getInstance(getContext());
            db.open();
            for (AttendanceRecord record : records) {
                // Each record is marked as not yet sent and saved, whatever its earlier sync
                // status was.
                record.setStatusSync(0);
                db.saveAttendance(record);
            }
            db.close();
            Toasty.success(activityContext, "تم بنجاح").show();
        }
    }

    public void showDatePicker() {

        Calendar now = Calendar.getInstance();
        // Opens the picker on the date already chosen, or on today if none has been chosen yet.
        if (year != 0 && month != 99 && day != 0)
            now.set(year, month, day);

        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                                      @Override
                                                      public void onDateSet(DatePickerDialog view, int y, int m, int d) {
                                                          // The picker reports a zero-based month, matching
                                                          // the month field; the fields are set before
                                                          // DateSetListener runs so that it sees the new date.
                                                          year = y;
                                                          month = m;
                                                          day = d;
                                                          new DateSetListener(AttendanceFragment.this).onDateSet(view, y, m, d);
                                                      }
                                                  },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        // Arabic for Algeria with the Latin numbering system, so the picker shows Arabic text with
        // Western digits.
        Locale locale = Locale.forLanguageTag("ar-DZ-nu-latn");
        dpd.setLocale(locale);
    }

    private void bindViews(View contentView) {

        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        dateText = (TextView) contentView.findViewById(R.id.date_txt);

        sendButton = (Button) contentView.findViewById(R.id.buttonSend);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each control hands the click to a separate listener class that gets this
                // fragment, which lets that class read and change the fragment's fields.
                new SaveClickListener(AttendanceFragment.this).onClick(v);
            }
        });

        // The three radio buttons each apply one status (absent, late or present) through their
        // own listener.
        absentRadio = (RadioButton) contentView.findViewById(R.id.radio_all_A);
        absentRadio.setOnClickListener(new RadioButton.OnClickListener() {
            public void onClick(View v) {
                new AbsentAllListener(AttendanceFragment.this).onClick(v);
            }
        });

        lateRadio = (RadioButton) contentView.findViewById(R.id.radio_all_L);
        lateRadio.setOnClickListener(new RadioButton.OnClickListener() {
            public void onClick(View v) {
                new LateAllListener(AttendanceFragment.this).onClick(v);
            }
        });

        presentRadio = (RadioButton) contentView.findViewById(R.id.radio_all_P);
        presentRadio.setOnClickListener(new RadioButton.OnClickListener() {
            public void onClick(View v) {
                new PresentAllListener(AttendanceFragment.this).onClick(v);
            }
        });


        attendanceRecycler = (RecyclerView) contentView.findViewById(R.id.listeRecycler);
        attendanceRecycler.setHasFixedSize(true);
        // A one-column grid, which lays the rows out like a vertical list.
        layoutManager = new GridLayoutManager(getContext(), 1);
        attendanceRecycler.setLayoutManager(layoutManager);
        // A single adapter is created here and reused for every load; loadAttendance only replaces
        // its contents.
        adapter = new com.belnorex.apps.ahlquran.attendance.AttendanceAdapter(getActivity(), activityContext, getFragmentManager());

        progressDialog = DialogHelper.createLoadingDialog(activityContext, "جاري البحث عن الجديد");

        dateButton = (ImageButton) contentView.findViewById(R.id.btn_date);
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        filterButton = (Button) contentView.findViewById(R.id.btn_filter_course);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCoursePicker();
            }
        });
    }

    /**
     * Shows a dialog with a custom view holding the given image and message in the Hacen font; the
     * close button is the only built-in way to dismiss it, since touching outside does not cancel
     * it.
     */
    public void showRewardDialog(Context context, String title, String message, int image) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.reward_dialogue, null, false);

        TextView msg = (TextView) view.findViewById(R.id.text_succes);
        ImageView img = (ImageView) view.findViewById(R.id.image_icon);
        img.setImageResource(image);
        msg.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf"));
        msg.setText(message);
        final NiftyDialogBuilder builder = NiftyDialogBuilder.getInstance(context);
        builder.withTitle(title);
        builder.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        // The message is left empty because the text is shown in the custom view instead.
        builder.withMessage(null);
        builder.isCancelableOnTouchOutside(false);
        builder.setCustomView(view, context);
        builder.withButton1Text("إغلاق");
        builder.setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // Runs the shake effect over 100 milliseconds when the dialog opens.
        builder.withDuration(100);
        builder.withEffect(Effectstype.Shake);
        builder.show();
    }
}
