/*
 * Lets the user write a message, choose its recipients and post it to the web API. The send button
 * and the receivers field get click listeners that hold this fragment. The pickers read names from
 * the local QuranDatabase, show them in MaterialDialog lists and give each listener a map from
 * list position to NamedItem. validateAndSend checks connectivity, recipients, subject and body
 * before sendMessage runs. sendMessage builds a MessageAdd from the two text fields, the
 * recipientIds list and the user data in MainActivity2's static fields, then enqueues it
 * asynchronously.
 */
package com.belnorex.apps.ahlquran.message;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.MessageAdd;
import com.belnorex.apps.ahlquran.model.NamedItem;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComposeMessageFragment extends androidx.fragment.app.Fragment {
    /**
     * Shown in the shared title bar on resume and also used as the log tag in sendMessage.
     */
    String title = "رسالة جديدة";

    EditText subjectField;
    EditText bodyField;
    Button sendButton;
    TextView receiversView;
    Context context;
    MaterialDialog progressDialog;
    Typeface typeface;
    /**
     * Ids sent as the message's receivers; validateAndSend refuses to send while this list is
     * empty.
     */
    ArrayList<Integer> recipientIds = new ArrayList<>();
    int selectedCategory = 0;
    /**
     * Zero means no halqa is chosen; showStudentPicker will not open its list until this is
     * non-zero, and then it loads the students of this course id.
     */
    int selectedHalqa = 0;


    String text = "";

    public static ComposeMessageFragment newInstance() {
        return new ComposeMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_message, container, false);
        context = view.getContext();
        // The same font is passed to every picker dialog for both the title and the content.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");

        // context must already be set here, because initViews builds the loading dialog with it.
        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        // Updates a static TextView owned by MainActivity2, so the title follows whichever
        // fragment resumed last.
        MainActivity2.titleView.setText(title);

        super.onResume();
    }

    public void sendMessage() {

        // Shown before the request is built; initViews made it non-cancelable, so the user cannot
        // dismiss it while the call is pending.
        progressDialog.show();
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        MessageAdd item_before = new MessageAdd();
        item_before.setSchoolId(MainActivity2.schoolId);

        // Both text fields are read at send time; validateAndSend has already rejected empty ones.
        item_before.setBody(bodyField.getText().toString());
        item_before.setSubject(subjectField.getText().toString());
        item_before.setAcademicYearId(MainActivity2.academicYearId);
        item_before.setSenderId(MainActivity2.userId);
        item_before.setSenderName(MainActivity2.userFullName);
        item_before.setSenderRoleId(MainActivity2.roleId);
        item_before.setSenderImagePath(MainActivity2.avatarUrl);
        // The list is passed as is, so whatever recipientIds holds at this moment is what gets
        // sent.
        item_before.setReceiversIds(recipientIds);

        Log.d(title, "item_before: " + item_before.toString());
        // enqueue returns at once; the result arrives later in a SendMessageCallback that keeps a
        // reference to this fragment.
        apiService.addMessage(item_before).enqueue(new SendMessageCallback(this));

    }

    /**
     * Builds a custom dialog from the reward_dialogue layout, with the given icon resource and
     * message text under the header title.
     */
    public void showIconDialog(Context context, String header, String message, int image) {
        Context ctx = context;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rewardDialogue = inflater.inflate(R.layout.reward_dialogue, null, false);
        TextView text = rewardDialogue.findViewById(R.id.text_succes);
        ImageView icon = rewardDialogue.findViewById(R.id.image_icon);
        icon.setImageResource(image);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        text.setTypeface(typeface);

        text.setText(message);

        // The dialog cannot be closed by touching outside it, so the user leaves through its
        // single button, whose LoginClickListener receives this fragment and the dialog.
        NiftyDialogBuilder customDialog = NiftyDialogBuilder.getInstance(context);
        customDialog.withTitle(header);
        customDialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        customDialog.withMessage(null);
        customDialog.isCancelableOnTouchOutside(false);
        customDialog.setCustomView(rewardDialogue, context);
        customDialog.withButton1Text("الرجوع للرئيسية");
        customDialog.setButton1Click(new LoginClickListener(this, customDialog));
        customDialog.withDuration(100);
        customDialog.withEffect(Effectstype.Shake);

        customDialog.show();

    }

    /**
     * Lists the employees stored for roleId in a multi-choice dialog; the database is closed right
     * after the query, since only the returned list is used afterwards.
     */
    final void showRecipientList(int roleId) {

        QuranDatabase db = QuranDatabase.getInstance(context);
        db.open();
        ArrayList<NamedItem> namedItemArrayList = db.getEmployeesByRole(roleId);

        db.close();


        List<String> orangeStringList = new ArrayList<>();

        // Each position in the dialog list maps back to its item. For names [A, B, C] the map is
        // {0: A, 1: B, 2: C}, so a selected index of 1 resolves to B.
        Map<Integer, NamedItem> map = new HashMap<>();
        int i = 0;
        for (NamedItem orange :
                namedItemArrayList) {
            orangeStringList.add(orange.getName());
            map.put(i, orange);
            i++;

        }


        MaterialDialog.Builder dialog = new MaterialDialog.Builder(getContext())
                .title("اختر القائمة")
                .typeface(typeface, typeface)
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER);

        // With alwaysCallMultiChoiceCallback the listener runs on every tick change, not only on
        // confirm. autoDismiss(false) keeps the dialog open when Select all or Clear is pressed,
        // so only the positive button closes it, explicitly.
        dialog.items(orangeStringList.toArray(new String[0]))
                .itemsCallbackMultiChoice(null, new SelectedFoldersSummaryListener(this, map))
                .onPositive((dialog1, which) -> dialog1.dismiss())
                .alwaysCallMultiChoiceCallback()
                .autoDismiss(false)
                .onNegative((dialog1, which) -> dialog1.selectAllIndices())
                .onNeutral((dialog1, which) -> dialog1.clearSelectedIndices())
                .negativeText(R.string.selectAll)
                .neutralText(R.string.clear_selection)
                .positiveText("تأكيد")
                .show();


    }

    /**
     * Offers message categories whose ids (2, 5, 4) come from fixed NamedItems. The admin flag is
     * checked first, then teacher, then student. Admins and teachers get all three, students only
     * the first two, and a user with none of the three ids set gets an empty list.
     */
    final void showCategoryPicker() {

        ArrayList<NamedItem> cats = new ArrayList<>();
        List<String> halqaStateList = new ArrayList<>();

        Map<Integer, NamedItem> map = new HashMap<>();

        if (MainActivity2.adminId != 0) {
            cats.add(new NamedItem(2, "الإدارة"));
            cats.add(new NamedItem(5, "المعلمين"));
            cats.add(new NamedItem(4, "الطلاب"));

        } else if (MainActivity2.teacherId != 0) {
            cats.add(new NamedItem(2, "الإدارة"));
            cats.add(new NamedItem(5, "المعلمين"));
            cats.add(new NamedItem(4, "الطلاب"));

        } else if (MainActivity2.studentId != 0) {
            cats.add(new NamedItem(2, "الإدارة"));
            cats.add(new NamedItem(5, "المعلمين"));

        }

        int j = 0;
        for (NamedItem namedItem : cats) {
            halqaStateList.add(namedItem.getName());
            map.put(j, namedItem);
            j++;

        }


        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .title("اختر الفئة")
                .items(halqaStateList.toArray(new String[0]))
                .typeface(typeface, typeface)
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER);

        // This is a single-choice list: itemsCallback hands the tapped position to
        // FolderSelectListener, which also holds the map to turn that position back into a
        // category.
        builder.itemsCallback(new FolderSelectListener(this, map))
                .show();


    }


    private void initViews(View view) {

        // Created once and reused for every send; setCancelable(false) stops a back press from
        // closing it during the request.
        progressDialog = DialogHelper.createLoadingDialog(context, "جاري ارسال الرسالة ... ");
        progressDialog.setCancelable(false);
        subjectField = view.findViewById(R.id.field_subject);
        bodyField = view.findViewById(R.id.field_body);


        sendButton = view.findViewById(R.id.btn_send);

        sendButton.setOnClickListener(new FirstActionClickListener(this));

        receiversView = view.findViewById(R.id.field_receivers);
        receiversView.setOnClickListener(new SecondActionClickListener(this));


    }

    /**
     * Multi-choice list of teachers. Admins and teachers read getTeacherNames, students read
     * getCourseTeachers, and with no role id set the list stays empty. The database is opened
     * before the role checks and closed after them, whichever branch runs.
     */
    final void showTeacherPicker() {


        ArrayList<NamedItem> namedItemArrayList = new ArrayList<>();

        QuranDatabase db = QuranDatabase.getInstance(context);
        db.open();

        if (MainActivity2.adminId != 0) {
            namedItemArrayList = db.getTeacherNames();

        } else if (MainActivity2.teacherId != 0) {
            namedItemArrayList = db.getTeacherNames();


        } else if (MainActivity2.studentId != 0) {
            namedItemArrayList = db.getCourseTeachers();

        }

        db.close();


        List<String> orangeStringList = new ArrayList<>();

        Map<Integer, NamedItem> map = new HashMap<>();
        int i = 0;
        for (NamedItem orange :
                namedItemArrayList) {
            orangeStringList.add(orange.getName());
            map.put(i, orange);
            i++;

        }


        MaterialDialog.Builder dialog = new MaterialDialog.Builder(getContext())
                .title("اختر قائمة المعلمين")
                .typeface(typeface, typeface)
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER);

        dialog.items(orangeStringList.toArray(new String[0]))
                .itemsCallbackMultiChoice(null, new SelectedFoldersListener(this, map))

                .onPositive((dialog1, which) -> dialog1.dismiss())
                .alwaysCallMultiChoiceCallback()
                .autoDismiss(false)
                .onNegative((dialog1, which) -> dialog1.selectAllIndices())
                .onNeutral((dialog1, which) -> dialog1.clearSelectedIndices())
                .negativeText(R.string.selectAll)
                .neutralText(R.string.clear_selection)
                .positiveText("تأكيد")
                .show();

    }

    /**
     * Single-choice list of courses. Admins see every course and teachers only those returned for
     * their teacherId; anyone else gets an empty list, since justCourses keeps its initial empty
     * value.
     */
    final void showHalqaPicker() {

        QuranDatabase db = QuranDatabase.getInstance(context);
        db.open();


        ArrayList<NamedItem> justCourses = new ArrayList<>();


        if (MainActivity2.adminId != 0) {
            justCourses = db.getCourses();

        } else {
            if (MainActivity2.teacherId != 0) {
                justCourses = db.getTeacherCourses(MainActivity2.teacherId);


            }
        }


        db.close();

        List<String> halqaStateList = new ArrayList<>();
        Map<Integer, NamedItem> map = new HashMap<>();
        int j = 0;
        for (NamedItem namedItem : justCourses) {
            halqaStateList.add(namedItem.getName());
            map.put(j, namedItem);
            j++;

        }

        MaterialDialog.Builder halqaDialog = new MaterialDialog.Builder(getContext())
                .title("اختر حلقة")
                .items(halqaStateList.toArray(new String[0]))
                .typeface(typeface, typeface)
                .titleGravity(GravityEnum.CENTER)
                .cancelable(true)
                .contentGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER);
        halqaDialog.itemsCallback(new SingleFolderListener(this, map))
                .show();


    }


    /**
     * Needs a halqa chosen first, otherwise it only shows an error toast. With selectedHalqa set,
     * say to 7, it lists the students stored for course 7 in the same select-all/clear
     * multi-choice dialog the other pickers use.
     */
    final void showStudentPicker() {

        if (selectedHalqa == 0) {
            Toasty.error(context, "قم باختيار الحلقة أولا").show();
        } else {
            QuranDatabase db = QuranDatabase.getInstance(context);
            db.open();
            ArrayList<NamedItem> namedItemArrayList = db.getStudentNamesForCourse(selectedHalqa);
            db.close();


            List<String> orangeStringList = new ArrayList<>();

            Map<Integer, NamedItem> map = new HashMap<>();
            int i = 0;
            for (NamedItem orange :
                    namedItemArrayList) {
                orangeStringList.add(orange.getName());
                map.put(i, orange);
                i++;

            }


            MaterialDialog.Builder dialog = new MaterialDialog.Builder(getContext())
                    .title("اختر قائمة الطلبة")
                    .typeface(typeface, typeface)
                    .titleGravity(GravityEnum.CENTER)
                    .cancelable(true)
                    .contentGravity(GravityEnum.CENTER)
                    .itemsGravity(GravityEnum.CENTER);

            dialog.items(orangeStringList.toArray(new String[0]))
                    .itemsCallbackMultiChoice(null, new SelectedFoldersDialogListener(this, map))
                    .onPositive((dialog1, which) -> dialog1.dismiss())
                    .alwaysCallMultiChoiceCallback()
                    .autoDismiss(false)
                    .onNegative((dialog1, which) -> dialog1.selectAllIndices())
                    .onNeutral((dialog1, which) -> dialog1.clearSelectedIndices())
                    .negativeText(R.string.selectAll)
                    .neutralText(R.string.clear_selection)
                    .positiveText("تأكيد")
                    .show();

        }


    }


    /**
     * Checks run in order (network, recipients, subject, body) and stop at the first failure, so
     * only one error shows. isEmpty rejects only zero-length text, so a subject made of spaces
     * passes.
     */
    final void validateAndSend() {

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (recipientIds.isEmpty()) {

                Toasty.error(context, "قم باختيار المتلقي").show();

            } else if (subjectField.getText().toString().isEmpty()) {

                Toasty.error(context, "قم بادخال عنوان الرسالة").show();

            } else if (bodyField.getText().toString().isEmpty()) {

                Toasty.error(context, "قم بادخال محتوى الرسالة").show();

            } else {

                sendMessage();


            }
        } else {

            // An offline user gets an icon dialog instead of a toast, and no field is checked.
            DialogHelper.showRewardDialog(context, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);

        }


    }
}
