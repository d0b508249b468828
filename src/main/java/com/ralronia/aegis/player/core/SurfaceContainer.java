/*
 * Creates and owns a full-size SurfaceView child and exposes its holder, so callers can register
 * surface callbacks through setSurfCallback. When the API level is high enough, the surface is
 * marked secure.
 */
package com.ralronia.aegis.player.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class SurfaceContainer extends FrameLayout {

    SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;

    public SurfaceContainer(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public SurfaceContainer(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        if (getBackground() == null) {
            // Green is applied only when no background came from attributes or a style.
            setBackgroundColor(Color.GREEN);
        }
        surfaceView = new SurfaceView(ctx);
        if (Build.VERSION.SDK_INT >= 17) {
            // setSecure exists from API 17 and keeps the surface content out of screenshots and
            // off non-secure displays.
            surfaceView.setSecure(true);
        }
        ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(surfaceView, params);
        surfaceHolder = surfaceView.getHolder();
    }

    public void setSurfCallback(SurfaceHolder.Callback callback) {
        // A null callback is ignored; each non-null call adds one more callback instead of
        // replacing the earlier ones.
        if (callback != null) {
            surfaceHolder.addCallback(callback);
        }
    }
}
