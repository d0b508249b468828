/*
 * Copies the value picked on a wheel into the form field chosen by the listener's type. The value
 * comes from the fragment's options at the selected position, not from the data argument.
 */
package com.belnorex.apps.ahlquran.Students;

import com.belnorex.apps.ahlquran.wheelView.widget.WheelPicker;

class WheelSelectionListener implements WheelPicker.OnWheelItemSelectedListener {
	final StudentInfoFragment fragment;
	final String type;

	WheelSelectionListener(StudentInfoFragment studentInfoFragment, String type) {
		this.fragment = studentInfoFragment;
		this.type = type;
	}

	@Override // com.belnorex.apps.ahlquran.wheelView.widget.WheelPicker.OnWheelItemSelectedListener
	public void onItemSelected(int position, Object data) {
		String value = this.fragment.options.get(position).getValue();
		this.fragment.options.get(position).getKey();
		String type = this.type;
		int selection;
		// Each type becomes a code: "blood" gives 1, so bloodField gets the value, while an
		// unknown type gives -1 and nothing changes.
		switch (type) {
			case "gender":
				selection = 0;
				break;
			case "typeparent":
				selection = 2;
				break;
			case "studylevel":
				selection = 3;
				break;
			case "blood":
				selection = 1;
				break;
			default:
				selection = -1;
				break;
		}
		if (selection != 0) {
			if (selection != 1) {
				if (selection == 2) {
					this.fragment.parentTypeField.setText(value);
					return;
				} else if (selection == 3) {
					this.fragment.studyLevelField.setText(value);
					return;
				} else {
					return;
				}
			} else {
				this.fragment.bloodField.setText(value);
				return;
			}
		}
		// Reached only for code 0, the "gender" type.
		this.fragment.sexField.setText(value);
	}
}
