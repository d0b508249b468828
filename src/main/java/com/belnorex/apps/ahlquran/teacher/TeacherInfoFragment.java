/*
 * Shows a teacher's profile as an editable form. The data comes from the local QuranDatabase
 * record for MainActivity2.teacherId when the static editMode is set, and from the fragment's
 * argument bundle otherwise. onCreateView loads the values into string fields, bindViews wires the
 * widgets, and fillFields copies the values into them and loads the photo with Glide. Submitting
 * checks the network and the password rules, then asks for confirmation in a dialog whose
 * listeners receive this fragment. saveTeacherInfo builds a User from the form and sends it
 * through the Retrofit ApiInterface. Photo picking and cropping results arrive in onActivityResult
 * and are passed to helper callback classes.
 */
package com.belnorex.apps.ahlquran.teacher;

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
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.User;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.EasyImage;
import es.dmoral.toasty.Toasty;

import java.util.Calendar;
import java.util.Locale;

public class TeacherInfoFragment extends Fragment {

    EditText firstNameField,lastNameField,birthDateField,mobileField,jobField,
            emailField,addressField,competenceField,oldPasswordField,newPasswordField;
    CircleImageView profileImage;
    Button sendButton,editButton;
    FloatingActionButton editPictureButton;

    /**
     * Raw profile values read in onCreateView, before any view exists, and copied into the widgets
     * by fillFields; imageUrl is also sent back unchanged by saveTeacherInfo.
     */
    String firstName,lastName,email,mobile,job,competence,address,imageUrl;

    /**
     * Static, so one value is shared by every instance: newInstance overwrites it, and the last
     * call decides how any later onCreateView loads its data.
     */
    public static boolean editMode=false ;


    EasyImage photoPicker;
    String photoPath;

    String newPasswordValue,oldPasswordValue;
    String pageTitle="المعلومات الشخصية";

    String birthDate;

    /**
     * Stays null until a new photo is set; saveTeacherInfo then sends an empty image string
     * instead of a Base64 encoding.
     */
    Bitmap photoBitmap=null;

     /**
      * Assigned from the root view in onCreateView, so the picker, submit and save paths need the
      * view to have been created first.
      */
     Context context;
    MaterialDialog progressDialog;

    public static TeacherInfoFragment newInstance(Boolean editableMode) {
        editMode = editableMode;

        TeacherInfoFragment teacherInfoFragment = new TeacherInfoFragment();
        return teacherInfoFragment;
    }

