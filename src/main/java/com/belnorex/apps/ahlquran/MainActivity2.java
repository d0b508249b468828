/*
 * Builds the signed-in home screen. loadPreferences copies the login data from shared preferences
 * into static fields, and the database supplies the school and settings of the last sync. The
 * header, drawer entries and bottom bar are then wired to their screens. Drawer entries replace
 * the fragment in R.id.myContainer and push the old one on the back stack, while the bottom bar
 * and the dialogs hand their clicks to listener classes built with this activity. On each start
 * the stored flags choose between a first full sync, the blocking expiry dialog, or a background
 * sync once next_time has passed.
 */
package com.belnorex.apps.ahlquran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.belnorex.apps.ahlquran.Gallery.GalleriesFragment;
import com.belnorex.apps.ahlquran.Gallery.ImagesFragment;
import com.belnorex.apps.ahlquran.Upload.UploadActivity;
import com.belnorex.apps.ahlquran.Utils.DataUpdater;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.candidate.ChoiceFragment;
import com.belnorex.apps.ahlquran.candidate.RegistrationFragment;
import com.belnorex.apps.ahlquran.brands.BrandsFragment;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.model.response.AppConfig;
import com.belnorex.apps.ahlquran.message.MessageDetailFragment;
import com.belnorex.apps.ahlquran.model.School;
import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;

/**
 * The main screen: hosts every fragment in R.id.myContainer, the drawer with the user's header
 * and the bottom navigation bar. Its statics hold the signed-in user's state, loaded from the
 * preferences file that the login screen writes.
 */
public class MainActivity2 extends AppCompatActivity {

    /**
     * Role ids read from the preferences, where 0 means the user has no such role. For the header
     * name and the avatar, a teacher id wins over a student id, which wins over an admin id.
     */
    public static int userId, teacherId, studentId, adminId, juryId, schoolId, roleId, academicYearId, currentCourseId;
    public static int schoolStatus, coins, userCategory;
    public static School schoolInfo;
    public static AppConfig sessionInfo;
    /**
     * databaseFilled false starts the first full sync in onCreate; firstRun defaults to true when
     * the key is absent.
     */
    public static boolean databaseFilled, firstRun;
    public static String userFullName, userEmail, currentPassword, avatarUrl, adminName, adminImage,
            teacherFirstName, teacherLastName, teacherImage, studentFirstName, studentLastName, studentImage;
    /**
     * Shared with the other screens; logout removes keys through prefsEditor and then rereads the
     * statics from prefs.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Static views set in onCreate; they point at the layout of the most recently created instance
     * of this activity.
     */
    public static TextView titleView, nameView, accountTypeView, dashboardView, pointsView;
    public static ImageView avatarView;

