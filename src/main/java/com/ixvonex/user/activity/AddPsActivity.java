/*
 * Edits a short text entry that the caller passes in through the "ps_content0" extra, prefilling
 * the editor when that text is non-empty. The text watcher, back listener and commit listener each
 * receive this activity and can reach contentEdit, leftLengthText and initialContent, which are
 * left package-private. loadData runs after findViews in BaseActivity.onCreate, so the editor
 * exists when the starting text is applied. Back press finishes with a slide-out animation, and
 * page visits are reported to the analytics agent.
 */
package com.ixvonex.user.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.umeng.analytics.MobclickAgent;

public class AddPsActivity extends BaseActivity {

    // 顶栏控件
    private ImageButton backButton;

    // 主体内容控件
    EditText contentEdit;
    TextView leftLengthText;
    private Button commitButton;

    // 文字默认起始信息
    String initialContent = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addps;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // 获取起始信息
        Bundle b = getIntent().getExtras();
        // The starting text comes from the "ps_content0" extra; an empty string leaves the editor
        // blank.
        initialContent = b.getString("ps_content0");
        if (!initialContent.isEmpty()) {
            contentEdit.setText(initialContent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("AddPsActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("AddPsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void findViews() {

        // 暴露顶栏控件
        backButton = (ImageButton) findViewById(R.id.ib_back_title_ps);

        // 暴露主体内容控件
        contentEdit = (EditText) findViewById(R.id.et_content_ps);
        commitButton = (Button) findViewById(R.id.btn_commit_ps);
        leftLengthText = (TextView) findViewById(R.id.tv_leftlength_ps);

    }

    @Override
    protected void bindListeners() {

        // 绑定顶栏控件监听器
        backButton.setOnClickListener(new PsBackListener(this));

        // 绑定主体内容控件监听器
        commitButton.setOnClickListener(new PsCommitListener(this));

        // Watches every edit of contentEdit through PsTextWatcher.
        contentEdit.addTextChangedListener(new PsTextWatcher(this));

    }

}
