package com.belnorex.apps.ahlquran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belnorex.apps.ahlquran.data.api.RetrofitClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * Drives the app as a user would under Robolectric, against a fresh backend stand-in: follows the
 * activities it starts, clicks views by id name or text, types, and reads what the screen shows.
 * Used by the tests and by the start command (AppRunner).
 */
public class AppDriver {
    /** Hosts the code names, each read from the setting ahlquran.NAME_url; all point at the stand-in. */
    static final String[] HOSTS = {"gallery", "brands", "upload", "uploads", "news", "news_slider", "meta", "hlsmeta", "studyplatform", "jitsi", "mushaf", "everyayah", "audio", "mp3quran"};
    /** Hosts of the users' photos: the stand-in keeps an uploaded photo with the other uploads. */
    static final String[] PHOTO_HOSTS = {"student_images", "teacher_images", "employee_photos", "student_list_images", "attendance_images"};

    public final BackendServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity activity;
    public final List<String> externalIntents = new ArrayList<>();
    private int toastsSeen;
    private Object answered;

    public AppDriver() {
        this(new File(System.getProperty("seed", "stubs/server/seed.json")));
    }

    public AppDriver(File seed) {
        server = BackendServer.start(0, seed, new File(System.getProperty("files", "stubs/server/files")));
        System.setProperty("ahlquran.api_url", server.baseUrl() + "api/");
        for (String host : HOSTS) {
            System.setProperty("ahlquran." + host + "_url", server.baseUrl() + "files/" + host + "/");
        }
        for (String host : PHOTO_HOSTS) System.setProperty("ahlquran." + host + "_url", server.baseUrl() + "files/uploads/");
        RetrofitClient.instance = null;
        // a fresh process: the app's per-process state starts over
        try {
            java.lang.reflect.Field db = com.belnorex.apps.ahlquran.data.QuranDatabase.class.getDeclaredField("getInstance");
            db.setAccessible(true);
            db.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.belnorex.apps.ahlquran.candidate.HomeFragment.newsPending = true;
        com.belnorex.apps.ahlquran.catalog.QuranFragment.player = null;
        // Retrofit hands replies to the main thread only on Dalvik, as on a device
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The seed with each pair of texts replaced, in a file of its own. */
    public static File seedWith(String... replacements) throws IOException {
        String seed = new String(Files.readAllBytes(new File(System.getProperty("seed", "stubs/server/seed.json")).toPath()), StandardCharsets.UTF_8);
        for (int i = 0; i < replacements.length; i += 2) seed = seed.replace(replacements[i], replacements[i + 1]);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Launches the app from its launcher activity and lets what it starts run. */
    public Activity start() {
        launch(new Intent(app, Splash.class));
        idle();
        return activity;
    }

    /** Starts the app and walks a first run's onboarding to the login screen. */
    public void toLogin() {
        start();
        if (activity instanceof LoginActivity) return;
        click("التالي");
        click("التالي");
        click("دخول");
        click("الموافقة");
    }

    /** Signs in through the login screen as a user would. */
    public void login(String user, String password) {
        toLogin();
        type("field_username", user);
        type("field_password", password);
        click("buttonSend");
    }

    /** Stores the preferences a signed-in user has, so the app starts past the login screen. */
    public void signedIn(String idKey, int id, int userId) {
        app.getSharedPreferences("com.google.android.gms.xml", 0).edit()
                .putInt(idKey, id).putInt("user_id", userId).putInt("school_id", 1).commit();
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_run", false).commit();
    }

    @SuppressWarnings("unchecked")
    public Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        follow();
        return activity;
    }

    /** Launches the activities the app started and steps over the finished ones. */
    void follow() {
        // the system's permission prompt: the user allows
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                Activity from = activity;
                launch(next);
                if (from.isFinishing()) continue;
            } else {
                externalIntents.add(next.getAction() + " " + next.getData());
            }
        }
    }

    /** Runs pending work on the main thread until the network calls and their replies are done. */
    public void idle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            settleDrawers(activity.getWindow().getDecorView());
            follow();
            boolean busy = RetrofitClient.instance != null
                    && ((okhttp3.OkHttpClient) RetrofitClient.instance.callFactory()).dispatcher().runningCallsCount() > 0;
            quiet = busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A drawer slides in its draw pass, which Robolectric does not run: step its slide here. */
    private static void settleDrawers(View v) {
        if (v instanceof androidx.drawerlayout.widget.DrawerLayout) v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) settleDrawers(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Roots of what is on screen, the topmost dialog first. */
    List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    public View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        for (View root : roots()) {
            View v = id != 0 ? root.findViewById(id) : null;
            if (v != null && v.isShown()) return v;
            v = findText(root, idOrText);
            if (v != null) return v;
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void click(String idOrText) {
        View v = find(idOrText);
        if (v == null) throw new IllegalArgumentException("nothing on screen: " + idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            v = parent;
        }
        v.performClick();
        idle();
    }

    /** The device loses its network. */
    public void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
    }

    public void back() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
                idle();
                return;
            }
        }
        activity.onBackPressed();
        idle();
    }

    /** Puts a fragment into MainActivity2's container; numeric values are ints, others strings. */
    public Fragment open(String className, String... args) throws Exception {
        Fragment fragment = (Fragment) Class.forName(app.getPackageName() + "." + className).getDeclaredConstructor().newInstance();
        Bundle bundle = new Bundle();
        for (String arg : args) {
            String[] kv = arg.split("=", 2);
            if (kv[1].matches("-?\\d+")) bundle.putInt(kv[0], Integer.parseInt(kv[1]));
            else bundle.putString(kv[0], kv[1]);
        }
        fragment.setArguments(bundle);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.myContainer, fragment).addToBackStack(null).commit();
        idle();
        return fragment;
    }

    public Fragment fragment() {
        return activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.myContainer) : null;
    }

    /** The texts on screen: text views, buttons, fields (their text or hint), list rows. */
    public List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) t = "[" + ((EditText) v).getHint() + "]";
            if (t.length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Everything on screen as one string: the activity's texts, then each dialog's, then new toasts. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        sb.append("activity: ").append(activity.getClass().getSimpleName());
        Fragment f = fragment();
        if (f != null) sb.append("  fragment: ").append(f.getClass().getSimpleName());
        sb.append("\n  texts: ").append(texts(activity.getWindow().getDecorView()));
        List<View> roots = roots();
        for (int i = 0; i < roots.size() - 1; i++) sb.append("\n  dialog: ").append(texts(roots.get(i)));
        if (ShadowToast.shownToastCount() > toastsSeen) sb.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
        toastsSeen = ShadowToast.shownToastCount();
        for (String intent : externalIntents) sb.append("\n  intent: ").append(intent);
        externalIntents.clear();
        return sb.toString();
    }

    public void shot(File file) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        for (View dialog : roots().subList(0, roots().size() - 1)) {
            Canvas canvas = new Canvas(bitmap);
            canvas.translate((bitmap.getWidth() - dialog.getWidth()) / 2f, (bitmap.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void stop() {
        server.stop();
    }
}
