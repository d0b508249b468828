// Stand-in for AwesomeValidation 4.x (not served by any registry here): only the members the app calls.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** BASIC style: each field whose whole text does not match its pattern gets its message as the EditText error. */
public class AwesomeValidation {
    private final List<EditText> fields = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(EditText field, String regex, String errMsg) {
        fields.add(field);
        patterns.add(Pattern.compile(regex));
        messages.add(errMsg);
    }

    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            boolean ok = patterns.get(i).matcher(fields.get(i).getText()).matches();
            fields.get(i).setError(ok ? null : messages.get(i));
            valid &= ok;
        }
        return valid;
    }
}
