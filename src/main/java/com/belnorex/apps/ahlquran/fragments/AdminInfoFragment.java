/*
 * Shows and edits the administrator's profile. In edit mode it reads the teacher record from the
 * local database. Otherwise it reads the values last saved in MainActivity2's shared preferences,
 * and in both cases it binds them to the form fields. Saving needs a network connection, checks an
 * optional password change against the stored hash and asks for confirmation; sendUpdate then
 * posts a UserProfile through Retrofit, and UpdateInfoCallback writes the accepted values back to
 * preferences. A new picture passes through EasyImage, then UCrop, then a Glide bitmap load, and
 * the helper classes in this package read and write this fragment's package-private fields
 * directly.
 */
package com.belnorex.apps.ahlquran.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.User;
import com.belnorex.apps.ahlquran.model.UserProfile;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import de.hdodenhof.circleimageview.CircleImageView;
import es.dmoral.toasty.Toasty;
import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.EasyImage;
import retrofit2.Call;

import java.util.Calendar;
import java.util.Locale;

public class AdminInfoFragment extends Fragment {


    /**
     * Set from the inflated view in onCreateView; the helper classes use it for resources, toasts
     * and dialogs, so nothing may use it before the view exists.
     */
    Context activityContext;
    String pageTitle = "المعلومات الشخصية";

    @SuppressWarnings("FieldCanBeLocal")
    Button sendButton, editButton;

    EditText firstNameField, lastNameField;
    EditText dobField;
    EditText mobileField;
    EditText addressField, jobField, competenceField, emailField, oldPasswordField, newPasswordField;
    EasyImage photoPicker;

    FloatingActionButton editPictureButton;
    CircleImageView profileImage;

    /**
     * Holds the cropped picture waiting to be uploaded; it stays null until ProfileImageTarget
     * delivers a bitmap, and while it is null sendUpdate sends an empty image string.
     */
    Bitmap profileBitmap = null;

    /**
     * Static, so the flag set by newInstance applies to every instance created after it, not only
     * to the one returned.
     */
    public static boolean editMode = false;

    MaterialDialog progressDialog;


    /**
     * Filled from the database record in edit mode; employeeId receives the record's image value
     * and is sent as the photo by sendUpdate, and dateText holds the last date chosen in the
     * picker.
     */
    String employeeId, firstName, lastName, dateOfBirth, presentAddress,
            jobTitle, gender, phoneNumber, email,
            dateText, oldPassword, newPassword;

    /**
     * Values shown in the form, taken from the database in edit mode and from preferences
     * otherwise; savedImageUrl is always read again from preferences in fillFields.
     */
    String savedName, savedPhone, savedEmail, savedAddress, savedGender, savedDob, savedImageUrl;


    /**
     * Stores the flag in the static editMode before constructing, so the new fragment's
     * onCreateView sees it; a null Boolean would throw while unboxing.
     */
    public static AdminInfoFragment newInstance(Boolean edit_mode) {

        editMode = edit_mode;
        return new AdminInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.admin_infos_content, container, false);

        Bundle bundle = getArguments();
        activityContext = view.getContext();

        // Edit mode loads the record for MainActivity2.teacherId and copies only its non-null
        // properties; a missing record leaves every field null, and fillFields then skips them.
        if (editMode) {

            QuranDatabase db = QuranDatabase.getInstance(activityContext);
            db.open();

            User u = db.getTeacher(MainActivity2.teacherId);

            if (u != null) {

                if (u.getFirstname() != null) {
                    firstName = u.getFirstname();
                }
                if (u.getLastname() != null) {
                    lastName = u.getLastname();
                }

                if (u.getAdresse() != null) {
                    presentAddress = u.getAdresse();
                }

                if (u.getJob() != null) {
                    jobTitle = u.getJob();
                }

                if (u.getSex() != null) {
                    gender = u.getSex();
                }

                if (u.getMobile() != null) {
                    phoneNumber = u.getMobile();
                }

                if (u.getBirthdate() != null) {
                    dateOfBirth = u.getBirthdate();
                }
                if (u.getEmail() != null) {
                    email = u.getEmail();
                }

                if (u.getImage() != null) {
                    employeeId = u.getImage();
                }

            }

            // Only the first name goes into savedName; fillFields shows lastName separately, and
            // only in edit mode.
            savedName = firstName;
            savedPhone = phoneNumber;
            savedEmail = email;
            savedAddress = presentAddress;
            savedGender = gender;
            savedDob = dateOfBirth;

            db.close();

        } else {


            // Each key falls back to an empty string when it was never written, for example before
            // the first successful save.
            savedName = MainActivity2.prefs.getString("admin_name", "");
            savedPhone = MainActivity2.prefs.getString("admin_phone", "");
            savedAddress = MainActivity2.prefs.getString("admin_present_address", "");
            savedEmail = MainActivity2.prefs.getString("admin_email", "");
            savedGender = MainActivity2.prefs.getString("admin_gender", "");
            savedGender = MainActivity2.prefs.getString("admin_gender", "");
            savedDob = MainActivity2.prefs.getString("admin_dob", "");
            savedImageUrl = MainActivity2.prefs.getString("admin__image", "");


        }

