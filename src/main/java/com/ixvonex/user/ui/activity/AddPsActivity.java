/*
 * Edits a single text note. Text passed under the "ps_content0" extra prefills the input, and the
 * back, commit and text-change listeners each receive this activity to work on. The fields are
 * package-private so the binder and listeners in this package can reach them.
 */
package com.ixvonex.user.ui.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;

public class AddPsActivity extends BaseActivity {

    @Bind(R.id.ib_back_title_ps)
    ImageButton ib_back;
    @Bind(R.id.et_content_ps)
    EditText et_content;
    @Bind(R.id.btn_commit_ps)
    Button btn_commit;
    @Bind(R.id.tv_leftlength_ps)
    TextView tv_leftlength;
    /**
     * The field starts as an empty string, but initListeners overwrites it with the extra, which
     * may be null.
     */
    String content="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_addps;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // getExtras returns null when the intent carries no extras, so callers must always send a
        // bundle. A missing or empty string leaves the input blank.
        content = getIntent().getExtras().getString("ps_content0");
        if(!TextUtils.isEmpty(content)){
            et_content.setText(content);
        }
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(new BackPressClickListener(this));
        btn_commit.setOnClickListener(new PsSaveClickListener(this));
        et_content.addTextChangedListener(new ContentWatcherListener(this));
    }

}
