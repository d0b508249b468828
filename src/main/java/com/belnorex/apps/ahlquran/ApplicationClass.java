/*
 * Sets up app-wide services once when the process starts. It creates the notification channel and
 * opens the shared preferences file that Splash and LoginActivity also read. It installs a
 * ViewPump interceptor so inflated text views default to the Hacen font asset, then starts
 * OneSignal and stores the OneSignal user id under "onesignal_id". LoginActivity reads that key to
 * decide whether it must register with OneSignal before logging in. Last, it asks Play services to
 * update the security provider and builds a TLSv1.2 context, printing any failure so startup still
 * completes.
 */
package com.belnorex.apps.ahlquran;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class ApplicationClass extends androidx.multidex.MultiDexApplication {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    private void createChannel() {
        // NotificationChannel exists only from API 26 (O); older versions post notifications
        // without a channel, so nothing is created there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel1 = new NotificationChannel(
                    "ahlquran_notif", "Channel 1",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel1.setDescription("This is Channel 1");

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel1);
        }
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, so classes outside the main dex can
        // be resolved from then on.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createChannel();
        // Both fields use the same named file, so values written through editor are read back
        // through preferences once applied.
        preferences = getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE);
        editor = getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE).edit();
        io.github.inflationx.viewpump.ViewPump.Builder config = io.github.inflationx.viewpump.ViewPump.builder();
        config.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Hacen.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        ));
        io.github.inflationx.viewpump.ViewPump.init(config.build());

        // All builder options must be set before init(), which starts OneSignal with them.
        OneSignal.Builder oneSignal = OneSignal.startInit(this);
        oneSignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignal.setNotificationOpenedHandler(new NotificationOpenHandler(this));
        oneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignal.init();
        OSPermissionSubscriptionState OSObj = OneSignal.getPermissionSubscriptionState();
        OSObj.getPermissionStatus().getEnabled();
        OSObj.getSubscriptionStatus().getSubscribed();
        OSObj.getSubscriptionStatus().getUserSubscriptionSetting();
        // The id can be missing if OneSignal has not yet registered this device; a null value
        // passed to putString removes the key, so later reads get their default.
        String playerID = OSObj.getSubscriptionStatus().getUserId();
        OSObj.getSubscriptionStatus().getPushToken();
        editor.putString("onesignal_id", playerID);
        editor.apply();
        editor.commit();
        // Update the security provider and make sure TLS 1.2 is available
        try {
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Null key managers, trust managers and random source select the platform defaults;
            // getInstance throws NoSuchAlgorithmException when TLSv1.2 is unavailable.
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException | com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }
}
