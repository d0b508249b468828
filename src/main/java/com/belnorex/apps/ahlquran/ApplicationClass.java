package com.belnorex.apps.ahlquran;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.onesignal.Na;
import com.onesignal.sb;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class ApplicationClass extends b.q.b_2 {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    private void createChannel() {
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
        b.q.a_2.a(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createChannel();
        preferences = getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE);
        editor = getSharedPreferences("com.google.android.gms.xml", Context.MODE_PRIVATE).edit();
        j.a.a.a.f_2.a_2 config = j.a.a.a.f_2.b();
        config.a(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Hacen.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        ));
        j.a.a.a.f_2.b(config.a());

        sb.b_2 oneSignal = sb.d(this);
        oneSignal.a(sb.n.Notification);
        oneSignal.a(new NotificationOpenHandler(this));
        oneSignal.a(true);
        oneSignal.a();
        Na OSObj = sb.v();
        OSObj.a().a();
        OSObj.b().b();
        OSObj.b().d();
        String playerID = OSObj.b().c();
        OSObj.b().a();
        editor.putString("onesignal_id", playerID);
        editor.apply();
        editor.commit();
        // Update the security provider and make sure TLS 1.2 is available
        try {
            d.g.a.c.f.a_2.a(getApplicationContext());
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (d.g.a.c.c.h_2 | d.g.a.c.c.g_2 e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }
}
