// Stand-in for SpinnerDatePicker 2.0.1 (not served by any registry here): only the members the app calls.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.util.AttributeSet;

/** The platform date picker under this library's name. */
public class DatePicker extends android.widget.DatePicker {
    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
