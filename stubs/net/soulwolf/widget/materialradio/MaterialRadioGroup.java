// Stand-in for MaterialRadioGroup 1.0.1 (net.soulwolf.widget:materialRadio, not served by any registry here): only the members the app calls.
package net.soulwolf.widget.materialradio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** A platform RadioGroup (check, getCheckedRadioButtonId) that reports changes to this library's listener. */
public class MaterialRadioGroup extends RadioGroup {
    public MaterialRadioGroup(Context context) {
        super(context);
    }

    public MaterialRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Fully qualified: the simple name would mean RadioGroup's own nested listener here.
    public void setOnCheckedChangeListener(net.soulwolf.widget.materialradio.listener.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : (group, id) -> listener.onCheckedChanged(this, id));
    }
}