    /**
     * Finds every widget in the inflated layout and attaches the click handlers, so it must run
     * before fillFields or setFieldsEnabled touch the fields.
     */
    private void bindViews(View view){
        firstNameField = (EditText) view.findViewById(R.id.field_firstname);
        lastNameField = (EditText) view.findViewById(R.id.field_lastname);
        birthDateField = (EditText) view.findViewById(R.id.field_dob);
        mobileField = (EditText) view.findViewById(R.id.field_mobile);
        addressField = (EditText) view.findViewById(R.id.field_adresse);
        jobField = (EditText) view.findViewById(R.id.field_job);
        competenceField = (EditText) view.findViewById(R.id.field_competence);
        emailField = (EditText) view.findViewById(R.id.field_email);

        editPictureButton =(FloatingActionButton)view.findViewById(R.id.edit_picture);
        editPictureButton.setOnClickListener(v -> openImagePicker());


        profileImage=(CircleImageView)view.findViewById(R.id.profile_img);

        oldPasswordField=(EditText) view.findViewById(R.id.old_password);
        newPasswordField=(EditText) view.findViewById(R.id.new_password);

        sendButton=(Button)view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(v -> submitUpdate());
        editButton=(Button)view.findViewById(R.id.btn_edit);
        // The edit button only enables the inputs; sending stays on the separate send button.
        editButton.setOnClickListener(v -> {
            setFieldsEnabled(true);
        });

        // Making the birth date non-focusable keeps the keyboard from opening, so a tap goes
        // straight to the date picker and the text is only set from there.
        birthDateField.setFocusable(false);
        birthDateField.setClickable(true);
        birthDateField.setOnClickListener(view1 -> showDatePicker()
        );
    }
    /**
     * Each value is written only if it is non-null and not the literal text "NULL", so
     * placeholders like that are left out of the form.
     */
    private void fillFields(View view){

        if (firstName!=null && !firstName.equals("NULL"))
            firstNameField.setText(firstName);

        if (lastName!=null && !lastName.equals("NULL"))
            lastNameField.setText(lastName);

        if (birthDate!=null && !birthDate.equals("NULL"))
            birthDateField.setText(birthDate);

        if (mobile!=null && !mobile.equals("NULL"))
            mobileField.setText(mobile);

        if (competence!=null && !competence.equals("NULL"))
            competenceField.setText(competence);

        if (email!=null && !email.equals("NULL"))
            emailField.setText(email);

        if (job!=null && !job.equals("NULL"))
            jobField.setText(job);

        if (address!=null && !address.equals("NULL"))
            addressField.setText(address);

        // The image URL is a base path read from the system property ahlquran.teacher_images_url
        // (with a built-in default) plus the stored file name; any Glide error is swallowed and
        // the placeholder view stays.
        if (imageUrl!=null && !imageUrl.isEmpty() && !imageUrl.equals("NULL")){
            try {
                Glide.with(view.getContext())
                        .load(System.getProperty("ahlquran.teacher_images_url", "https://app-server.example/platform/assets/images//teachers/")+imageUrl)
                        .into(profileImage);
            }catch (Exception e){

            }


        }


    }
    /**
     * Builds a new EasyImage picker offering camera and gallery and keeps it in photoPicker,
     * because onActivityResult needs that same instance to decode the result.
     */
    private void openImagePicker(){

        EasyImage.Builder builder = new EasyImage.Builder(this.context);
        builder.setCopyImagesToPublicGalleryFolder(false);
        builder.setChooserType(ChooserType.CAMERA_AND_GALLERY);
        builder.setFolderName("EasyImage sample");
        builder.allowMultiple(true);
       photoPicker = builder.build();
        photoPicker.openChooser(this.getActivity());


    }
    /**
     * With no network only the warning dialog appears. A blank new password skips every password
     * check and goes straight to confirmation. Otherwise the new password must have at least 6
     * characters, e.g. "abc12" (5) is rejected. The MD5 of the typed old password must also equal
     * MainActivity2.currentPassword before the confirmation dialog opens.
     */
    private void submitUpdate(){

        if (NetworkUtils.isNetworkAvailable(context)){
            newPasswordValue=newPasswordField.getText().toString().trim();
            oldPasswordValue=oldPasswordField.getText().toString().trim();

            if (!newPasswordValue.equals("")){
                if (newPasswordValue.length()<6){
                    Toasty.error(context, "كلمة المرور يجب ان تتكون من 6 حروف أو أرقام على الاقل").show();
                }
                else if (!MainActivity2.currentPassword.equals(NetworkUtils.md5Hash(oldPasswordValue))){
                    Toasty.error(context, "يجب ادخال كلمة المرور السابقة بشكل صحيح").show();
                }
                else
                    showRewardDialog(context,"تنبيه","هل أنت متأكد من تحديث البيانات ؟",R.drawable.ic_confirm);
            }

            else
                showRewardDialog(context,"تنبيه","هل أنت متأكد من تحديث البيانات ؟",R.drawable.ic_confirm);


        }
        else
            DialogHelper.showRewardDialog(context,
                    "تحقق من الاتصال بالانترنت"," يجب ان تكون متصلا بالانترنت"
                    ,R.drawable.ic_no_internet);


    }
    /**
     * Opens on today's date; the chosen date is handled by DatePickedListener, which gets this
     * fragment.
     */
    private void showDatePicker() {
        // calendar instance to get date
        Calendar calendar = Calendar.getInstance();

        // date picker dialog
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickedListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show(this.getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        // The "nu-latn" extension of this language tag asks for Latin digits inside an Arabic
        // locale.
        datePickerDialog.setLocale(Locale.forLanguageTag("ar-DZ-nu-latn"));
    }
    /**
     * Reads the current widget text, not the fields loaded in onCreateView, so unsaved edits are
     * what gets sent under the given id.
     */
    public void saveTeacherInfo(int id) {

        // Kept in a field rather than a local, so it stays reachable after this method returns
        // while the request runs asynchronously.
        progressDialog=DialogHelper.createLoadingDialog(context,"جاري حفظ البيانات ... ");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String photoStr="";

            // Any encoding failure leaves photoStr empty, the same as having no new photo.
            try {
                if (photoBitmap!=null)
                    photoStr= NetworkUtils.encodeBitmapToBase64(photoBitmap);
            }catch (Exception e){

            }


       User user=new User();

        user.setId(id);
        user.setImage(this.imageUrl);
        user.setFirstname(this.firstNameField.getText().toString());
        user.setLastname(this.lastNameField.getText().toString());
        user.setBirthdate(this.birthDateField.getText().toString());
        user.setMobile(this.mobileField.getText().toString());
        user.setEmail(this.emailField.getText().toString());
        user.setAdresse(this.addressField.getText().toString());
        user.setJob(this.jobField.getText().toString());
        user.setCompetence(this.competenceField.getText().toString());
        user.setImageString(photoStr);
        user.setUserId(MainActivity2.userId);
        // Encrypted even when blank; the callback stores it as the current password only when a new one was typed.
        String newPasswordValueCrypted=NetworkUtils.md5Hash(newPasswordField.getText().toString().trim());
        if (!this.newPasswordField.getText().toString().trim().equals(""))
         user.setPassword(newPasswordValueCrypted);

        // "no" when the password is left unchanged
        else user.setPassword("no");

        ApiInterface apiService;
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);

        // The callback receives the password hash to keep afterwards: the unchanged
        // MainActivity2.currentPassword when the new field is blank, otherwise the new MD5 value.
        apiService.updateTeacherInfos(user).enqueue(new UploadCallback(this, this.newPasswordField.getText().toString().trim().equals("") ? MainActivity2.currentPassword : newPasswordValueCrypted, user));
    }