    public FragmentManager fragmentManager;
    public DrawerLayout drawerLayout;
    public Context context;
    SpaceNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must run before the database reads below, because getSchool needs the schoolId it loads.
        loadPreferences();
        // the school and settings of the last sync, for the screens that read them before the next one
        com.belnorex.apps.ahlquran.data.QuranDatabase database = com.belnorex.apps.ahlquran.data.QuranDatabase.getInstance(this);
        database.open();
        schoolInfo = database.getSchool(schoolId);
        sessionInfo = database.getSettings();
        database.close();
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        titleView = (TextView) findViewById(R.id.title_view);
        nameView = (TextView) findViewById(R.id.user_name);
        accountTypeView = (TextView) findViewById(R.id.account_type);
        dashboardView = (TextView) findViewById(R.id.dashboard);
        pointsView = (TextView) findViewById(R.id.points);
        avatarView = (ImageView) findViewById(R.id.avatar);
        // Same precedence as avatarUrl: a user with both a teacher and a student id is shown as
        // the teacher, and with no role id the name and type keep their layout text.
        if (teacherId != 0) {
            nameView.setText(teacherFirstName + " " + teacherLastName);
            accountTypeView.setText("أستاذ");
        } else if (studentId != 0) {
            nameView.setText(studentFirstName + " " + studentLastName);
            accountTypeView.setText("طالب");
        } else if (adminId != 0) {
            nameView.setText(adminName);
            accountTypeView.setText("مدير");
        }
        // The empty string turns coins into text; passing the int alone would make setText read it
        // as a string resource id.
        pointsView.setText("" + coins);
        // the stored photo, from the host its profile screen loads it from
        if (!avatarUrl.isEmpty() && !avatarUrl.equals("NULL")) {
            Glide.with(this).load((teacherId != 0 ? System.getProperty("ahlquran.teacher_images_url", "https://app-server.example/platform/assets/images//teachers/")
                    : studentId != 0 ? System.getProperty("ahlquran.student_images_url", "https://school-portal.example/platform/assets/images/students/")
                    : System.getProperty("ahlquran.employee_photos_url", "https://school-platform.example/platform/assets/uploads/employee-photo/")) + avatarUrl).into(avatarView);
        }
        // Opens the drawer without animation.
        findViewById(R.id.menu_button).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START, false));
        findViewById(R.id.refresh_button).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.drawer_galleries).setOnClickListener(v -> showFromDrawer(GalleriesFragment.newInstance()));
        findViewById(R.id.drawer_brands).setOnClickListener(v -> showFromDrawer(BrandsFragment.newInstance()));
        findViewById(R.id.drawer_upload).setOnClickListener(v -> startActivity(new Intent(this, UploadActivity.class)));
        findViewById(R.id.drawer_news).setOnClickListener(v -> showFromDrawer(com.belnorex.apps.ahlquran.news.NewsListFragment.newInstance()));
        findViewById(R.id.drawer_header).setOnClickListener(new DrawerMenuClickListener(this));
        findViewById(R.id.drawer_quran).setOnClickListener(v -> showFromDrawer(com.belnorex.apps.ahlquran.catalog.QuranFragment.newInstance()));
        findViewById(R.id.drawer_help).setOnClickListener(v -> showFromDrawer(new com.belnorex.apps.ahlquran.Videos.HelpFragment()));
        // Closes the drawer first, then starts a DataUpdater sync with the true flag and
        // FragmentNavCallback as the callback.
        findViewById(R.id.drawer_contest).setOnClickListener(v -> { drawerLayout.closeDrawer(GravityCompat.START, false); new DataUpdater(this, true, new FragmentNavCallback(this)).startSync(); });
        findViewById(R.id.drawer_registration).setOnClickListener(v -> showFromDrawer(new RegistrationFragment()));
        findViewById(R.id.drawer_choice).setOnClickListener(v -> showFromDrawer(ChoiceFragment.newInstance()));
        // the showcase entries: ImagesFragment knows each by its title, which the entry shows
        int[] showcase = {R.id.drawer_showcase_system, R.id.drawer_showcase_site, R.id.drawer_showcase_bac, R.id.drawer_showcase_bem};
        for (int i = 0; i < showcase.length; i++) {
            // A fresh local copy on each pass lets the lambda capture it, so the entries get ids 1
            // to 4 in array order: system 1, site 2, bac 3, bem 4.
            int galleryId = i + 1;
            findViewById(showcase[i]).setOnClickListener(v -> {
                Bundle args = new Bundle();
                args.putBoolean("is_showcase", true);
                args.putInt("gallery_id", galleryId);
                // The title comes from the tapped entry itself, so each showcase entry must be a
                // TextView.
                args.putString("gallery_title", ((TextView) v).getText().toString());
                ImagesFragment fragment = new ImagesFragment();
                fragment.setArguments(args);
                showFromDrawer(fragment);
            });
        }

        navigation = (SpaceNavigationView) findViewById(R.id.space);
        navigation.initWithSaveInstanceState(savedInstanceState);
        // Item indexes 0 to 3 are the ids that MainNavigationListener and NavigationCallback
        // receive for clicks and long clicks.
        navigation.addSpaceItem(new SpaceItem(0, "المنصة", R.drawable.ic_users));
        navigation.addSpaceItem(new SpaceItem(1, "خروج", R.drawable.ic_logout));
        navigation.addSpaceItem(new SpaceItem(2, "المصاحف", R.drawable.ic_quran));
        navigation.addSpaceItem(new SpaceItem(3, "التقارير", R.drawable.ic_settings));
        navigation.setSpaceOnClickListener(new MainNavigationListener(this));
        navigation.setSpaceOnLongClickListener(new NavigationCallback(this));
        // After recreation the FragmentManager restores the container's fragment, so the home
        // screen is added only on the first creation; replacing it again would throw away the
        // restored screen.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.myContainer, com.belnorex.apps.ahlquran.candidate.HomeFragment.newInstance()).commit();
        }

        // the first fill brings the guide; once a day the sync uploads the offline work first and notifies itself
        if (!databaseFilled) {
            // The order of checks matters: an unfilled database always syncs, even with
            // schoolStatus 0, and the expiry dialog blocks only after that first fill.
            new DataUpdater(this, true, new UpdateDataCallback(this)).startSync();
        } else if (schoolStatus == 0) {
            showCloseDialog(this, "انتهت صلاحية استخدام النظام ",
                    "يرجى التواصل مع إدارة نظام أهل القرآن لطلب النسخة الكاملة أو لتجديد الاشتراك :000000000000 ",
                    R.drawable.ic_lock);
        } else if (System.currentTimeMillis() > prefs.getLong("next_time", 0)) {
            // next_time defaults to 0, so a missing key counts as already past and starts the
            // background sync.
            new DataUpdater(this, false, new EmptyCallback(this)).startSync();
        }
        // Only on the first creation, so a rotation does not reopen the message; while the
        // activity is running, onNewIntent handles new taps.
        if (savedInstanceState == null) openNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openNotification(intent);
    }

    /** A tapped notification (NotificationOpenHandler) carries a message id in "id": open that message. */
    void openNotification(Intent intent) {
        // Intents with no id extra, such as a normal launch, leave the current screen as it is.
        if (intent.getStringExtra("id") == null) return;
        Bundle args = new Bundle();
        args.putString("id", intent.getStringExtra("id"));
        MessageDetailFragment fragment = new MessageDetailFragment();
        fragment.setArguments(args);
        fragmentManager.beginTransaction().replace(R.id.myContainer, fragment).addToBackStack(null).commit();
    }

    private void loadPreferences() {
        // The same preferences file the login screen writes; every default below is what a
        // signed-out state reads.
        prefs = getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        studentId = prefs.getInt("student_id", 0);
        teacherId = prefs.getInt("teacher_id", 0);
        adminId = prefs.getInt("admin_id", 0);
        userId = prefs.getInt("user_id", 0);
        roleId = prefs.getInt("role_id", 0);
        schoolId = prefs.getInt("school_id", 0);
        juryId = prefs.getInt("jury_id", 0);
        currentPassword = prefs.getString("current_pass", "");
        teacherFirstName = prefs.getString("teacher_firstname", "");
        teacherLastName = prefs.getString("teacher_lastname", "");
        teacherImage = prefs.getString("teacher_image", "");
        studentFirstName = prefs.getString("student_firstname", "");
        studentLastName = prefs.getString("student_lastname", "");
        studentImage = prefs.getString("student_image", "");
        adminName = prefs.getString("admin_name", "");
        adminImage = prefs.getString("admin__image", "");
        currentCourseId = prefs.getInt("currentCourse_id", 0);
        schoolStatus = prefs.getInt("school_status", 0);
        academicYearId = prefs.getInt("academic_year_id", 0);
        databaseFilled = prefs.getBoolean("isDatabaseFill", false);
        firstRun = prefs.getBoolean("isFirstRun", true);
        coins = prefs.getInt("coin", 0);
        // school roles keep their names under their own keys; the contest roles store user_fullname
        userFullName = prefs.getString("user_fullname", teacherId != 0 ? teacherFirstName + " " + teacherLastName
                : studentId != 0 ? studentFirstName + " " + studentLastName : adminName);
        userEmail = prefs.getString("user_email", "");
        userCategory = prefs.getInt("user_categorie", 0);
        // Teacher image, else student image, else admin image; the header's avatar host in
        // onCreate is chosen by the same rule.
        avatarUrl = teacherId != 0 ? teacherImage : studentId != 0 ? studentImage : adminImage;
    }

    /** A drawer item: closes the drawer and shows its screen in the container. */
    void showFromDrawer(androidx.fragment.app.Fragment fragment) {
        drawerLayout.closeDrawer(GravityCompat.START, false);
        // Adding to the back stack lets Back return to the screen that was showing before.
        fragmentManager.beginTransaction().replace(R.id.myContainer, fragment).addToBackStack(null).commit();
    }

    /**
     * Shared frame of every dialog here: the message goes into the custom view with the Hacen
     * font, the builder's own message is cleared, and a tap outside does not close it. Callers add
     * their buttons and call show.
     */
    NiftyDialogBuilder buildDialog(Context context, String title, String message, int icon) {
        View customView = LayoutInflater.from(context).inflate(R.layout.reward_dialogue, null, false);
        TextView text = (TextView) customView.findViewById(R.id.text_succes);
        ((ImageView) customView.findViewById(R.id.image_icon)).setImageResource(icon);
        text.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf"));
        text.setText(message);
        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle(title);
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.withMessage(null);
        dialog.isCancelableOnTouchOutside(false);
        dialog.setCustomView(customView, context);
        dialog.withDuration(500);
        dialog.withEffect(Effectstype.Newspager);
        return dialog;
    }

    public void showLogoutDialog(Context context, String title, String message, int icon) {
        NiftyDialogBuilder dialog = buildDialog(context, title, message, icon);
        dialog.withButton1Text("نعم").setButton1Click(new LogoutClickListener(this, dialog));
        dialog.withButton2Text("إلغاء").setButton2Click(new CancelClickListener(this, dialog));
        dialog.show();
    }

    public void showSyncDialog(Context context, String title, String message, int icon) {
        NiftyDialogBuilder dialog = buildDialog(context, title, message, icon);
        dialog.withButton1Text("تحديث").setButton1Click(new SyncClickListener(this, dialog));
        dialog.withButton2Text("إلغاء").setButton2Click(new DismissClickListener(this, dialog));
        dialog.show();
    }

    public void showCloseDialog(Context context, String title, String message, int icon) {
        NiftyDialogBuilder dialog = buildDialog(context, title, message, icon);
        // Back cannot dismiss it either, so only the renew and exit buttons leave it.
        dialog.isCancelable(false);
        dialog.withButton1Text("تجديد").setButton1Click(new RenewClickListener(this, dialog));
        dialog.withButton2Text("خروج").setButton2Click(new ExitClickListener(this, dialog));
        dialog.show();
    }

    public void showGuide() {
        // The two-step tour runs only if the user accepts the dialog, whose ConfirmClickListener
        // is handed the sequence; continueOnCancel moves on to the next target when one is
        // dismissed.
        TapTargetSequence sequence = new TapTargetSequence(this)
                .targets(TapTarget.forView(findViewById(R.id.menu_button), "القائمة", "من هنا تصل إلى ملفك الشخصي وباقي الأقسام"),
                        TapTarget.forView(findViewById(R.id.refresh_button), "تحديث البيانات", "اضغط هنا لمزامنة بياناتك مع المدرسة"))
                .continueOnCancel(true)
                .listener(new WelcomeCallback(this));
        NiftyDialogBuilder dialog = buildDialog(this, "مرحبا بك", "هل تريد جولة تعريفية بالتطبيق ؟", R.drawable.ic_smile);
        dialog.withButton1Text("نعم").setButton1Click(new ConfirmClickListener(this, dialog, sequence));
        dialog.withButton2Text("لاحقا").setButton2Click(new DialogCloseClickListener(this, dialog));
        dialog.show();
    }

    public void checkAppUpdate() {
        // No stored settings, or a version code of 17 or less, shows nothing: 18 shows the dialog,
        // 17 does not.
        if (sessionInfo == null || sessionInfo.getVersionCode() <= 17) return;
        NiftyDialogBuilder dialog = buildDialog(this, "تحديث جديد", "يتوفر إصدار جديد من التطبيق، يرجى التحديث", R.drawable.ic_download);
        dialog.withButton1Text("تحديث").setButton1Click(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()))));
        // With forceUpgrade 1 there is no close button and the dialog cannot be cancelled; the
        // update button only starts the store intent.
        if (sessionInfo.getForceUpgrade() == 1) {
            dialog.isCancelable(false);
        } else {
            dialog.withButton2Text("إغلاق").setButton2Click(new CloseClickListener(this, dialog));
        }
        dialog.show();
    }

    public void registerOneSignalUser(int id) {
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // The call is queued and runs in the background; its reply goes to SyncResponseCallback,
        // and the second argument is always empty here.
        apiService.addOnesignalUser(id, "").enqueue(new SyncResponseCallback(this));
    }

    public void logout() {
        // commit writes at once, so the reload below already sees the ids as 0 and databaseFilled
        // as false. Names, school_id and next_time stay stored.
        prefsEditor.remove("student_id").remove("teacher_id").remove("admin_id").remove("user_id")
                .remove("jury_id").remove("isDatabaseFill").commit();
        // Resets the static ids so other screens see no signed-in user before this activity
        // finishes.
        loadPreferences();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /** The photo picker and the crop screen answer the activity: hand their results to the fragments. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a fragment's own request (index in the high bits) was already delivered by super
        if ((requestCode >> 16) != 0) return;
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) fragment.onActivityResult(requestCode, resultCode, data);
    }

    /** The screens that place a call ask for its permission through the activity: hand the answer to them. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every attached fragment gets every answer, so each one must check requestCode itself.
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the fragment back stack alone.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START);
        else super.onBackPressed();
    }
}
