/*
 * Shows a three-card onboarding carousel on first run, then moves to LoginActivity once every
 * entry in permissions is granted. On later runs, the first_run flag in the default preferences
 * sends it straight to login. The finish button drives the flow: onFinishButtonPressed checks
 * permissions, showNoticeDialog explains them, PermissionDialogClickListener requests them with
 * code 112, and onRequestPermissionsResult either warns or calls goToLogin, which clears
 * first_run. onCreate also registers InviteLinkHandler, which records an inviter from an incoming
 * dynamic link.
 */
package com.belnorex.apps.ahlquran;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.onboarding.OnboardingActivity;
import com.belnorex.apps.ahlquran.onboarding.OnboardingCard;

import java.util.ArrayList;
import java.util.List;

public class Splash extends OnboardingActivity {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * Loaded from user_id in onCreate; InviteLinkHandler stores an inviter only while it is 0.
     */
    public int userId;
    /**
     * All three must be granted before login; hasPermissions checks them as one set.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,

    };
    /**
     * Written by InviteLinkHandler; stays 0 when no parsable invitedby parameter arrives.
     */
    int invitedBy = 0;

    public void showNoticeDialog(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.reward_dialogue, null, false);
        TextView message = (TextView) customView.findViewById(R.id.text_succes);
        ImageView warningImage = (ImageView) customView.findViewById(R.id.image_icon);
        warningImage.setImageResource(R.drawable.ic_login);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        message.setTypeface(typeface);
        message.setText("لتشغيل التطبيق يتوجب عليك الموافقة على السماحيات التالية");
        com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder dialog = com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder.getInstance(context);
        dialog.withTitle("تنبيه");
        dialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        // The text comes from the custom view, so the builder's own message is cleared.
        dialog.withMessage(null);
        // Touches outside the dialog don't close it, so the confirm button is the only way
        // forward.
        dialog.isCancelableOnTouchOutside(false);
        dialog.setCustomView(customView, context);
        dialog.withButton1Text("الموافقة");
        dialog.setButton1Click(new PermissionDialogClickListener(this, dialog));
        dialog.withDuration(500);
        dialog.withEffect(com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype.Newspager);
        dialog.show();
    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onFinishButtonPressed() {
        // Runtime permissions exist only from API 23; earlier versions grant them at install, so
        // login follows directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissions();

        } else {
            goToLogin();
        }
    }

    public void checkPermissions() {
        if (!hasPermissions(this, permissions)) {
            showNoticeDialog(this);
        } else {
            goToLogin();
        }
    }

    public void goToLogin() {
        // first_run is cleared only here, after permissions pass, so leaving before granting them
        // shows the carousel again on the next launch.
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
        prefsEditor.putBoolean("first_run", false);
        prefsEditor.apply();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE);
        editor = getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE).edit();
        userId = preferences.getInt("user_id", 0);
        // Registered after userId is loaded, because the handler reads it. Tying the listener to
        // this activity removes it when the activity stops.
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new InviteLinkHandler(this));
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Hacen.ttf");
        setFont(typeFace);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        boolean isFirst = prefs.getBoolean("first_run", true);
        // finish() does not end onCreate, so the cards below are still built before the activity
        // closes.
        if (!isFirst) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        OnboardingCard quranCard =
                new OnboardingCard("نظام أهل القرآن", "نظام أهل القرآن هو نظام سحابي متكامل يهدف لتوظيف آخر ما توصلت إليه التقنية في خدمة تعليم القرآن الكريم.", R.mipmap.logo_quraadz);
        OnboardingCard quranCard1 =
                new OnboardingCard("برمجة : ", "شركة النجم للتقنيات المختصة في تصميم و تطوير المواقع الالكترونية و تطبيقات الهواتف الذكية.", R.drawable.logo_belnorex_big);
        OnboardingCard quranCard2 =
                new OnboardingCard("دخول التطبيق", "قم بالضغط على زر دخول في الاسفل لدخول التطبيق", R.mipmap.logo_quraadz);

        quranCard.setBackgroundColor(R.color.White);
        quranCard1.setBackgroundColor(R.color.White);
        quranCard2.setBackgroundColor(R.color.White);
        List<OnboardingCard> items = new ArrayList<>();
        // Cards go in as quranCard2, quranCard1, quranCard, which is the order handed to setPages.
        items.add(quranCard2);
        items.add(quranCard1);
        items.add(quranCard);
        for (OnboardingCard item : items) {
            item.setTitleColor(R.color.colorPrimary);
            item.setDescriptionColor(R.color.grey_600);
        }
        setFinishButtonTitle("دخول");
        showNavigationControls(true);
        setBackgroundDrawableResource(R.drawable.custom_drawable);
        // Only gates setFinishButtonDrawable to API 16 and later; below that, the finish button
        // keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setFinishButtonDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.rounded_button));
        }
        setPages(items);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PermissionDialogClickListener uses code 112. grantResults is ignored and
        // hasPermissions rechecks all three, so a partial grant shows the warning and keeps the
        // user on the carousel.
        if (requestCode == 112) {
            if (!hasPermissions(this, this.permissions)) {
                DialogHelper.showRewardDialog(this, "تنبيه", "يجب الموافقة على كامل السماحيات لدخول التطبيق", R.drawable.ic_confirm);
            } else {
                goToLogin();
            }
        }
    }

    /**
     * Returns false at the first permission not granted. For example, CAMERA granted but
     * RECORD_AUDIO denied gives false. A null context or array skips the loop and returns true.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
