// Stand-in for Toasty 1.4.x (not served by any registry here): only the members the app calls.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/** A plain Toast with the message; the caller shows it. */
public class Toasty {
    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        // Unstyled here; Toasty colours error and success toasts and adds an icon.
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
