// Stand-in for MaterialRadioGroup 1.0.1 (net.soulwolf.widget:materialRadio, not served by any registry here): only the members the app calls.
package net.soulwolf.widget.materialradio.listener;

import net.soulwolf.widget.materialradio.MaterialRadioGroup;

public interface OnCheckedChangeListener {
    void onCheckedChanged(MaterialRadioGroup group, int checkedId);
}
