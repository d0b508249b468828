/*
 * Signs a user in with a username and a hashed password, and skips to MainActivity2 when a
 * student, teacher or admin id is already saved. The send button goes through LoginClickListener
 * into attemptLogin, which first makes sure a OneSignal id is known, registering with OneSignal if
 * needed. performLogin then posts the credentials through Retrofit. LoginResponseCallback and the
 * role-specific login callbacks receive the replies and call back into the fetch, registration and
 * error methods here. credentials, loadingDialog and oneSignalId are the state these steps share.
 */
package com.belnorex.apps.ahlquran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.model.AuthResponse;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;

public class LoginActivity extends AppCompatActivity {
    CheckBox rememberMeCheckBox;
    EditText passwordField;
    EditText usernameField;
    private Button sendButton;
    private Button requestButton;
    /**
     * Filled by attemptLogin and read by performLogin, so performLogin needs attemptLogin to have
     * run first.
     */
    AuthResponse credentials;
    MaterialDialog loadingDialog;
    Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * Empty means no OneSignal id is known; attemptLogin checks this to decide whether to register
     * first.
     */
    String oneSignalId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportActionBar().hide();
        preferences = getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE);
        editor = getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE).edit();
        int studentId = preferences.getInt("student_id", 0);
        int teacherId = preferences.getInt("teacher_id", 0);
        int adminId = preferences.getInt("admin_id", 0);
        // Any nonzero role id means an earlier login was saved. finish() does not return from
        // onCreate, so the layout below is still set up before the activity closes.
        if (studentId != 0 || teacherId != 0 || adminId != 0) {
            startActivity(new Intent(this, MainActivity2.class));
            finish();
        }
        oneSignalId=preferences.getString("onesignal_id","");
        context = this;
        this.setContentView(R.layout.login);
        passwordField = (EditText) findViewById(R.id.field_password);
        usernameField = (EditText) findViewById(R.id.field_username);
        rememberMeCheckBox = (CheckBox) findViewById(R.id.checkBox);
        rememberMeCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        sendButton = (Button) findViewById(R.id.buttonSend);
        requestButton = (Button) findViewById(R.id.buttonDemande);
        loadingDialog = DialogHelper.createLoadingDialog(this, "جاري تسجيل الدخول ... ");
        // Not cancelable, so the user cannot dismiss it while a login request is pending.
        loadingDialog.setCancelable(false);
        AwesomeValidation mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // Passes any text containing at least one non-whitespace character; for example "  ali"
        // passes and "   " fails.
        mAwesomeValidation.addValidation(usernameField, "(?m)^\\s*\\S+[\\s\\S]*$", "يجب ادخال اسم المستخدم بشكل صحيح");
        // Passes when there are at least three characters on one line; for example "abc" passes
        // and "ab" fails.
        mAwesomeValidation.addValidation(passwordField, ".{3,}", "الحد الادنى لكلمة السر 4 حروف");
        sendButton.setOnClickListener(new LoginClickListener(this, mAwesomeValidation));
        requestButton.setOnClickListener(new OpenWebsiteClickListener(this));
        ImageView imageView = (ImageView) findViewById(R.id.logo_view);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.drawable.logo_gif))
                .placeholder(R.drawable.logo_gif)).into(imageView);
    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Sends the user id and the stored OneSignal id to the server. Failures while building the
     * call are swallowed, and the reply goes to StatusResponseCallback.
     */
    public void registerOneSignalUser(int id, int type) {
        try {
            ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
            apiService.addOnesignalUser(id, oneSignalId).enqueue(new StatusResponseCallback(this));
        } catch (Exception e) {

        }
    }
    /**
     * Starts OneSignal from this activity and reads its user id. When the id is present it
     * re-enters attemptLogin, which now takes the performLogin branch because oneSignalId is no
     * longer empty.
     */
    public void registerOneSignal() {
        OneSignal.Builder oneSignal = OneSignal.startInit(this);
        oneSignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignal.setNotificationOpenedHandler(new NotificationOpenHandler(this));
        oneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignal.init();
        OSPermissionSubscriptionState OSObj = OneSignal.getPermissionSubscriptionState();
        OSObj.getPermissionStatus().getEnabled();
        OSObj.getSubscriptionStatus().getSubscribed();
        OSObj.getSubscriptionStatus().getUserSubscriptionSetting();
        oneSignalId = OSObj.getSubscriptionStatus().getUserId();
        // If getUserId returns null, isEmpty throws. When this method was reached from
        // attemptLogin, that exception lands in attemptLogin's catch, which logs in without an id.
        if (oneSignalId.isEmpty()) {
            es.dmoral.toasty.Toasty.error(context, "يرجى اعادة المحاولة لاحقا").show();
        } else {
            attemptLogin();
        }
        OSObj.getSubscriptionStatus().getPushToken();
        // The id is saved even when empty, so the next launch of this screen reads the same value
        // back.
        editor.putString("onesignal_id", oneSignalId);
        editor.apply();
        editor.commit();
    }

    /**
     * Each fetch requests one role's profile for the id returned by login and passes the reply to
     * the matching callback class.
     */
    public void fetchStudentInfo(int userId) {

        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        apiService.getStudentInfos(userId).enqueue(new StudentLoginCallback(this));
    }

    public void fetchAdminInfo(int userId) {
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        apiService.getAdminInfos(userId).enqueue(new AdminLoginCallback(this));

    }

    public void fetchTeacherInfo(int userId) {
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        apiService.getTeacherInfos(userId).enqueue(new TeacherLoginCallback(this));
    }

    final void attemptLogin() {
        String username = usernameField.getText().toString();
        // Only the hash goes into credentials; the raw password is never stored in a field.
        String password = NetworkUtils.md5Hash(passwordField.getText().toString());
        credentials = new AuthResponse();
        credentials.setUsername(username);
        credentials.setPassword(password);
        try {
            // With no id yet, registration runs first and calls back here once an id is found. Any
            // exception falls back to logging in directly.
            if (oneSignalId.isEmpty())
                registerOneSignal();
            else {
                performLogin();
            }
        } catch (Exception e) {
            performLogin();
        }
    }

    public void performLogin() {
        // Shown before enqueue, which returns at once; the dialog stays up until the reply reaches
        // LoginResponseCallback.
        loadingDialog.show();
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        apiService.login(credentials.getUsername(), credentials.getPassword()).enqueue(new LoginResponseCallback(this));
    }

    public void showLoginError() {
        // MaterialDialog styles its title and content with the Typeface passed below, so the font
        // asset is loaded here.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        // With cancelable(false), the positive button, handled by DismissDialogCallback, is the
        // only way to close this dialog.
        new MaterialDialog.Builder(context)
                .limitIconToDefaultSize()
                .title("مشكل في تسجيل الدخول")
                .content("تأكد من اسم المستخدم او كلمة المرور ")
                .positiveText("إغلاق")
                .cancelable(false)
                .itemsColor(context.getResources().getColor(R.color.colorPrimary))
                .contentGravity(GravityEnum.CENTER)
                .typeface(typeface, typeface)
                .positiveColor(context.getResources().getColor(R.color.colorPrimary))
                .titleGravity(GravityEnum.CENTER)
                .itemsGravity(GravityEnum.CENTER)
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new DismissDialogCallback(this))
                .show();
    }
}
