/*
 * Displays a student's profile in a form and lets the user edit it and send the changes to the
 * server. onCreateView fills the plain string and id fields, either from the local QuranDatabase
 * record of MainActivity2.studentId (editable mode) or from the fragment arguments. It then calls
 * bindViews to look up the views and attach listeners, and fillFields to copy the strings into
 * them; that order matters because fillFields writes into the views that bindViews finds. Saving
 * runs edit button, then validateAndConfirm, then a confirm dialog; saveStudentInfos reads the
 * fields back into a Student and enqueues a Retrofit update. A new photo comes from EasyImage and
 * a UCrop result via onActivityResult, and phone calls go through the CALL_PHONE permission with
 * request code 9.
 */
package com.belnorex.apps.ahlquran.Students;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.KeyValueData;
import com.belnorex.apps.ahlquran.model.Student;
import com.belnorex.apps.ahlquran.wheelView.widget.WheelPicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import es.dmoral.toasty.Toasty;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class StudentInfoFragment extends Fragment {

    //Student infos
    String firstName;
    /**
     * These strings are only the loaded values used to fill the form once in fillFields;
     * saveStudentInfos reads the form fields instead, so edits are never written back here.
     */
    String lastName;
    String mobile;
    String dateOfBirth;
    String email;
    String address;
    String bloodType;
    String parentMobile;
    String parentName;
    String parentEmail;
    String parentType;
    String studyLevel;
    String studyYear;
    String schoolName;
    String birthPlace;
    String sex;
    String causeSick;
    /**
     * Holds only a file name; fillFields appends it to a base images URL, and saveStudentInfos
     * sends it back unchanged as the Student image.
     */
    String imageName;
    String course;

    //User's infos
    String password;
    /**
     * studentId, courseId and userId are set in onCreateView, from the database record or from the
     * "id", "courseid" and "user_id" arguments, and are copied into the Student that
     * saveStudentInfos sends.
     */
    int studentId;
    int courseId;
    int userId;

    /**
     * Both hold the trimmed text of the password fields as of the last validateAndConfirm call.
     */
    String oldPasswordText;
    String newPasswordText;
    /**
     * A null value means no new photo, and saveStudentInfos then sends an empty image string.
     */
    Bitmap selectedPhoto = null;



    ImageView callButton, callParentButton;
    CircleImageView profileImage;
    EditText firstNameField;
    EditText lastNameField;
    EditText mobileField;
    EditText emailField;
    EditText addressField;
    EditText sexField;
    EditText causeSickField;
    EditText dobField;
    EditText birthPlaceField;
    EditText bloodField;
    EditText parentTypeField;
    EditText parentNameField;
    EditText parentEmailField;
    EditText parentMobileField;
    EditText studyLevelField;
    EditText studyYearField;
    EditText schoolField;
    EditText courseField;
    EditText oldPasswordField;
    EditText newPasswordField;
    Button sendButton;
    Button editButton;
    Context context;
    /**
     * Static, so one value is shared by all instances of the fragment; the constructor resets it
     * to false, and newInstance and onCreateView set it from the argument.
     */
    public static boolean editable;



    /**
     * Built again on each launchImagePicker call; onActivityResult forwards results to it only
     * after it exists.
     */
    EasyImage photoPicker;
    FloatingActionButton editPictureButton;

    /**
     * Rebuilt on each showOptionsDialog call in the same order as options, so wheel position n
     * matches options.get(n).
     */
    private ArrayList<String> optionLabels;
    List<KeyValueData> options;
    MaterialDialog progressDialog;

    /**
     * Put into the activity's title view on every onResume.
     */
    String title = "المعلومات الشخصية";
    /**
     * Read by onRequestPermissionsResult to place the call once CALL_PHONE is granted; it starts
     * empty.
     */
    String phoneNumber ="";

    public StudentInfoFragment() {
        // Required public no-argument constructor
        editable = false;
    }

    /**
     * The flag goes both into the static field and into the arguments, so onCreateView can read it
     * back from the arguments when the fragment is recreated. For example, newInstance(true)
     * yields arguments {"editable": true}, and the data then comes from the database instead of
     * from other argument keys.
     */
    public static StudentInfoFragment newInstance(Boolean editable){

        StudentInfoFragment fragment = new StudentInfoFragment();
        StudentInfoFragment.editable = editable;
        Bundle args = new Bundle();
        args.putBoolean("editable", editable);
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * Every field and button must exist in the inflated layout, because later calls to fillFields
     * and setFieldsEnabled use these references without null checks.
     */
    private void bindViews(View view){
        firstNameField = view.findViewById(R.id.field_firstname);
        lastNameField = view.findViewById(R.id.field_lastname);
        dobField = view.findViewById(R.id.field_dob);
        mobileField = view.findViewById(R.id.field_mobile);
        addressField = view.findViewById(R.id.field_adresse);
        emailField = view.findViewById(R.id.field_email);
        sexField = view.findViewById(R.id.field_sex);
        causeSickField = view.findViewById(R.id.field_causeSick);
        birthPlaceField = view.findViewById(R.id.field_placebirth);
        bloodField = view.findViewById(R.id.field_blood);
        parentEmailField= view.findViewById(R.id.field_parent_email);
        parentMobileField= view.findViewById(R.id.field_parent_mobile);
        parentNameField= view.findViewById(R.id.field_parent_name);
        parentTypeField= view.findViewById(R.id.field_parent_type);
        courseField= view.findViewById(R.id.field_course);
        studyLevelField= view.findViewById(R.id.field_studylevel);
        studyYearField= view.findViewById(R.id.field_studyyear);
        schoolField= view.findViewById(R.id.field_school);
        oldPasswordField= view.findViewById(R.id.old_password);
        newPasswordField= view.findViewById(R.id.new_password);

        editPictureButton = view.findViewById(R.id.edit_picture);
        editPictureButton.setOnClickListener(v -> launchImagePicker());

        profileImage = view.findViewById(R.id.profile_img);

        //Pickers for birth date, sex, blood, parent relation and study level
        dobField.setFocusable(false);
        // A non-focusable field never opens the keyboard, so a tap reaches the click listener and
        // the value can only be set through the picker dialog.
        dobField.setClickable(true);
        dobField.setOnClickListener(v -> showDatePicker());

        sexField.setFocusable(false);
        sexField.setClickable(true);
        // The key passed here must match a case in showOptionsDialog; an unknown key gives an
        // empty wheel with an empty title.
        sexField.setOnClickListener(v -> showOptionsDialog("gender"));

        bloodField.setFocusable(false);
        bloodField.setClickable(true);
        bloodField.setOnClickListener(v -> showOptionsDialog("blood"));

        parentTypeField.setFocusable(false);
        parentTypeField.setClickable(true);
        parentTypeField.setOnClickListener(v -> showOptionsDialog("typeparent"));

        studyLevelField.setFocusable(false);
        studyLevelField.setClickable(true);
        studyLevelField.setOnClickListener(v -> showOptionsDialog("studylevel"));

        // Buttons
        sendButton = view.findViewById(R.id.btn_send);
        // Nothing is sent directly from this button; network and password checks come first, then
        // a confirmation dialog.
        sendButton.setOnClickListener(v -> validateAndConfirm());



        editButton = view.findViewById(R.id.btn_edit);
        // Only unlocks the fields for typing; nothing is saved until the send button is used.
        editButton.setOnClickListener(v -> setFieldsEnabled(true));


        // The layout view must really be an ImageButton, otherwise this cast throws
        // ClassCastException.
        callParentButton = (ImageButton) view.findViewById(R.id.btn_call_parent);

        callParentButton.setOnClickListener(new ChangeModeClickListener(this));

        callButton = (ImageButton) view.findViewById(R.id.btn_call);

        callButton.setOnClickListener(new ChangeTypeClickListener(this));



    }

    private void fillFields(View view) {
        // Each value is skipped when it is null or the literal text "NULL", so that placeholder
        // text never shows and the field keeps its layout default.
        if (firstName != null && !firstName.equals("NULL") )  firstNameField.setText(firstName);
        if (lastName != null && !lastName.equals("NULL"))  lastNameField.setText(lastName);
        if (dateOfBirth != null && !dateOfBirth.equals("NULL")) dobField.setText(dateOfBirth);
        if (mobile != null && !mobile.equals("NULL"))  mobileField.setText(mobile);
        if (email != null && !email.equals("NULL"))  emailField.setText(email);
        if (address != null && !address.equals("NULL"))  addressField.setText(address);
        if (schoolName != null && !schoolName.equals("NULL"))  schoolField.setText(schoolName);
        if (studyYear != null && !studyYear.equals("NULL"))  studyYearField.setText(studyYear);
        if (studyLevel != null && !studyLevel.equals("NULL"))  studyLevelField.setText(studyLevel);
        if (course != null && !course.equals("NULL"))  courseField.setText(course);
        if (parentType != null && !parentType.equals("NULL")) parentTypeField.setText(parentType);
        if (parentEmail != null && !parentEmail.equals("NULL")) parentEmailField.setText(parentEmail);
        if (parentName != null && !parentName.equals("NULL")) parentNameField.setText(parentName);
        if (parentMobile != null && !parentMobile.equals("NULL")) parentMobileField.setText(parentMobile);
        if (bloodType != null && !bloodType.equals("NULL"))  bloodField.setText(bloodType);
        if (birthPlace != null && !birthPlace.equals("NULL"))  birthPlaceField.setText(birthPlace);
        if (sex != null && !sex.equals("NULL"))  sexField.setText(sex);
        if (causeSick != null && !causeSick.equals("NULL"))  causeSickField.setText(causeSick);

        // An empty image name is skipped too. Otherwise the URL is the base from the system
        // property "ahlquran.student_images_url" (or the default) plus the name, for example base
        // + "12.jpg", and any exception thrown while building the request is swallowed so the
        // default image stays.
        if(imageName != null && !imageName.isEmpty() && !imageName.equals("NULL")) {
            try {
                Glide.with(view.getContext()).load(System.getProperty("ahlquran.student_images_url", "https://school-portal.example/platform/assets/images/students/") + imageName).into(profileImage);
            } catch (Exception ignored) {

            }
        }
    }

    private void launchImagePicker() {

        // The chooser offers both camera and gallery and does not copy images to the public
        // gallery; the result returns through onActivityResult.
        EasyImage.Builder builder = new EasyImage.Builder(context);
        builder.setCopyImagesToPublicGalleryFolder(false);
        builder.setChooserType(ChooserType.CAMERA_AND_GALLERY);
        builder.setFolderName("EasyImage sample");
        builder.allowMultiple(true);

        photoPicker = builder.build();

        photoPicker.openChooser(getActivity());
    }


    private void validateAndConfirm() {

        // With no network, only the connection dialog is shown and no password check or
        // confirmation happens.
        if (NetworkUtils.isNetworkAvailable(context)) {

            //Check new password fields
            newPasswordText = newPasswordField.getText().toString().trim();
            oldPasswordText = oldPasswordField.getText().toString().trim();

            // An empty new-password field skips every password rule and goes straight to
            // confirmation.
            if (!newPasswordText.equals("")) {
                // A length of at least 6 is needed after trimming: "abc12" (5 chars) is rejected
                // and "abc123" passes.
                if (newPasswordText.length() < 6) {
                    Toasty.error(context, "كلمة المرور يجب ان تتكون من 6 حروف أو أرقام على الاقل").show();
                    return;
                } else {
                    //check if the old password is set correctly
                    if(MainActivity2.studentId != 0) {
                        // The MD5 hash of the typed old password is compared with the stored hash
                        // in MainActivity2.currentPassword, so plain text is never compared.
                        if (!MainActivity2.currentPassword.equals(NetworkUtils.md5Hash(oldPasswordText))) {
                            Toasty.error(context, "يجب ادخال كلمة المرور السابقة بشكل صحيح").show();
                            return;
                        }
                    }

                }
                // Only the dialog is shown here; the save itself is not started in this method.
                showConfirmDialog(context,"تنبيه","هل أنت متأكد من تحديث البيانات ؟", R.drawable.ic_confirm);
            }else {
                showConfirmDialog(context,"تنبيه","هل أنت متأكد من تحديث البيانات ؟", R.drawable.ic_confirm);

            }
        }else{
            DialogHelper.showRewardDialog(context,"تحقق من الاتصال بالانترنت"," يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        }
    }

    private void showDatePicker() {

        final Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date; Calendar.MONTH is zero-based, which is what the
        // library's month parameter takes.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        // The Arabic locale tag carries the "nu-latn" extension, which asks for Latin digits in
        // the date picker.
        datePickerDialog.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));

    }


    @Override
    public void onActivityResult ( int requestCode,
                                   int resultCode,
                                   Intent data ) {

        super.onActivityResult ( requestCode, resultCode, data );

        // Picker results go to EasyImage with a callback bound to this fragment; crop results are
        // handled in the branch below.
        if (photoPicker != null) photoPicker.handleActivityResult(requestCode, resultCode, data, getActivity(), new ImagePickerCallback(this));

        //crop image
        if (resultCode == Activity.RESULT_OK && requestCode==UCrop.REQUEST_CROP) {

            Uri resultUri = UCrop.getOutput(data);

            // Glide loads the cropped file as a Bitmap into a target bound to this fragment, and
            // not straight into the ImageView.
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            //noinspection ResultOfMethodCallIgnored
            builder.load(resultUri);
            // A thumbnail at 10% of full size is requested first, so a low-resolution version can
            // show before the full decode finishes.
            builder.thumbnail(0.1f);
            //noinspection ResultOfMethodCallIgnored
            builder.format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true).into(new BitmapTarget(this));

        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);

        }

    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        View root = inflater.inflate ( R.layout.student_infos_content, container, false );
        Bundle args = getArguments();
        // The argument wins over the static field when present, so each instance uses the flag it
        // was created with.
        if (args != null && args.containsKey("editable")) editable = args.getBoolean("editable");

        // This context is used later by the database, dialogs, toasts and pickers, so it must be
        // set before bindViews and the loading below.
        context = root.getContext();

        if (editable){

            // The database is opened and closed around a single read; when no record matches
            // MainActivity2.studentId, all strings stay null and studentId stays 0.
            QuranDatabase db = QuranDatabase.getInstance(context);
            db.open();

            Student student = db.getStudent2(MainActivity2.studentId);

            if(student != null) {
            studentId = student.getId();

            if (student.getFirstname() != null) firstName = student.getFirstname();
            if (student.getLastname() != null) lastName = student.getLastname();
            if (student.getParentType() != null) parentType= student.getParentType();
            if (student.getParentName() != null) parentName= student.getParentName();
            if (student.getParentMobile() != null) parentMobile = student.getParentMobile();
            if (student.getParentEmail() != null) parentEmail = student.getParentEmail();

            if (student.getStudyLevel() != null)  studyLevel= student.getStudyLevel();
            if (student.getStudyYear() != null)  studyYear= student.getStudyYear();
            if (student.getSchoolName() != null)  schoolName= student.getSchoolName();


            if (student.getCauseSick() != null)  causeSick= student.getCauseSick();
            if (student.getPlaceOfBirth() != null)  birthPlace= student.getPlaceOfBirth();
            if (student.getBlood() != null)  bloodType= student.getBlood();
            if (student.getSex() != null)  sex= student.getSex();
            if (student.getEmail() != null)  email= student.getEmail();
            if (student.getMobile() != null)  mobile= student.getMobile();
            if (student.getBirthdate() != null)  dateOfBirth= student.getBirthdate();
            if (student.getAddress() != null)  address= student.getAddress();
            if (student.getCourse() != null)  course= student.getCourse();
            if (student.getImage() != null)  imageName = student.getImage();



            // courseId comes from the record, but userId comes from MainActivity2 and not from the
            // record.
            courseId= student.getCourseId();
            userId= MainActivity2.userId;



        }
        db.close();

        } else {
            // This branch needs non-null arguments; getInt returns 0 for a missing key, so a
            // missing "id" or "courseid" gives 0.
            studentId = args.getInt("id");

            if (args.getString("firstname") != null) firstName = args.getString("firstname");
            if (args.getString("lastname") != null) lastName = args.getString("lastname");
            if (args.getString("email") != null) email = args.getString("email");
            if (args.getString("mobile") != null) mobile= args.getString("mobile");
            if (args.getString("adresse") != null) address= args.getString("adresse");
            if (args.getString("image") != null) imageName = args.getString("image");

            if (args.getString("dob") != null) dateOfBirth= args.getString("dob");
            if (args.getString("sex") != null) sex= args.getString("sex");
            if (args.getString("causeSick") != null) causeSick= args.getString("causeSick");
            // Callers must use these keys exactly as spelled, or the matching field stays empty.
            if (args.getString("plaecBirth") != null) birthPlace= args.getString("plaecBirth");
            if (args.getString("adresse") != null) address= args.getString("adresse");
            if (args.getString("blood") != null) bloodType= args.getString("blood");

            if (args.getString("parentType") != null) parentType= args.getString("parentType");
            if (args.getString("parentName") != null) parentName= args.getString("parentName");
            if (args.getString("parentMobile") != null) parentMobile= args.getString("parentMobile");
            if (args.getString("parentEmail") != null) parentEmail= args.getString("parentEmail");

            if (args.getString("course") != null) course = args.getString("course");
            if (args.getString("levelStudy") != null) studyLevel= args.getString("levelStudy");
            if (args.getString("studyYear") != null) studyYear = args.getString("studyYear");
            if (args.getString("schoolName") != null) schoolName= args.getString("schoolName");
            if (args.getString("schoolName") != null) schoolName= args.getString("schoolName");

            // A missing or zero "user_id" leaves userId at its default of 0.
            if (args.getInt("user_id") != 0) userId= args.getInt("user_id");

            courseId= args.getInt("courseid");
        }

        // bindViews must come before fillFields, because fillFields writes into the views that
        // bindViews looks up.
        bindViews(root);

        fillFields(root);

        return root;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        // Only request code 9, used by callPhoneWithPermission, with the first permission granted
        // leads to a call; a denial or any other request code shows the error toast.
        boolean result = requestCode == 9 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        if (result) callPhone(phoneNumber);
        else Toasty.error(context, "يجب ان توافق على السماحية للتمكن من الاتصال.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume () {

        // The title is set on every resume, so returning to this screen restores it after other
        // screens have changed the shared title view.
        MainActivity2.titleView.setText(title);
        super.onResume ();
    }

    public void saveStudentInfos() {

        // The dialog cannot be cancelled, so the user waits while the request is in flight.
        progressDialog = DialogHelper.createLoadingDialog(context, "جاري حفظ البيانات ... ");

        progressDialog.setCancelable(false);
        progressDialog.show();

        String encodedImage  = "";

        // When there is no photo, or encoding throws, the request carries an empty image string.
        try {
            if (selectedPhoto != null){
                encodedImage = NetworkUtils.encodeBitmapToBase64(selectedPhoto);
            }
        } catch (Exception ignored) {

        }

        final Student student = new Student();
        // The id, course id and user id come from the state loaded in onCreateView; all other
        // values come from the current field text, so edits made since loading are sent.
        student.setId(studentId);
        student.setCourseId(courseId);
        student.setSchoolName(schoolField.getText().toString());
        student.setStudyYear(studyYearField.getText().toString());
        student.setStudyLevel(studyLevelField.getText().toString());
        student.setParentType(parentTypeField.getText().toString());
        student.setParentName(parentNameField.getText().toString());
        student.setParentMobile(parentMobileField.getText().toString());
        student.setParentEmail(parentEmailField.getText().toString());
        student.setBlood(bloodField.getText().toString());

        student.setPlaceOfBirth(birthPlaceField.getText().toString());
        student.setCauseSick(causeSickField.getText().toString());

        student.setSex(sexField.getText().toString());
        student.setImage(imageName);

        student.setFirstname(firstNameField.getText().toString());
        student.setLastname(lastNameField.getText().toString());
        student.setBirthdate(dobField.getText().toString());
        student.setMobile(mobileField.getText().toString());
        student.setEmail(emailField.getText().toString());
        student.setAddress(addressField.getText().toString());

        student.setImageString(encodedImage);

        student.setUserId(userId);



        ApiInterface updateSerice = RetrofitClient.getRetrofit().create(ApiInterface.class);

        // The hash is computed even for an empty password, but it is only used (sent, and stored as
        // the current password) when the trimmed field is non-empty.
        final String newPassword = NetworkUtils.md5Hash(newPasswordField.getText().toString().trim());

        // The text "no" is sent in place of a hash when the new-password field is empty after
        // trimming.
        if (!newPasswordField.getText().toString().trim().equals(""))  student.setPassword(newPassword);
        else student.setPassword("no");

        Call<Student> updateCall = updateSerice.updateStudentInfos(student);

        // enqueue is asynchronous, so this method returns before the response. The callback gets
        // this fragment, the sent Student and the hash to keep: the new one, or
        // MainActivity2.currentPassword when the field is empty.
        updateCall.enqueue(new UploadCallback(this, newPasswordField.getText().toString().trim().equals("") ? MainActivity2.currentPassword : newPassword, student));

    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE, so the permission is checked again here and
     * a denial shows a toast instead of starting the intent.
     */
    private void callPhone(String phoneNumber) {

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(callIntent);
        } else
            Toasty.error(context, "يجب ان توافق على السماحية للتمكن من الاتصال.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Below API 23, permissions are granted at install time, so the call is placed directly. From
     * API 23 on, a missing permission triggers a request with code 9. The number passed here is
     * not stored, and after a grant onRequestPermissionsResult dials the phoneNumber field.
     */
    void callPhoneWithPermission(String phoneNumber) {

        if (Build.VERSION.SDK_INT < 23) {
            callPhone(phoneNumber);
        } else {

            String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
            if (!(ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 9);

            } else {
                callPhone(phoneNumber);
            }
        }
    }

    /**
     * The course field is never toggled here, so it keeps its loaded value. The old-password field
     * is only ever hidden, never shown again, when MainActivity2.studentId is 0.
     */
    public void setFieldsEnabled(Boolean isEnable) {

        firstNameField.setEnabled(isEnable);
        lastNameField.setEnabled(isEnable);
        mobileField.setEnabled(isEnable);
        addressField.setEnabled(isEnable);
        emailField.setEnabled(isEnable);
        sexField.setEnabled(isEnable);
        causeSickField.setEnabled(isEnable);
        birthPlaceField.setEnabled(isEnable);
        bloodField.setEnabled(isEnable);
        parentEmailField.setEnabled(isEnable);
        parentMobileField.setEnabled(isEnable);
        parentNameField.setEnabled(isEnable);
        parentTypeField.setEnabled(isEnable);
        studyLevelField.setEnabled(isEnable);
        schoolField.setEnabled(isEnable);
        studyYearField.setEnabled(isEnable);
        dobField.setEnabled(isEnable);
        oldPasswordField.setEnabled(isEnable);
        newPasswordField.setEnabled(isEnable);

        if(MainActivity2.studentId == 0) oldPasswordField.setVisibility(View.GONE);

    }

    public void showConfirmDialog(Context context, String title, String text, int image) {

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout must contain text_succes and image_icon, which are filled below.
        View dialogView = inflater.inflate(R.layout.reward_dialogue, null, false);


        TextView textSucces = dialogView.findViewById(R.id.text_succes);
        ImageView imageIcon = dialogView.findViewById(R.id.image_icon);
        imageIcon.setImageResource(image);

        // The font asset must exist under that path, or createFromAsset throws.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        textSucces.setTypeface(tf);
        textSucces.setText(text);

        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle(title);
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));

        dialog.withMessage(null);
        // An outside tap cannot dismiss the dialog, so the user must choose cancel or confirm;
        // both listeners get this fragment and the dialog.
        dialog.isCancelableOnTouchOutside(false);
        dialog.setCustomView(dialogView, context);
        dialog.withButton1Text("إلغاء");
        dialog.withButton2Text("تأكيد");
        dialog.setButton1Click(new DialogDismissListener(this,dialog));
        dialog.setButton2Click(new DialogConfirmListener(this,dialog));
        dialog.withDuration(100);
        dialog.withEffect(Effectstype.Shake);
        dialog.show();


    }

    public void showOptionsDialog(String optionType) {

        options = new ArrayList<>();
        optionLabels = new ArrayList<>();

        String title = "";

        int i = -1;

        // The string key is first mapped to an index; an unknown key leaves it at -1, so no list
        // is loaded and the wheel opens empty with an empty title.
        switch (optionType) {
            case "gender":
                i = 0;
                break;
            case "blood":
                i = 1;
                break;
            case "typeparent":
                i = 2;
                break;
            case "studylevel":
                i = 3;
                break;
        }

        switch (i) {
            case 0:
                // Only each item's value becomes a label, in list order, so options stays aligned
                // with optionLabels.
                options = NetworkUtils.getGenderList();
                for (KeyValueData obj:options) {
                    optionLabels.add(obj.getValue());
                }

                title = "اختر الجنس" ;
                break;
            case 1:
                options = NetworkUtils.getBloodTypes();
                for (KeyValueData obj:options) {
                    optionLabels.add(obj.getValue());
                }

                title = "اختر زمرة الدم " ;
                break;

            case 2:
                options = NetworkUtils.getFamilyRelations();
                for (KeyValueData obj:options) {
                    optionLabels.add(obj.getValue());
                }
                title = "قم باختيار صلة القرابة" ;
                break;

            case 3:
                options = NetworkUtils.getLevelList();
                for (KeyValueData obj:options) {
                    optionLabels.add(obj.getValue());
                }
                title = "قم باختيار المستوى الدراسي" ;
                break;
        }


        WheelPicker wp = new WheelPicker<>(context);
        wp.setTitle(title);
        wp.setItems(optionLabels);
        wp.setConfirmText("تأكيد");
        // The listener gets the option type, so one listener class can serve all four picker
        // fields.
        wp.setOnSelectListener(new WheelSelectionListener(this,optionType));
        wp.setColor(context.getResources().getColor(R.color.colorPrimary));
        // Five rows are visible at once, whatever the length of the list.
        wp.setVisibleItemCount(5);
        wp.show();
    }
}
