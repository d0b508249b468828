/*
 * Login screen that sends either a jury or a candidate login to the server and passes the reply to
 * one of this package's callback classes. onCreateView first jumps to JuryFragment or
 * CandidateFragment2 if MainActivity2 already holds a jury or user id. It then binds the views,
 * creates the loading dialog and wires validation to the send button. attemptLogin hashes the
 * password and picks the request type by email domain. The callbacks read and write the
 * package-private fields progressDialog, context, jury and candidate.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.model.response.Account;
import com.belnorex.apps.ahlquran.data.model.response.Registration;
import com.belnorex.apps.ahlquran.data.model.response.Response2;

import retrofit2.Call;

public class LoginFragment extends androidx.fragment.app.Fragment {

    private EditText emailField, passwordField;
    private Button sendButton;
    Context context;
    Typeface typeface;
    /**
     * This one loading dialog is created in bindViews, shown by loginJury or loginCandidate, and
     * dismissed by whichever callback ends the request.
     */
    MaterialDialog progressDialog;
    /**
     * jury and candidate are built from the typed credentials in attemptLogin, and a successful
     * login callback replaces them with the server's reply object.
     */
    Account jury;
    Registration candidate;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    final void attemptLogin() {
        if(Build.VERSION.SDK_INT >= 18) {
            this.getActivity().setRequestedOrientation(14);
        }

        String email = emailField.getText().toString();
        // Both login paths send the result of NetworkUtils.md5Hash instead of the typed password.
        String password = NetworkUtils.md5Hash(passwordField.getText().toString());

        // The email domain decides between jury and candidate login; control accounts are not handled here
        if(email.contains("@judges.example")) {
            this.jury = new Account();
            jury.setEmail(email);
            jury.setPassword(password);
            loginJury();
        } else if(!email.contains("@supervisors.example")) {
            this.candidate = new Registration();
            candidate.setEmail(email);
            candidate.setPassword(password);
            loginCandidate();
        }
    }

    /**
     * Only CandidateLoginCallback calls this, after an "existe" reply. CoinsCallback then saves
     * the balance, navigates and dismisses the progress dialog.
     */
    public void fetchCoins(int id) {
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<Response2> call = apiService.getCoins(id);
        call.enqueue(new CoinsCallback(this));
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login, container, false);
        this.context = view.getContext();

        // A stored jury id takes priority over a stored user id. After committing the transaction,
        // the method still inflates and returns the login view, and the container then replaces
        // it.
        if(MainActivity2.juryId != 0) {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.myContainer, JuryFragment.newInstance());
            fragmentTransaction.addToBackStack("التسجيل");
            fragmentTransaction.commit();
        }else if(MainActivity2.userId != 0) {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.myContainer, CandidateFragment2.newInstance());
            fragmentTransaction.addToBackStack("التسجيل");
            fragmentTransaction.commit();
        }

        this.getActivity().getWindow().setSoftInputMode(3);
        bindViews(view);
        AwesomeValidation mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        // The email rule passes any text that has a non-whitespace character at the start of some
        // line. The password rule needs at least five characters of any kind.
        mAwesomeValidation.addValidation(emailField, "(?m)^\\s*\\S+[\\s\\S]*$", "يجب ادخال البريد الالكتروني بشكل صحيح");
        mAwesomeValidation.addValidation(passwordField, ".{5,}", "الحد الادنى لكلمة السر 6 حروف");
        sendButton.setOnClickListener(new ValidateClickListener(this, mAwesomeValidation));
        return view;
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * progressDialog is created in bindViews, so this method depends on onCreateView having run
     * first.
     */
    public void loginCandidate() {
        progressDialog.show();
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<Registration> call = apiService.login_candidat(candidate.getEmail(), candidate.getPassword());
        call.enqueue(new CandidateLoginCallback(this));
    }

    public void loginJury() {
        progressDialog.show();
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<Account> call = apiService.login_jury(jury.getEmail(), jury.getPassword());
        call.enqueue(new JuryLoginCallback(this));
    }

    public void showLoginError() {
        // The font is read from assets on each call. cancelable(false) leaves the positive button,
        // which is handled by DismissDialogListener, as the only way to close the dialog.
        Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Hacen.ttf");
        new MaterialDialog.Builder(this.getContext()).limitIconToDefaultSize().
                title("مشكل في تسجيل الدخول").
                content("تأكد من البريد الالكتروني او كلمة المرور ").
                positiveText("إغلاق").
                cancelable(false).
                itemsColor(this.getContext().getResources().getColor(R.color.colorPrimary)).
                contentGravity(GravityEnum.CENTER).
                typeface(typeface, typeface).
                positiveColor(this.getContext().getResources().getColor(R.color.colorPrimary)).
                titleGravity(GravityEnum.CENTER).
                itemsGravity(GravityEnum.CENTER).
                buttonsGravity(GravityEnum.CENTER).
                onPositive(new DismissDialogListener(this)).show();
    }

    /**
     * Loads the Hacen font for the password field and creates the non-cancelable loading dialog
     * that every login request and callback relies on.
     */
    private void bindViews(View view) {
        this.typeface = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/Hacen.ttf");
        this.emailField = view.findViewById(R.id.field_email);
        this.passwordField = view.findViewById(R.id.field_password);
        this.passwordField.setTypeface(typeface);
        this.progressDialog = DialogHelper.createLoadingDialog(context, "جاري تسجيل الدخول ... ");
        this.progressDialog.setCancelable(false);
        this.sendButton = view.findViewById(R.id.buttonSend);
    }
}
