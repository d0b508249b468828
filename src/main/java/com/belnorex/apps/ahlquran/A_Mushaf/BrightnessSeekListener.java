package com.belnorex.apps.ahlquran.A_Mushaf;

import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BrightnessClickListener owner;

    final WindowManager.LayoutParams params;

    BrightnessSeekListener(BrightnessClickListener owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress runs 0..255 (the bar max), so dividing by 255f maps it onto the window
        // brightness range 0.0..1.0; 128 gives about 0.50.
        params.screenBrightness = progress / 255f;
        owner.activity.getWindow().setAttributes(params);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // The system setting is written once, when the drag ends, using the bar's progress;
        // the window itself is updated on every move.
        Settings.System.putInt(owner.activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, seekBar.getProgress());
    }
}
