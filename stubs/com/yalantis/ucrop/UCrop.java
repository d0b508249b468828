// Stand-in for uCrop 2.2.x (not served by any registry here): only the members the app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * There is no crop screen: start() copies the source image to the destination unchanged and hands the
 * activity a REQUEST_CROP result whose extras carry the output Uri (or the error).
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source, destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Nothing is cropped, so the ratio is not applied. */
    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    /** There is no crop screen to style. */
    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(final Activity activity) {
        final Intent result = new Intent();
        int code = Activity.RESULT_OK;
        try {
            if (!source.equals(destination))
                copy(activity.getContentResolver());
            // Only the output Uri is put in the result; the library also adds the cropped image's
            // width, height and aspect ratio.
            result.putExtra(EXTRA_OUTPUT_URI, destination);
        } catch (Exception e) {
            code = RESULT_ERROR;
            result.putExtra(EXTRA_ERROR, e);
        }
        final int resultCode = code;
        // The result arrives after start() returns and goes straight to onActivityResult, not
        // through a started crop activity as in the library.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CROP, resultCode, result);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private void copy(ContentResolver resolver) throws Exception {
        try (InputStream in = resolver.openInputStream(source); OutputStream out = resolver.openOutputStream(destination)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
        }
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    /** There is no crop screen, so its title and colours style nothing. */
    public static class Options {
        public void setToolbarTitle(String title) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setActiveWidgetColor(int color) {
        }

        public void setLogoColor(int color) {
        }
    }
}
