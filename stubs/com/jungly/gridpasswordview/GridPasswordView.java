// Replacement for the GridPasswordView library (com.jungly.gridpasswordview.GridPasswordView), which no
// registry serves: a 6-digit numeric password input built on a plain EditText (digits are masked; no grid drawing).
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class GridPasswordView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Length is fixed at six here; the library reads it from the gpvPasswordLength attribute,
        // which this stub ignores.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void clearPassword() {
        setText("");
    }
}
