/*
 * Shows an about screen whose version label carries the app version name, with two click targets
 * that open the user agreement page or go back. Both initListeners and initData dereference the
 * bound views directly, so the views must be bound before either hook runs. One OnClickListener,
 * this activity, handles both targets and tells them apart by view id.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.AppConfig;
import com.ixvonex.user.R;
import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.util.ClickFilter;

public class AboutKKYActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.ib_back_title_aboutkky) public ImageButton ib_back;
    @Bind(R.id.tv_version_aboutkky) public TextView tv_version;
    @Bind(R.id.tv_user_agreement)
    public TextView tv_user_agreement;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutkky;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // The label is built by concatenation, so for a VERSION_NAME of "1.2" it reads "版本  v1.2".
        tv_version.setText("版本  v" + AppConfig.VERSION_NAME);
    }

    @Override
    protected void initData() {
        // Both views share this activity as their listener, and onClick routes by id, so any new
        // clickable view also needs a case below.
        tv_user_agreement.setOnClickListener(this);
        ib_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickFilter judges too rapid are dropped whole, so a quick double tap opens
        // the agreement page only once.
        if (!ClickFilter.isRapidClick()) {
            switch (v.getId()) {
                case R.id.tv_user_agreement:
                    WebviewInfoActivity.start(this, ApiUrls.USER_AGREEMENT_URL);
                    break;
                case R.id.ib_back_title_aboutkky:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }
}
