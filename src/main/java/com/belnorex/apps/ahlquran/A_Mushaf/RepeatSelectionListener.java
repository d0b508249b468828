/*
 * Writes a wheel-picker choice back into the activity's repeat settings. The picked position
 * indexes activity.choices, and that entry's key becomes both the stored selection and the text of
 * the matching view. type picks the setting: aya range, repetition or repetition_all. For aya, key
 * picks from or to. activity.choices must hold the entries shown in this wheel, because position
 * is applied to it directly, and an unknown type changes nothing.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import com.belnorex.apps.ahlquran.wheelView.widget.WheelPicker;

class RepeatSelectionListener implements WheelPicker.OnWheelItemSelectedListener {
    final MushafActivity activity;
    final String type;
    final String key;

    RepeatSelectionListener(MushafActivity activity, String type, String key) {
        this.activity = activity;
        this.type = type;
        this.key = key;
    }

    @Override
    public void onWheelItemSelected(int position, Object data) {
        switch (type) {
            case "aya":
                activity.choices.get(position).getValue();
                // Any key other than from or to leaves both aya selections unchanged.
                if (key.equals("from")) {
                    activity.selectedFromAya = activity.choices.get(position).getKey();
                    activity.fromAyaView.setText(activity.selectedFromAya);
                } else if (key.equals("to")) {
                    activity.selectedToAya = activity.choices.get(position).getKey();
                    activity.toAyaView.setText(activity.selectedToAya);
                }
                break;
            case "repetition":
                activity.choices.get(position).getValue();
                activity.selectedRepetition = activity.choices.get(position).getKey();
                activity.repetitionView.setText(activity.selectedRepetition);
                break;
            case "repetition_all":
                activity.choices.get(position).getValue();
                activity.selectedRepetitionAll = activity.choices.get(position).getKey();
                activity.repetitionAllView.setText(activity.selectedRepetitionAll);
                break;
        }
    }
}
