/*
 * Player controls whose show and hide events reach a listener of this package's own
 * VisibilityListener type. setVisibilityListener wraps that listener in the library's visibility
 * listener and adds it; every call adds one more, and none is removed here.
 */
package com.belnorex.apps.ahlquran.Ralronia;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * The player's controls (play/pause, seek bar, times); tells a listener when they show or hide.
 */
public class VdoPlayerControlView extends PlayerControlView {

    public interface VisibilityListener {
        void onControllerVisibilityChange(int visibility);
    }

    public VdoPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        addVisibilityListener(listener::onControllerVisibilityChange);
    }
}
