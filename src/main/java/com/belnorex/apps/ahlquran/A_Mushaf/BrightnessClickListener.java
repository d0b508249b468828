/*
 * Shows a brightness dialog whose seek bar sets the activity window's brightness on every move and
 * the system brightness setting when a drag ends. A tap must first pass two activity checks. Only
 * then is the screen_brightness layout inflated, the bar given a 0–255 range and started at the
 * current system value. BrightnessSeekListener receives the window's layout params to change, and
 * DismissClickListener closes the dialog from its cancel button.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belnorex.apps.ahlquran.R;

class BrightnessClickListener implements View.OnClickListener {
    final MushafActivity activity;

    BrightnessClickListener(MushafActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When this check fails, the tap does nothing at all: no dialog, no settings screen.
        boolean canWrite = activity.checkWriteSettingsPermission();
        if (canWrite) {
            boolean canWriteSetting = activity.canWriteSettings();
            // Without the right to write system settings, the system write-settings screen is
            // opened and no dialog is shown; the user must tap again afterwards.
            if (!canWriteSetting) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                activity.startActivity(intent);
                Toast.makeText(activity.getApplicationContext(),
                        "رجاء قم بالموافقة على السماحية",
                        Toast.LENGTH_LONG).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialoglayout = inflater.inflate(R.layout.screen_brightness, null);
            builder.setView(dialoglayout);
            final AlertDialog dialog1 = builder.create();
            dialog1.show();
            SeekBar bar = dialoglayout.findViewById(R.id.seekBar1);
            Button btn = dialoglayout.findViewById(R.id.cancle);
            // 255 is the top of the system brightness scale, and BrightnessSeekListener divides
            // progress by 255f, so progress 128 gives a window brightness of about 0.5.
            bar.setMax(255);

            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

            // If the setting is missing, the exception is only printed and the bar starts at 0.
            float curBrightnessValue = 0;
            try {
                curBrightnessValue = android.provider.Settings.System.getInt(
                        activity.getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            bar.setProgress((int) curBrightnessValue);

            // The seek listener changes this same lp object and reapplies it to the window on each
            // move.
            bar.setOnSeekBarChangeListener(new BrightnessSeekListener(BrightnessClickListener.this, lp));

            btn.setOnClickListener(new DismissClickListener(BrightnessClickListener.this, dialog1));
        }
    }
}