    /**
     * Each result is first offered to the EasyImage picker if one was opened. The crop branch
     * below runs independently of that, on the same result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

        if (photoPicker != null)
            photoPicker.handleActivityResult(requestCode, resultCode, data, getActivity(), new PhotoPickCallback(this));

        // result of the crop screen
        if (resultCode==Activity.RESULT_OK&&  requestCode==69)
        {

            Uri imageUri = UCrop.getOutput(data);

            // Decodes the cropped image as a Bitmap in RGB_565, which uses two bytes per pixel
            // instead of four. It skips the memory cache so a re-crop of the same URI is not
            // served stale, shows a tenth-size thumbnail first, and delivers the result to
            // AvatarTarget.
            RequestBuilder<Bitmap> builder= Glide
                    .with(context)
                    .asBitmap();

            builder.load(imageUri);
            builder.thumbnail(0.1F);


            builder.format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(true)
                    .into(new AvatarTarget(this));



        }
        else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
        }

    }

    /**
     * Loads the profile values before binding and filling the views, because fillFields only reads
     * the string fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.teacher_infos_content,container, false);
        Bundle bundle=this.getArguments();

        context=rootView.getContext();

        // Edit mode reads the locally stored teacher, copying each non-null column. The database
        // is opened and closed around this single read.
        if (editMode){

            QuranDatabase quranDatabase = QuranDatabase.getInstance(context);
            quranDatabase.open();
            User oldTeacherInfos=quranDatabase.getTeacher(MainActivity2.teacherId); // get old values

            if (oldTeacherInfos!=null){

                if (oldTeacherInfos.getFirstname()!=null)
                    firstName = oldTeacherInfos.getFirstname();

                if (oldTeacherInfos.getLastname()!=null)
                    lastName =oldTeacherInfos.getLastname();

                if (oldTeacherInfos.getEmail()!=null)
                    email = oldTeacherInfos.getEmail();

                if (oldTeacherInfos.getMobile()!=null)
                mobile = oldTeacherInfos.getMobile();

                if (oldTeacherInfos.getJob()!=null)
                    job = oldTeacherInfos.getJob();


                if (oldTeacherInfos.getBirthdate()!=null)
                    birthDate = oldTeacherInfos.getBirthdate();

                if (oldTeacherInfos.getAdresse()!=null)
                    address = oldTeacherInfos.getAdresse();

                if (oldTeacherInfos.getCompetence()!=null)
                    competence = oldTeacherInfos.getCompetence();

                if (oldTeacherInfos.getImage()!=null)
                    imageUrl = oldTeacherInfos.getImage();

            }
            quranDatabase.close();
        }
        else
            {
            // Outside edit mode the values come from the arguments bundle, and keys that are
            // absent leave their field null.
            if (bundle.getString("firstname")!=null) firstName=bundle.getString("firstname");
            if (bundle.getString("lastname")!=null) lastName=bundle.getString("lastname");
            if (bundle.getString("email")!=null) email=bundle.getString("email");
            if (bundle.getString("mobile")!=null) mobile=bundle.getString("mobile");
            if (bundle.getString("job")!=null) job=bundle.getString("job");
            if (bundle.getString("adresse")!=null) address=bundle.getString("adresse");
             if (bundle.getString("competence")!=null)competence=bundle.getString("competence");
             if (bundle.getString("competence")!=null)competence=bundle.getString("competence");
             if (bundle.getString("image")!=null)imageUrl=bundle.getString("image");





        }


        bindViews(rootView);
       fillFields(rootView);

        return rootView;

    }

    /**
     * Sets the shared title view in MainActivity2 on every resume, so the title comes back after
     * another screen changed it.
     */
    @Override
    public void onResume() {
        MainActivity2.titleView.setText(pageTitle);
        super.onResume();
    }

