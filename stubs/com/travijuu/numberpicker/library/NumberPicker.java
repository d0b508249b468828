// Stand-in for NumberPicker 1.0.7 (com.travijuu, not served by any registry here): only the members the app calls.
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.travijuu.numberpicker.library.Enums.ActionEnum;

/** A "-" button, an editable number and a "+" button. */
public class NumberPicker extends LinearLayout {
    private final Button decrement;
    private final Button increment;
    private final EditText display;
    private int min = 0;
    private int max = 999999;
    private int value = 1;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        decrement = new Button(context);
        decrement.setText("-");
        decrement.setOnClickListener(v -> setValue(getValue() - 1));
        display = new EditText(context);
        display.setInputType(InputType.TYPE_CLASS_NUMBER);
        display.setGravity(Gravity.CENTER);
        increment = new Button(context);
        increment.setText("+");
        increment.setOnClickListener(v -> setValue(getValue() + 1));
        addView(decrement);
        addView(display, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(increment);
        setValue(value);
    }

    public void setMin(int min) {
        this.min = min;
        setValue(value);
    }

    public void setMax(int max) {
        this.max = max;
        setValue(value);
    }

    /**
     * Out-of-range values are clamped here, so 1000000 becomes 999999 with the default max; the
     * library keeps the old value and reports the limit to its listener instead.
     */
    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        display.setText(String.valueOf(this.value));
    }

    /** The typed number counts once it is a valid number; out-of-range input is clamped. */
    public int getValue() {
        try {
            value = Math.max(min, Math.min(max, Integer.parseInt(display.getText().toString().trim())));
        } catch (NumberFormatException ignored) {
        }
        return value;
    }

    public void setActionEnabled(ActionEnum action, boolean enabled) {
        if (action == ActionEnum.INCREMENT) increment.setEnabled(enabled);
        else if (action == ActionEnum.DECREMENT) decrement.setEnabled(enabled);
        else display.setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        decrement.setEnabled(enabled);
        increment.setEnabled(enabled);
        display.setEnabled(enabled);
    }
}
