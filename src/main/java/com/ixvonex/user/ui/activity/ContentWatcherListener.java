/*
 * Text watcher for AddPsActivity that acts only after each edit, writing the number of characters
 * left to tv_leftlength.
 */
package com.ixvonex.user.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the remark may still take (et_content_ps has maxLength 50).
 */
class ContentWatcherListener implements TextWatcher {
    static final int MAX_LENGTH = 50;

    final AddPsActivity activity;

    ContentWatcherListener(AddPsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 12 typed characters show 38; text longer than 50 characters would show a
        // negative number.
        activity.tv_leftlength.setText(String.valueOf(MAX_LENGTH - s.length()));
    }
}