    /**
     * Toggles all ten text inputs together, including both password fields; the picture and send
     * buttons are not affected.
     */
    public void setFieldsEnabled(boolean bool){

        firstNameField.setEnabled(bool);
        lastNameField.setEnabled(bool);
        mobileField.setEnabled(bool);
        addressField.setEnabled(bool);
        emailField.setEnabled(bool);
        jobField.setEnabled(bool);
        competenceField.setEnabled(bool);
        birthDateField.setEnabled(bool);
        oldPasswordField.setEnabled(bool);
        newPasswordField.setEnabled(bool);
    }
    /**
     * Builds a confirmation dialog from the reward_dialogue layout, with the message in the Hacen
     * asset font. Touches outside the dialog do not close it, so the user must press cancel
     * (CancelClickListener) or confirm (SyncClickListener). Both listeners get this fragment and
     * the dialog.
     */
    public  void showRewardDialog(Context context, String title, String message, int icon) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view_dialog = layoutInflater.inflate(R.layout.reward_dialogue, null, false);
        TextView text = (TextView) view_dialog.findViewById(R.id.text_succes);
        ImageView imageView=(ImageView) view_dialog.findViewById(R.id.image_icon);
        imageView.setImageResource(icon);
        Typeface fontBody = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        text.setTypeface(fontBody);
        text.setText(message);

        NiftyDialogBuilder mCustomDialog = NiftyDialogBuilder.getInstance(context);
        mCustomDialog.withTitle(title);
        mCustomDialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        mCustomDialog.withMessage(null);
        mCustomDialog.isCancelableOnTouchOutside(false);
        mCustomDialog.setCustomView(view_dialog, context);
        mCustomDialog.withButton1Text("إلغاء");
        mCustomDialog.withButton2Text("تأكيد");
        mCustomDialog.setButton1Click(new CancelClickListener(this,mCustomDialog));
        mCustomDialog.setButton2Click(new SyncClickListener(this,mCustomDialog));
        mCustomDialog.withDuration(100);
        mCustomDialog.withEffect(Effectstype.Shake);
        mCustomDialog.show();

    }

}
