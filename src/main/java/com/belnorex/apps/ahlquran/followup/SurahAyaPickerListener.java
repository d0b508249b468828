/*
 * Picker callback shared by the follow-up screen's surah, verse, mark and type selectors. The key
 * given at construction selects which screen fields change, and side ("from" or "to") selects
 * which end of the range is updated. CHOICE_ID is used as an index into screen.options, so that
 * list must be the one the picker was showing. Each branch stores the picked entry in screen
 * fields and mirrors it into the matching text view.
 */
package com.belnorex.apps.ahlquran.followup;

import com.belnorex.apps.ahlquran.spinner.ItemPickListener;

class SurahAyaPickerListener implements ItemPickListener {

    final AddFollowUpFragment screen;
    final String key;
    final String side;

    SurahAyaPickerListener(AddFollowUpFragment screen, String key, String side) {
        this.screen = screen;
        this.key = key;
        this.side = side;
    }

    @Override
    public void onItemSelected(String title, int CHOICE_ID) {
        // Keys are mapped to numbers first; an unknown key stays -1, which matches no case below,
        // so nothing changes.
        int number = -1;
        switch (key) {
            case "quran":
                number = 0;
                break;
            case "aya":
                number = 1;
                break;
            case "marque":
                number = 2;
                break;
            case "type":
                number = 3;
                break;

        }
        switch (number) {

            case 0:
                String value = screen.options.get(CHOICE_ID).getValue();
                // The surah name is stored and shown with a fixed prefix and a space before the
                // option's value.
                value = "سورة "+value;
                // Choosing the start surah clears the start verse and copies the surah to the end
                // as well, so a new range begins within one surah. Choosing the end surah only
                // clears the end verse.
                if(side.equals("from")) {
                    screen.fromAyaValue = "";
                    screen.selectFromAyaView.setText("من آية");
                    screen.fromSurahValue = value;
                    screen.selectFromSurahView.setText(value);
                    screen.toSurahValue = value;
                    screen.selectToSurahView.setText(value);
                } else if(side.equals("to")) {
                    screen.toAyaValue = "";
                    screen.selectToAyaView.setText("إلى آية");
                    screen.toSurahValue = value;
                    screen.selectToSurahView.setText(value);
                }
                break;

            case 1:
                value = screen.options.get(CHOICE_ID).getValue();
                if(side.equals("from")) {
                    // Verses store the option's key, not its value.
                    screen.fromAyaValue = screen.options.get(CHOICE_ID).getKey();
                    screen.selectFromAyaView.setText(screen.fromAyaValue);
                    // When the start key equals this fixed text, the end verse is set to the same
                    // key, so both ends agree.
                    if(screen.options.get(CHOICE_ID).getKey().equals("كاملة")) {
                        screen.toAyaValue = screen.options.get(CHOICE_ID).getKey();
                        screen.selectToAyaView.setText(screen.toAyaValue);
                    }
                } else if(side.equals("to")) {
                    screen.toAyaValue = screen.options.get(CHOICE_ID).getKey();
                    screen.selectToAyaView.setText(screen.toAyaValue);

                }
                break;

            case 2:
                value = screen.options.get(CHOICE_ID).getValue();
                // The mark key is kept in markValue and its value in notes, and both are shown as
                // "key : value".
                screen.markValue =screen.options.get(CHOICE_ID).getKey();
                screen.notes = value;
                screen.selectMarkView.setText(screen.markValue + " : " + value);
                break;

            case 3:
                screen.typeValue = screen.options.get(CHOICE_ID).getValue();
                // This overwrites the value assigned on the line above, so typeValue ends as the
                // option's key. That key is then passed to loadLastRecord.
                screen.typeValue = screen.options.get(CHOICE_ID).getKey();
                screen.selectTypeView.setText(screen.typeValue);
                screen.loadLastRecord(screen.typeValue);
                break;

        }

    }
}
