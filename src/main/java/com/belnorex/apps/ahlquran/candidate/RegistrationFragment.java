/*
 * Candidate registration form. bindViews restores each field from MainActivity2.prefs and attaches
 * watchers and click listeners. The click listeners open selection dialogs that read wilayas,
 * communes and categories from QuranDatabase. onCreateView attaches regex validation, and the send
 * button runs it through FormSubmitClickListener. submitRegistration copies the form into a fresh
 * Registration, and sendRegistration posts it with addCandidat, with RegisterCallback handling the
 * reply. Both methods read views that exist only after bindViews has run, so they depend on
 * onCreateView having completed.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.EmptyMarker;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.model.response.Registration;
import com.belnorex.apps.ahlquran.data.model.response.Subject;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.Commune;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.Wilaya;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.soulwolf.widget.materialradio.MaterialRadioGroup;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

public class RegistrationFragment extends androidx.fragment.app.Fragment implements com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener, EmptyMarker {
    /**
     * Checked for length in onCreateView. Only the first field's text is sent, after hashing.
     */
    EditText password, passwordConfirm;
    private EditText firstName;
    private EditText lastName;
    private EditText email;
    private EditText job;
    private EditText phone;
    CheckBox termsCheckBox;
    TextView wilayaField, communeField, categoryField, memorizationField, madrassaField,dateField;
    DatePicker datePicker;
    MaterialRadioGroup genderGroup;
    ImageView conditionIcon;
    Typeface typeface;
    private Button sendButton;
    private EditText username;
    /**
     * Null until submitRegistration builds it, so sendRegistration must not run before that.
     */
    Registration request;
    int selectedItem;
    SimpleDateFormat dateFormat;
    int pendingCount = 0;
    Context context;
    MaterialDialog progressDialog;
    private RadioGroup ijazaGroup;

    /**
     * Group ids passed to getCategories: 5 when genderValue is "ذكر", otherwise 6.
     */
    final int maleCategoryId = 5;
    final int femaleCategoryId = 6;

    /**
     * Sent as the category id. Stays 0 unless code outside this class sets it.
     */
    int selectedLevel = 0;
    /**
     * Sent as the Far3Id argument. Starts at 5.
     */
    int memorizationAmount = 5;
    /**
     * Recomputed from the ijaza radio group on every submit: 1 for radio_yes, 0 otherwise.
     */
    int hasIjaza = 0;

    Boolean termsConditionsAgreed = false;

    /**
     * Passed straight to addCandidat instead of through request. It also decides which category
     * group showCategoryDialog loads.
     */
    String genderValue = "ذكر";

    /**
     * The same amount goes to both the referral and the addCoins calls in claimReferralReward.
     */
    int referralCoins = 0;

    /**
     * Shows the non-cancelable progress dialog, then enqueues the call. RegisterCallback is
     * responsible for what follows. The arguments are positional, so their order must match
     * addCandidat's parameter order.
     */
    public void sendRegistration(){
        //show progress dialog
        progressDialog.show();

        RetrofitClient.getRetrofit().create(ApiInterface.class)
                .addCandidat(
                request.getFirstName(),
                request.getLastName(),
                genderValue,
                request.getBirthdate(),
                request.getEmail(),
                request.getPhone(),
                request.getPassword(),
                request.getJob(),
                request.getWillaya(),
                request.getCommune(),
                request.getMi9dar(),
                request.getIjaza(),
                request.getCategorieId(),
                request.getFar3Id(),
                request.getMadrassa()
               ).enqueue(new RegisterCallback(this));
    }

    public void showCancelConfirmation() {
        // Uses the context captured in onCreateView, so it is valid only after the view has been
        // created.
        showConfirmDialog(context,"تنبيه","هل أنت متأكد من إلغاء التسجيل",R.drawable.ic_close_2);
    }

    /**
     * Blanks the visible text fields and overwrites the saved prefs so a later bindViews restores
     * an empty form. The gender pref is reset to "ذكر", so the male button will be checked next
     * time. Each commit() writes synchronously.
     */
    final void clearFields() {
        this.firstName.setText(null);
        this.lastName.setText(null);
        this.phone.setText(null);
        this.email.setText(null);
        this.job.setText(null);
        this.password.setText(null);
        this.passwordConfirm.setText(null);
        this.wilayaField.setText(null);
        this.communeField.setText(null);
        MainActivity2.prefs.edit().putString("field_firstname", "").commit();
        MainActivity2.prefs.edit().putString("field_lastname", "").commit();
        MainActivity2.prefs.edit().putString("field_phone", "").commit();
        MainActivity2.prefs.edit().putString("field_email", "").commit();
        MainActivity2.prefs.edit().putString("field_job", "").commit();
        MainActivity2.prefs.edit().putString("field_willaya", "").commit();
        MainActivity2.prefs.edit().putString("field_commune", "").commit();
        MainActivity2.prefs.edit().putString("field_categorie", "").commit();
        MainActivity2.prefs.edit().putString("field_mi9dar", "").commit();
        MainActivity2.prefs.edit().putString("field_madrassa", "").commit();
        MainActivity2.prefs.edit().putString("field_date", "").commit();
        MainActivity2.prefs.edit().putString("gender", "ذكر").commit();
    }

    final void submitRegistration() {
        // On API 18 and above, requests orientation 14 (locked) so a rotation cannot recreate the
        // fragment mid-request.
        if (Build.VERSION.SDK_INT >= 18) {
            getActivity().setRequestedOrientation(14);
        }
        this.request = new Registration();
        this.request.setFirstName(this.firstName.getText().toString());
        this.request.setLastName(this.lastName.getText().toString());
        this.request.setWillaya(this.wilayaField.getText().toString());
        this.request.setCommune(this.communeField.getText().toString());
        this.request.setPhone(this.phone.getText().toString());
        this.request.setJob(this.job.getText().toString());
        this.request.setEmail(this.email.getText().toString());
        String memorizationText = this.memorizationField.getText().toString();
        // The field must hold an integer. The memorization dialog fills it with "0" to "60", so
        // "12" becomes 12. Empty or non-numeric text throws NumberFormatException before any
        // request is sent.
        this.request.setMi9dar(Integer.valueOf(memorizationText).intValue());
        String madrassaText = this.madrassaField.getText().toString();
        // Both branches store a String, so madrassa is "" rather than null when the field is
        // blank.
        if (!madrassaText.equals("")) {
            this.request.setMadrassa(madrassaText);
        } else {
            this.request.setMadrassa("");
        }
        this.request.setCategorieId(this.selectedLevel);
        this.request.setFar3Id(this.memorizationAmount);
        this.request.setEmail(this.email.getText().toString());
        // The password goes through NetworkUtils.md5Hash before it is stored. The confirmation
        // field is never sent.
        this.request.setPassword(NetworkUtils.md5Hash(this.password.getText().toString()));
        if (this.ijazaGroup.getCheckedRadioButtonId() == R.id.radio_yes) {
            this.hasIjaza = 1;
        } else {
            this.hasIjaza = 0;
        }
        this.request.setIjaza(this.hasIjaza);
        // Taken as displayed. Text set by onDateSet has the form "yyyy-MM-dd " with a trailing
        // space; otherwise it is whatever was restored from prefs.
        this.request.setBirthdate(this.dateField.getText().toString());
        sendRegistration();
    }

    /**
     * Builds the item list and a name-to-id map from the same category list, so the dialog order
     * follows the database order. If two categories share a name, the map keeps the last id. The
     * map goes to CitySelectionMapListener, which receives only the chosen text.
     */
    final void showCategoryDialog() {
        int groupId = this.genderValue.equals("ذكر") ? this.maleCategoryId : this.femaleCategoryId;
        QuranDatabase instance = QuranDatabase.getInstance(getContext());
        instance.open();
        final List arrayList = new ArrayList();
        final List categories = instance.getCategories(2, groupId);
        final Map hashMap = new HashMap();
        Iterator it = categories.iterator();
        while (it.hasNext()) {
            Subject subject = (Subject) it.next();
            hashMap.put(subject.getName(), subject.getId());
        }
        Iterator it2 = categories.iterator();
        while (it2.hasNext()) {
            arrayList.add(((Subject) it2.next()).getName());
        }
        new MaterialDialog.Builder(getContext()).title((CharSequence) "اختر فئة").items((CharSequence[]) arrayList.toArray(new String[0])).titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER).itemsGravity(GravityEnum.CENTER).typeface(this.typeface, this.typeface).itemsCallback(new CitySelectionMapListener(this, hashMap)).show();
    }

    final void showMemorizationDialog() {
        List arrayList = new ArrayList();
        // Inclusive bounds give 61 choices, "0" through "60".
        for (int i = 0; i <= 60; i++) {
            arrayList.add(i + "");
        }
        new MaterialDialog.Builder(getContext()).title((CharSequence) "اختر مقدار الحفظ").items((CharSequence[]) arrayList.toArray(new String[0])).titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER).itemsGravity(GravityEnum.CENTER).typeface(this.typeface, this.typeface).itemsCallback(new ListSelectionCallback(this)).show();
    }

    final void showWilayaDialog() {
        QuranDatabase instance = QuranDatabase.getInstance(getContext());
        instance.open();
        List arrayList = new ArrayList();
        for (Wilaya wilaya : instance.getWilayas()) {
            // Each item is the wilaya's page and name joined by " - ". A page of 16 with name X
            // gives "16 - X".
            arrayList.add(wilaya.getPage() + " - " + wilaya.getName());
        }
        new MaterialDialog.Builder(getContext()).title((CharSequence) "اختر ولاية").items((CharSequence[]) arrayList.toArray(new String[0])).titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER).itemsGravity(GravityEnum.CENTER).typeface(this.typeface, this.typeface).itemsCallback(new CitySelectionListener(this)).show();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A logged-in user (non-zero userId) is sent to HomeFragment. The form is still inflated
        // and returned below.
        if (MainActivity2.userId != 0) {
            androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.myContainer, HomeFragment.newInstance());
            transaction.addToBackStack("التسجيل");
            transaction.commit();
        }
        View inflate = layoutInflater.inflate(R.layout.form_register, viewGroup, false);
        this.context = inflate.getContext();
        // Shared by all the list dialogs this class opens.
        this.typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        // Mode 3 keeps the soft keyboard hidden when the window takes focus.
        getActivity().getWindow().setSoftInputMode(3);
        // Must come before the validations, which need the EditTexts and sendButton that bindViews
        // assigns.
        bindViews(inflate);
        AwesomeValidation awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // Accepts only Arabic letters in U+0621 to U+064A, ASCII digits and spaces. "محمد 2"
        // passes and "Ali" fails.
        awesomeValidation.addValidation(this.firstName, "(^[\\u0621-\\u064A0-9 ]+$)", "الاسم يجب ان يتكون من حروف عربية");
        awesomeValidation.addValidation(this.lastName, "(^[\\u0621-\\u064A0-9 ]+$)", "اللقب يجب ان يتكون من حروف عربية");
        // Matches any text with at least one non-whitespace character, so only an empty or blank
        // phone fails.
        awesomeValidation.addValidation(this.phone, "(?m)^\\s*\\S+[\\s\\S]*$", "يجب ادخال رقم الهاتف");
        awesomeValidation.addValidation(this.email, "(^([a-zA-Z0-9_\\-\\.]+)@([a-zA-Z0-9_\\-\\.]+)\\.([a-zA-Z]{2,5})$)", "يجب ادخال البريد الالكتروني بشكل صحيح");
        // Each password field is checked separately, and ".{5,}" accepts five or more characters.
        awesomeValidation.addValidation(this.password, ".{5,}", "الحد الادنى لكلمة السر 6 حروف");
        awesomeValidation.addValidation(this.passwordConfirm, ".{5,}", "الحد الادنى لكلمة السر 6 حروف");
        this.sendButton.setOnClickListener(new FormSubmitClickListener(this, awesomeValidation));
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showDuplicateEmailDialog() {
        // Loaded again here rather than reusing the typeface field, so this works from the current
        // context.
        Typeface hacen = Typeface.createFromAsset(getContext().getAssets(), "fonts/Hacen.ttf");

        // Cannot be cancelled, so the positive button, handled by DismissDialogCallback, is the
        // only way out.
        new  MaterialDialog.Builder(getContext()).limitIconToDefaultSize().title("البريد الالكتروني موجود من قبل").content("قم بتغيير البريد الالكتروني")
                .positiveText(getContext().getString(R.string.fermer)).cancelable(false)
                .itemsColor(getContext().getResources().getColor(R.color.colorPrimary)).contentGravity(GravityEnum.CENTER).typeface(hacen, hacen)
                .positiveColor(getContext().getResources().getColor(R.color.colorPrimary)).titleGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER).buttonsGravity(GravityEnum.CENTER)
                .onPositive(new DismissDialogCallback(this)).show();
    }

    /**
     * Enqueues two separate calls one after the other. Their callbacks may arrive in either order,
     * and one can fail while the other succeeds.
     */
    final void claimReferralReward(int senderParticipantId) {
        ApiInterface apiService =
                RetrofitClient.getRetrofit().create(ApiInterface.class);
        apiService.referral(senderParticipantId,referralCoins).enqueue(new ReferralCallback(this));
        apiService.addCoins(referralCoins).enqueue(new ReferralResponseCallback(this));
    }

    final void showCommuneDialog(int wilayaId) {
        final List arrayList = new ArrayList();
        QuranDatabase instance = QuranDatabase.getInstance(getContext());
        instance.open();
        // Loads the communes for the chosen wilaya. Item positions follow the order of the
        // returned list.
        List dairas = instance.getDairas(wilayaId);
        for (int index = 0; index < dairas.size(); index++) {
            arrayList.add(((Commune) dairas.get(index)).getValue());
        }
        new MaterialDialog.Builder(getContext()).title((CharSequence) "اختر بلدية").items((CharSequence[]) arrayList.toArray(new String[0])).titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER).itemsGravity(GravityEnum.CENTER).typeface(this.typeface, this.typeface).itemsCallback(new RegionSelectionListener(this)).show();
    }

    /**
     * For each restorable field, the saved pref is applied before its watcher is attached, so
     * restoring the text does not fire the watcher.
     */
    private void bindViews(View view) {

        ijazaGroup = (RadioGroup) view.findViewById(R.id.radioIjaza);


        conditionIcon = (ImageView) view.findViewById(R.id.condition);
        conditionIcon.setOnClickListener(new ConfirmClickListener(this));
        // The pattern ends with a space, so a formatted date reads like "2000-03-15 ".
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd ", Locale.US);
        this.termsCheckBox = (CheckBox) view.findViewById(R.id.checkBox);
        this.termsCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        this.firstName = (EditText) view.findViewById(R.id.field_firstname);
        this.firstName.setText(MainActivity2.prefs.getString("field_firstname", ""));
        this.firstName.addTextChangedListener(new FirstNameWatcher(this));
        this.lastName = (EditText) view.findViewById(R.id.field_lastname);
        this.lastName.setText(MainActivity2.prefs.getString("field_lastname", ""));
        this.lastName.addTextChangedListener(new LastNameWatcher(this));
        this.phone = (EditText) view.findViewById(R.id.field_phone);
        this.phone.setText(MainActivity2.prefs.getString("field_phone", ""));
        this.phone.addTextChangedListener(new PhoneWatcher(this));
        this.email = (EditText) view.findViewById(R.id.field_email);
        this.email.setText(MainActivity2.prefs.getString("field_email", ""));
        this.email.addTextChangedListener(new EmailWatcher(this));

        this.username = (EditText) view.findViewById(R.id.field_username);
        this.job = (EditText) view.findViewById(R.id.field_job);
        this.job.setText(MainActivity2.prefs.getString("field_job", ""));
        this.job.addTextChangedListener(new JobWatcher(this));
        this.password = (EditText) view.findViewById(R.id.field_password);
        // The password fields are never restored from prefs and have no watchers.
        this.passwordConfirm = (EditText) view.findViewById(R.id.field_password_confirme);

        this.wilayaField = (TextView) view.findViewById(R.id.field_willaya);
        this.wilayaField.setText(MainActivity2.prefs.getString("field_willaya", ""));
        this.wilayaField.addTextChangedListener(new WilayaWatcher(this));
        this.communeField = (TextView) view.findViewById(R.id.field_commune);
        this.communeField.setText(MainActivity2.prefs.getString("field_commune", ""));
        this.communeField.addTextChangedListener(new CommuneWatcher(this));
        this.categoryField = (TextView) view.findViewById(R.id.field_categorie);
        this.categoryField.setText(MainActivity2.prefs.getString("field_categorie", ""));
        this.categoryField.addTextChangedListener(new CategoryWatcher(this));
        this.memorizationField = (TextView) view.findViewById(R.id.field_mi9dar);
        this.memorizationField.setText(MainActivity2.prefs.getString("field_mi9dar", ""));
        this.memorizationField.addTextChangedListener(new MemorizationWatcher(this));
        this.madrassaField = (TextView) view.findViewById(R.id.field_madrassa);
        this.madrassaField.setText(MainActivity2.prefs.getString("field_madrassa", ""));
        this.madrassaField.addTextChangedListener(new MadrassaWatcher(this));
        this.dateField = (TextView) view.findViewById(R.id.field_date);
        this.dateField.setText(MainActivity2.prefs.getString("field_date", ""));
        this.dateField.addTextChangedListener(new DateWatcher(this));
        this.dateField.setOnClickListener(new DatePickerClickListener(this));
        this.datePicker = (DatePicker) view.findViewById(R.id.datepicker1);
        // Months here are zero-based, so this initialises to 1 February 1990.
        this.datePicker.init(1990, 1, 1, null);
        this.genderGroup = (MaterialRadioGroup) view.findViewById(R.id.radio_gender_group);
        String string = MainActivity2.prefs.getString("gender", "ذكر");
        // Both an empty pref and "ذكر" select male. Any other stored value selects female.
        if (string.equals("ذكر") || string.equals("")) {
            this.genderGroup.check(R.id.radio_male);
        } else {
            this.genderGroup.check(R.id.radio_female);
        }
        this.genderGroup.setOnCheckedChangeListener(new GenderChangeListener(this));
        this.wilayaField.setOnClickListener(new ResetClickListener(this));
        this.communeField.setOnClickListener(new WilayaClickListener(this));
        this.memorizationField.setOnClickListener(new MemorizationClickListener(this));
        this.categoryField.setOnClickListener(new RefreshClickListener(this));
        // Created once per view and made non-cancelable. sendRegistration shows it.
        this.progressDialog = DialogHelper.createLoadingDialog(this.context, "جاري التسجيل ... ");
        this.progressDialog.setCancelable(false);
        // Assigned last. onCreateView attaches the submit listener to it only after bindViews
        // returns.
        this.sendButton = (Button) view.findViewById(R.id.buttonSend);
    }

    /**
     * Shows a Nifty dialog built from reward_dialogue with the given icon and text. It cannot be
     * closed by touching outside, and its single button is handled by DismissAndRegisterListener.
     */
    public void showRewardDialog(Context context, String header, String text, int iconid) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.reward_dialogue, null, false);
        TextView textView = (TextView) dialogView.findViewById(R.id.text_succes);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.image_icon);
        imageView.setImageResource(iconid);
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf"));
        textView.setText(text);
        NiftyDialogBuilder customDialog = NiftyDialogBuilder.getInstance(context);
        customDialog.withTitle(header);
        customDialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        customDialog.withMessage(null);
        customDialog.isCancelableOnTouchOutside(false);
        customDialog.setCustomView(dialogView, context);
        customDialog.withButton1Text("الذهاب للوحة التحكم");
        customDialog.setButton1Click(new DismissAndRegisterListener(this, customDialog));
        customDialog.withDuration(100);
        customDialog.withEffect(Effectstype.Shake);
        customDialog.show();
    }


    /**
     * Receives the choice from the spinner date picker built in showDatePicker. GregorianCalendar
     * months are zero-based, so year 2000, month 2, day 15 is formatted as "2000-03-15 ".
     */
    @Override
    public void onDateSet(com.tsongkha.spinnerdatepicker.DatePicker picker, int year, int month, int day) {
        Calendar gregorianCalendar = new GregorianCalendar(year, month, day);
        this.dateField.setText("" + this.dateFormat.format(gregorianCalendar.getTime()));
    }

    /**
     * Registers this fragment as the callback, so the chosen date arrives in onDateSet. The
     * default date uses the same month numbering as the values onDateSet receives.
     */
    void showDatePicker(int year, int monthOfYear, int dayOfMonth, int spinnerTheme) {
        com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder spinnerDatePickerDialogBuilder = new com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder();
        spinnerDatePickerDialogBuilder.context(this.context);
        spinnerDatePickerDialogBuilder.callback(this);
        spinnerDatePickerDialogBuilder.spinnerTheme(spinnerTheme);
        spinnerDatePickerDialogBuilder.defaultDate(year, monthOfYear, dayOfMonth);
        spinnerDatePickerDialogBuilder.build().show();
    }

    /**
     * Uses details as the category id to look up its description. The text is shown through
     * DialogHelper.showRewardDialog with icon 0, not through this class's showRewardDialog.
     */
    public void showInfoDialog(String header, int details) {
        QuranDatabase db = QuranDatabase.getInstance(getContext());
        db.open();
        String text = db.getCategoryDescription(details);
        DialogHelper.showRewardDialog(context,header,text,0);
    }

    /**
     * Same layout and style as showRewardDialog but with two buttons. Button 1, "continue
     * registration", goes to DismissListener; button 2, "cancel registration", goes to
     * DismissAndOpenFormListener.
     */
    public  void showConfirmDialog(Context context, String header, String text, int iconResource){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.reward_dialogue, null, false);

        TextView txtMsg = (TextView) layout.findViewById(R.id.text_succes);

        ImageView icon = (ImageView) layout.findViewById(R.id.image_icon);
        icon.setImageResource(iconResource);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");

        txtMsg.setTypeface(typeface);
        txtMsg.setText(text);

        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle(header);
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.withMessage(null);

        dialog.isCancelableOnTouchOutside(false);

        dialog.setCustomView(layout, context);
        dialog.withButton1Text("متابعة التسجيل");
        dialog.withButton2Text("إلغاء التسجيل");

        dialog.setButton1Click(new DismissListener(this, dialog));
        dialog.setButton2Click(new DismissAndOpenFormListener(this, dialog));

        dialog.withDuration(100);
        dialog.withEffect(Effectstype.Shake);
        dialog.show();
    }

    public void showTermsDialog(Context context, int iconResource) {

        Spanned text;
        // API 24 and above use the flagged overload with flags 0 (legacy mode); older versions use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(MainActivity2.sessionInfo.getConditions(), 0);
        } else {
            text = Html.fromHtml(MainActivity2.sessionInfo.getConditions());
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.scroll_dialogue, null, false);

        TextView txtMsg = (TextView) layout.findViewById(R.id.text_succes);

        ImageView icon = (ImageView) layout.findViewById(R.id.image_icon);
        icon.setImageResource(iconResource);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");

        txtMsg.setTypeface(typeface);
        txtMsg.setText(text);

        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle("الشروط و الأحكام");
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.withMessage(null);
        // Unlike the other Nifty dialogs here, this one can be dismissed by tapping outside it.
        dialog.isCancelableOnTouchOutside(true);


        dialog.setCustomView(layout, context);
        dialog.withButton1Text("إغلاق");

        dialog.setButton1Click(new DialogCloseListener(this, dialog));

        dialog.withDuration(100);
        dialog.withEffect(Effectstype.Shake);
        dialog.show();
    }
}
