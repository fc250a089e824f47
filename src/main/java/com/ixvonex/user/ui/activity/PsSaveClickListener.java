package com.ixvonex.user.ui.activity;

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
        // Leading and trailing spaces are trimmed before the note is returned.
        activity.content = activity.et_content.getText().toString().trim();
        Intent data = activity.getIntent();
        Bundle b = new Bundle();
        b.putString("ps_content", activity.content);
        data.putExtras(b);
        // -1 is RESULT_OK. The extras go onto the intent that started this activity.
        activity.setResult(-1, data);
        activity.finish();
    }
}
