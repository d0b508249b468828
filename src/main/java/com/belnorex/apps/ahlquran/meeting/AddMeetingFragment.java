/*
 * Collects the details of a new meeting room (a course, a room name, students, weekdays and a
 * time) through a set of pick dialogs, then posts them to the server. The picked values live in
 * fields that validateAndSubmit checks and submitMeeting copies into the request, and the click
 * listeners and dialog callbacks are each given this fragment as their argument. onCreateView must
 * run before anything else, because it sets the context and typeface the dialogs use and creates
 * the loading dialog that submitMeeting shows. The course id 123456789 marks the admin-only "all
 * courses" choice and lifts the student requirement.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.CourseRequest;
import com.belnorex.apps.ahlquran.model.KeyValueData;
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMeetingFragment extends Fragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    public AddMeetingFragment() {
    }
    Button sendButton;
    EditText nameEdit ;
    TextView timeView ;
    TextView dayView;
    TextView studentsView;
    TextView courseView ;
    Context context;
    Typeface typeface;
    /**
     * Empty until a time is chosen; validateAndSubmit refuses to submit while it is still empty.
     */
    String time = "";
    String day;
    String month;
    String year;
    /**
     * Re-read from nameEdit at the start of each validateAndSubmit call, so the latest text is
     * what gets sent.
     */
    String name = "";
    /**
     * 0 means no course has been picked, and both showStudentsDialog and validateAndSubmit stop on
     * it; 123456789 is the all-courses choice.
     */
    int courseId = 0;
    /**
     * Sent as the request's student list; it may stay empty only when the all-courses choice is
     * picked.
     */
    ArrayList<Integer> studentIds = new ArrayList<>();
    String selectedDays;
    String selectedTime;
    /**
     * Sent unchanged in the request; it must be non-empty for validateAndSubmit to submit.
     */
    String days = "";
    String hourText, minuteText;

    /**
     * Created in bindViews, so it is null until onCreateView has run.
     */
    MaterialDialog loadingDialog;
    public static AddMeetingFragment newInstance() {
        return new AddMeetingFragment();
    }

    /**
     * Checks the network first, then each field in a fixed order, and shows a message only for the
     * first check that fails; submitMeeting runs only when every check passes. For example, with
     * no course and an empty name, only the course message appears.
     */
    final void validateAndSubmit() {

        name = nameEdit.getText().toString();

        if (NetworkUtils.isNetworkAvailable(getContext())) {

            if (courseId == 0) {
                Toasty.error(context,"قم باختيار الحلقة").show();
            } else if (name.isEmpty()) {
                Toasty.error(context,"قم بادخال اسم الغرفة ").show();
            } else if (studentIds.isEmpty() && courseId != 123456789) {
                Toasty.error(context,"قم باختيار طالب واحد على الاقل").show();
            } else if (days.isEmpty()) {
                Toasty.error(context,"قم باختيار الأيام ").show();
            } else if (time.isEmpty()) {
                Toasty.error(context,"قم باختيار الوقت ").show();
            } else {
                submitMeeting();
            }
        }
        else {
            // When offline, no field is checked at all; only the connection dialog is shown.
            DialogHelper.showRewardDialog(context, "تحقق من الاتصال بالانترنت","لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت",R.drawable.ic_no_internet);
        }

    }

    /**
     * Loads the courses the current user may see and shows them as a single-choice list; nameMap
     * lets the select listener turn the tapped position back into its NamedItem.
     */
    final void showCourseDialog(){

        QuranDatabase quranDatabase = QuranDatabase.getInstance(context);
        quranDatabase.open();

        ArrayList<NamedItem> listItems = new ArrayList<>();

        // The admin id takes precedence, so when both ids are set only the full course list is
        // read; with neither set the list stays empty.
        if (MainActivity2.adminId != 0 ){
            listItems = quranDatabase.getCourses();

        } else if (MainActivity2.teacherId != 0 ) {
            listItems = quranDatabase.getTeacherCourses(MainActivity2.teacherId);
        }


        // The database is closed as soon as the list is read, before the dialog is built.
        quranDatabase.close();

        List<String> displayItems = new ArrayList<String>();
        Map<Integer,NamedItem> nameMap = new HashMap<>();
        int i = 0;

        // Admins get the extra entry at position 0, which shifts every course down by one: with
        // two courses, positions 0, 1 and 2 map to the all-courses item, the first course and the
        // second course.
        if (MainActivity2.adminId != 0 ) {
            // 123456789 stands for "all courses"
            NamedItem obj = new NamedItem(123456789,"جميع الحلقات");
            displayItems.add("جميع الحلقات");
            nameMap.put(i, obj);
            i++;

        }

        for (NamedItem row : listItems) {
            displayItems.add(row.getName());
            nameMap.put(i, row);
            i++;
        }
        new MaterialDialog.Builder(getContext())
                .title("اختر حلقة")
                .items(displayItems.toArray(new String[0]))
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER).typeface(typeface,typeface)
                .itemsCallback(new MeetingSelectListener(this,nameMap)).show();
    }

    /**
     * Offers the seven weekdays, starting from Friday, as a multi-choice list. Each entry's key
     * and value are the same name. The dialog cannot be dismissed by back or by tapping outside,
     * so the choice ends through its confirm button.
     */
    final void showDaysDialog() {
        List<KeyValueData> listItems = new ArrayList<KeyValueData>();
        listItems.add(new KeyValueData("الجمعة","الجمعة"));
        listItems.add(new KeyValueData("السبت","السبت"));
        listItems.add(new KeyValueData("الأحد","الأحد"));
        listItems.add(new KeyValueData("الإثنين","الإثنين"));
        listItems.add(new KeyValueData("الثلاثاء","الثلاثاء"));
        listItems.add(new KeyValueData("الأربعاء","الأربعاء"));
        listItems.add(new KeyValueData("الخميس","الخميس"));

        List<String> displayItems = new ArrayList<String>();
        Map<Integer,KeyValueData> nameMap = new HashMap<>();
        int i = 0;

        for (KeyValueData row : listItems) {
            displayItems.add(row.getValue());
            nameMap.put(i, row);
            i++;
        }

        new MaterialDialog.Builder(getContext())
                .title("اختر قائمة الأيام").typeface(typeface,typeface)
                .titleGravity(GravityEnum.CENTER)
                .cancelable(false)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .items(displayItems.toArray(new String[0]))
                .itemsCallbackMultiChoice(null, new SelectionTextListener(this))
                .positiveText("اختر")
                .show();
    }

    /**
     * Requires a course first, then lists that course's students from the local database for
     * multi-selection, again mapped by position through nameMap.
     */
    final void showStudentsDialog(){
        if (courseId == 0) {
            Toasty.error(context,"قم باختيار الحلقة أولا").show();
        } else {
            QuranDatabase quranDatabase = QuranDatabase.getInstance(context);
            quranDatabase.open();
            ArrayList<NamedItem> listItems = quranDatabase.getStudentNamesForCourse(courseId);
            quranDatabase.close();
            List<String> displayItems = new ArrayList<String>();
            Map<Integer,NamedItem> nameMap = new HashMap<>();
            int i = 0;

            for (NamedItem row : listItems) {
                displayItems.add(row.getName());
                nameMap.put(i, row);
                i++;
            }

            // autoDismiss(false) keeps the dialog open when select-all or clear is pressed, so the
            // confirm button has to dismiss it itself. alwaysCallMultiChoiceCallback makes the
            // listener receive every change of the checked set, not only the final one.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                    .title("اختر قائمة الطلبة").typeface(typeface,typeface)
                    .titleGravity(GravityEnum.CENTER)
                    .cancelable(true)
                    .contentGravity(GravityEnum.CENTER)
                    .itemsGravity(GravityEnum.CENTER)
                    .items(displayItems.toArray(new String[0]))
                    .itemsCallbackMultiChoice(null,new MeetingsMultiSelectListener(this,nameMap))
                    .onPositive((dialog, which) -> dialog.dismiss())
                    .alwaysCallMultiChoiceCallback()
                    .autoDismiss(false)
                    .onNegative((materialDialog, DialogAction) -> materialDialog.selectAllIndices())
                    .onNeutral((materialDialog, DialogAction) -> materialDialog.clearSelectedIndices())
                    .negativeText(R.string.selectAll)
                    .neutralText(R.string.clear_selection)
                    .positiveText("تأكيد");
            builder.show();
        }
    }

    /**
     * Opens the picker at the current hour and minute in 12-hour mode. The chosen time goes to a
     * TimeSetListener built with this fragment, not to this fragment's own onTimeSet.
     */
    final void showTimePicker (){
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int min = now.get(Calendar.MINUTE);


        TimePickerDialog tpd = TimePickerDialog.newInstance(new TimeSetListener(this), hour, min,false);
        tpd.show(getFragmentManager(), "Timepickerdialog");

    }

    /**
     * Stores the picked date as zero-padded strings, then opens the time picker. monthOfYear is
     * zero-based, so one is added: picking 5 March gives monthOfYear 2, month "03" and day "05".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = dayOfMonth +"/"+(monthOfYear +1) +"/"+year;
        this.year = String.valueOf(year);
        if (monthOfYear + 1 < 10)
            this.month = "0"+String.valueOf(monthOfYear + 1);
        else
            this.month = String.valueOf(monthOfYear + 1);

        if (dayOfMonth < 10)
            this.day = "0"+String.valueOf(dayOfMonth);
        else
            this.day = String.valueOf(dayOfMonth);

        showTimePicker();

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_add_meeting, container, false);
        // The context and typeface must be set before bindViews, which builds the loading dialog
        // from this context; the pick dialogs also use both.
        context = root.getContext();
        typeface =  Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");

        bindViews(root);

        return root;
    }

    /**
     * Shows the loading dialog, then sends the collected fields as one CourseRequest
     * asynchronously; the reply is handled by an InsertCallback built with this fragment.
     */
    public void submitMeeting() {
        loadingDialog.show();
        ApiInterface api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        CourseRequest request = new CourseRequest();
        request.setCourseId(courseId);
        request.setTime(time);
        request.setDays(days);
        request.setName(name);
        request.setSchoolId(MainActivity2.schoolId);
        // An admin id wins over a teacher id, and the other id is sent as 0; when both are 0,
        // neither setter is called.
        if (MainActivity2.adminId != 0) {
            request.setAdminId(MainActivity2.adminId);
            request.setTeacherId(0);
        }
        else if (MainActivity2.teacherId != 0) {
            request.setAdminId(0);
            request.setTeacherId(MainActivity2.teacherId);
        }
        request.setStudentsIds(studentIds);
        api.addMeetingF(request).enqueue(new InsertCallback(this));
    }




    /**
     * Looks up the form views and gives each of them a click listener constructed with this
     * fragment. The loading dialog is made non-cancelable so that back cannot dismiss it while a
     * request is pending.
     */
    private void bindViews(View view) {

        loadingDialog = DialogHelper.createLoadingDialog(context,"جاري اضافة الموعد ... ");
        loadingDialog.setCancelable(false);

        nameEdit = view.findViewById(R.id.field_name);
        sendButton = view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new ClassPickListener(this));

        courseView = view.findViewById(R.id.field_course);
        courseView.setOnClickListener(new StudentPickListener(this));

        studentsView = view.findViewById(R.id.field_students);
        studentsView.setOnClickListener(new DatePickListener(this));

        dayView = view.findViewById(R.id.field_day);
        dayView.setOnClickListener(new TimePickListener(this));

        timeView = view.findViewById( R.id.field_time);
        timeView.setOnClickListener(new DurationPickListener(this));
    }

    /**
     * Shows a message dialog with the given icon and explanation in the app font. A custom layout
     * replaces the plain message, which is why the message is set to null. Touching outside does
     * not close it, and its single button is handled by a DismissRegisterListener built with this
     * fragment and the dialog.
     */
    public void showRewardDialog(Context context, String title, String explanation, int icon){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View root = inflater.inflate(R.layout.reward_dialogue,null, false);
        TextView view = root.findViewById(R.id.text_succes);
        ImageView imgIcon = root.findViewById(R.id.image_icon);
        imgIcon.setImageResource(icon);

        Typeface typeface =  Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        view.setTypeface(typeface);
        view.setText(explanation);

        NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        dialogBuilder.withTitle(title);
        dialogBuilder.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialogBuilder.withMessage(null);
        dialogBuilder.isCancelableOnTouchOutside(false);
        dialogBuilder.setCustomView(root,context);
        dialogBuilder.withButton1Text("الرجوع للمقرأة");
        dialogBuilder.setButton1Click(new DismissRegisterListener(this,dialogBuilder));
        dialogBuilder.withDuration(100);
        dialogBuilder.withEffect(Effectstype.Shake);
        dialogBuilder.show();

    }

}
