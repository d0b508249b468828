/*
 * Reacts to the gender radio choice on the registration form. It sets the gender text, a
 * memorization amount and a matching hint, saves the gender to shared preferences, and clears the
 * category choice.
 */
package com.belnorex.apps.ahlquran.candidate;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;

import net.soulwolf.widget.materialradio.MaterialRadioGroup;
import net.soulwolf.widget.materialradio.listener.OnCheckedChangeListener;

class GenderChangeListener implements OnCheckedChangeListener {
    final RegistrationFragment form;

    GenderChangeListener(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(MaterialRadioGroup group, int checkedId) {
        // The checked id is read from form.genderGroup. When it matches neither radio, the earlier
        // genderValue is kept and saved again below.
        int selectedPlanId = form.genderGroup.getCheckedRadioButtonId();
        if (selectedPlanId == R.id.radio_female) {
            form.genderValue = "أنثى";
            form.memorizationAmount = 6;
            form.memorizationField.setHint("كم تحفظين من القرآن الكريم");
        } else if (selectedPlanId == R.id.radio_male) {
            form.genderValue = "ذكر";
            form.memorizationAmount = 5;
            form.memorizationField.setHint("كم تحفظ من القرآن الكريم");
        }
        // commit() writes the preference synchronously before the handler returns.
        MainActivity2.prefs.edit().putString(
                "gender", form.genderValue).commit();
        // Clearing the category text and resetting selectedLevel to 0 keeps a category picked
        // under the other gender from carrying over.
        form.categoryField.setText("");
        form.selectedLevel = 0;
    }
}
