/*
 * Saves the note typed on the add-ps screen. The trimmed text is stored on the activity and
 * returned under ps_content with RESULT_OK, then the screen closes.
 */
package com.ixvonex.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PsSaveClickListener implements View.OnClickListener {
    final AddPsActivity activity;

    PsSaveClickListener(AddPsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because of the trim, input that is only whitespace comes back as an empty string.
        activity.content = activity.et_content.getText().toString().trim();
        Intent data = activity.getIntent();
        Bundle b = new Bundle();
        b.putString("ps_content", activity.content);
        data.putExtras(b);
        // The extras go onto the intent that started this activity.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