        // The views must be bound before fillFields writes into them.
        initViews(view);

        fillFields(view);


        return view;
    }

    @Override
    public void onResume() {

        // Sets the shared toolbar title each time the fragment becomes visible again, because
        // other screens write to the same view.
        MainActivity2.titleView.setText(pageTitle);
        super.onResume();
    }

    private void initViews(View view) {

        firstNameField = view.findViewById(R.id.field_firstname);
        lastNameField = view.findViewById(R.id.field_lastname);
        dobField = view.findViewById(R.id.field_dob);
        mobileField = view.findViewById(R.id.field_mobile);
        addressField = view.findViewById(R.id.field_adresse);
        jobField = view.findViewById(R.id.field_job);
        competenceField = view.findViewById(R.id.field_competence);
        emailField = view.findViewById(R.id.field_email);
        oldPasswordField = view.findViewById(R.id.old_password);
        newPasswordField = view.findViewById(R.id.new_password);
        editPictureButton = view.findViewById(R.id.edit_picture);
        editPictureButton.setOnClickListener(v -> openImagePicker());
        profileImage = view.findViewById(R.id.profile_img);
        sendButton = view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(v -> onSaveClicked());
        editButton = view.findViewById(R.id.btn_edit);
        // The edit button only unlocks the inputs; UpdateInfoCallback locks them again after a
        // successful save.
        editButton.setOnClickListener(v -> setFieldsEnabled(true));
        // the date of birth is only set through the date picker
        dobField.setFocusable(false);

        dobField.setClickable(true);

        // Because the field cannot take focus, a tap reaches this listener and opens the picker
        // instead of the keyboard.
        dobField.setOnClickListener(v -> showDatePicker());

    }

    private void fillFields(View view) {

        // The image name is read again here even in edit mode, so the picture always comes from
        // preferences.
        savedImageUrl = MainActivity2.prefs.getString("admin__image", "");


        // A value is written only when it is non-null and not the literal text "NULL", which is
        // treated like a missing value; otherwise the field keeps its layout content.
        if (savedName != null && !savedName.equals("NULL"))
            firstNameField.setText(savedName);

        if (editMode && lastName != null && !lastName.equals("NULL"))
            lastNameField.setText(lastName);

        if (savedDob != null && !savedDob.equals("NULL"))
            dobField.setText(savedDob);

        if (savedPhone != null && !savedPhone.equals("NULL"))
            mobileField.setText(savedPhone);

        if (savedEmail != null && !savedEmail.equals("NULL"))
            emailField.setText(savedEmail);

        if (savedAddress != null && !savedAddress.equals("NULL"))
            addressField.setText(savedAddress);

        if (savedImageUrl != null && !savedImageUrl.isEmpty() && !savedImageUrl.equals("NULL")) {

            try {
                // The address is the system property ahlquran.employee_photos_url, or the built-in
                // default, followed by the stored image name; any exception is swallowed and the
                // current image stays.
                Glide.with(view.getContext()).load(System.getProperty("ahlquran.employee_photos_url", "https://school-platform.example/platform/assets/uploads/employee-photo/") + savedImageUrl).into(profileImage);
            } catch (Exception e) {

            }
        }


    }


    /**
     * Builds a new chooser on each tap and keeps it in photoPicker, which onActivityResult needs
     * in order to pass the camera or gallery result back; before the first tap that step is
     * skipped.
     */
    private void openImagePicker() {

        EasyImage.Builder builder = new EasyImage.Builder(activityContext);
        builder.setCopyImagesToPublicGalleryFolder(false);
        builder.setChooserType(ChooserType.CAMERA_AND_GALLERY);
        builder.setFolderName("EasyImage sample");
        builder.allowMultiple(true);
        photoPicker = builder.build();

        photoPicker.openChooser(getActivity());
    }

    private void onSaveClicked() {


        // Checks run in order: network first, then, only when a new password was typed, a length
        // of at least 6 and an MD5 of the old password equal to MainActivity2.currentPassword. For
        // example, a new password "abc12" has length 5 and is rejected before the old one is
        // checked; when every check passes, the confirm button of the dialog calls sendUpdate.
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            newPassword = newPasswordField.getText().toString().trim();
            oldPassword = oldPasswordField.getText().toString().trim();


            if (!newPassword.equals("")) {

                if (newPassword.length() < 6)
                    Toasty.error(activityContext, "كلمة المرور يجب ان تتكون من 6 حروف أو أرقام على الاقل").show();
                else {

                    if (!MainActivity2.currentPassword.equals(NetworkUtils.md5Hash(oldPassword)))
                        Toasty.error(activityContext, "يجب ادخال كلمة المرور السابقة بشكل صحيح").show();

                    else {
                        showRewardDialog(activityContext, "تنبيه", "هل أنت متأكد من تحديث البيانات ؟", R.drawable.ic_confirm);


                    }
                }

            } else {

                // With no new password the old-password field is not checked at all.
                showRewardDialog(activityContext, "تنبيه", "هل أنت متأكد من تحديث البيانات ؟", R.drawable.ic_confirm);

            }

        } else
            DialogHelper.showRewardDialog(activityContext, "تحقق من الاتصال بالانترنت", " يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);


    }


    /**
     * The picker opens on today's date, and DobDateSetListener formats the date that is chosen.
     */
    private void showDatePicker() {

        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DobDateSetListener(this), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        // The Unicode "nu-latn" extension asks for Latin digits with the Arabic (Algeria) locale.
        dpd.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }

    /**
     * Shows a progress dialog that cannot be cancelled and that only UpdateInfoCallback dismisses,
     * so every path through that callback must dismiss it.
     */
    @SuppressWarnings("ConstantConditions")
    public void sendUpdate(int id) {

        progressDialog = DialogHelper.createLoadingDialog(activityContext, "جاري حفظ البيانات ... ");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String profile_image_string = "";
        try {
            // If encoding fails, the image string stays empty and the rest of the profile is still
            // sent.
            profile_image_string = profileBitmap != null ? NetworkUtils.encodeBitmapToBase64(profileBitmap) : "";
        } catch (Exception ignored) {
        }


        UserProfile u = new UserProfile();

        u.setId(id);
        u.setPhoto(employeeId);

        // First and last name are joined with one space into a single name, so "Ali" and an empty
        // last name give "Ali ".
        u.setName(firstNameField.getText().toString() + ' ' + lastNameField.getText().toString());

        u.setDob(dobField.getText().toString());
        u.setPhone(mobileField.getText().toString());
        u.setEmail(emailField.getText().toString());

        u.setPresentAddress(addressField.getText().toString());

        u.setImageString(profile_image_string);
        u.setUserId(MainActivity2.userId);

        // The hash is computed even for an empty field but is used only when text was entered.
        String newPasswordHash = NetworkUtils.md5Hash(newPasswordField.getText().toString().trim());

        // an empty new password is sent as "no"
        if (!newPasswordField.getText().toString().trim().equals(""))
            u.setPassword(newPasswordHash);
        else
            u.setPassword("no");

        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);

        Call<UserProfile> call = apiInterface.updatAdminInfos(u);

        // The callback gets the hash to store once the server accepts: the new hash when one was
        // typed, otherwise the current one, so "current_pass" stays valid either way.
        call.enqueue(new UpdateInfoCallback(this, newPasswordField.getText().toString().trim().equals("") ? MainActivity2.currentPassword : newPasswordHash, u));
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to EasyImage first, which calls PhotoPickCallback for a picked image;
        // that starts UCrop, whose result returns to this same method under UCrop.REQUEST_CROP.
        if (photoPicker != null)
            photoPicker.handleActivityResult(requestCode, resultCode, data, getActivity(), new PhotoPickCallback(this));

        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);

            // load the cropped image as a reduced RGB_565 bitmap
            RequestBuilder<Bitmap> request = Glide.with(activityContext).asBitmap();

            request.load(resultUri);
            request.thumbnail(0.1f);
            // The decoded bitmap goes to ProfileImageTarget, which shows it and keeps it in
            // profileBitmap for the next upload.
            request.format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true).into(new ProfileImageTarget(this));

        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }


    }

    /**
     * Toggles the inputs whose text sendUpdate reads; the job and competence fields are left in
     * their layout state.
     */
    public void setFieldsEnabled(Boolean enabled) {

        firstNameField.setEnabled(enabled);
        lastNameField.setEnabled(enabled);
        mobileField.setEnabled(enabled);
        addressField.setEnabled(enabled);
        emailField.setEnabled(enabled);
        dobField.setEnabled(enabled);
        oldPasswordField.setEnabled(enabled);
        newPasswordField.setEnabled(enabled);
    }


    /**
     * The dialog shows the icon and the text in the Hacen font from assets. Outside taps do not
     * close it, so the user must press cancel, which only dismisses it, or confirm, which
     * dismisses it and calls sendUpdate.
     */
    @SuppressWarnings("SameParameterValue")
    public void showRewardDialog(Context context, String title, String text, int drawable) {

        LayoutInflater mInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        @SuppressWarnings("ConstantConditions")
        View view = mInflater.inflate(R.layout.reward_dialogue, null, false);

        TextView text_succes = view.findViewById(R.id.text_succes);

        ImageView image_icon = view.findViewById(R.id.image_icon);

        image_icon.setImageResource(drawable);


        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");

        text_succes.setTypeface(typeface);

        text_succes.setText(text);

        NiftyDialogBuilder d = NiftyDialogBuilder.getInstance(context);

        d.withTitle(title);


        d.withDialogColor(context.getResources().getColor(R.color.colorPrimary));


        d.withMessage(null);
        d.isCancelableOnTouchOutside(false);
        d.setCustomView(view, context);
        d.withButton1Text("إلغاء");
        d.withButton2Text("تأكيد");
        d.setButton1Click(new CancelClickListener(this,d));
        d.setButton2Click(new ConfirmClickListener(this,d));

        d.withDuration(100);

        d.withEffect(Effectstype.Shake);


        d.show();

    }




}
