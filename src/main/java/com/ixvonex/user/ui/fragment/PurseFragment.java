/*
 * Shows two image entries that each open a web page with the shared URL parameters appended, but
 * only for a logged-in user; otherwise the tap opens the login screen instead. One entry is shown
 * only when the user's area type is the literal 校园, rechecked on each refreshData.
 */
package com.ixvonex.user.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseFragment;
import com.ixvonex.user.config.Urls;
import com.ixvonex.user.config.UserState;
import com.ixvonex.user.ui.activity.LoginActivity;
import com.ixvonex.user.ui.activity.MxdWebViewActivity;
import com.ixvonex.user.ui.activity.WebViewActivity;
import com.ixvonex.user.util.ParamUtils;

public class PurseFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.iv_mxd)
    ImageView iv_mxd;
    @Bind(R.id.iv_csyy)
    ImageView iv_csyy;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_purse;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void bindListeners() {
        iv_mxd.setOnClickListener(this);
        iv_csyy.setOnClickListener(this);
    }

    @Override
    public void refreshData() {
        // Visibility is set both ways so the entry reappears if the area type changes back.
        if (!UserState.areaType.equals("校园"))
            iv_mxd.setVisibility(View.GONE);
        else
            iv_mxd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_csyy:
                if (checkLogin())
                    WebViewActivity.start(activity, Urls.CSYY_URL + ParamUtils.getUrlParams(), "财神爷爷");
                break;
            case R.id.iv_mxd:
                if (checkLogin())
                    MxdWebViewActivity.start(activity, Urls.MXD_URL + ParamUtils.getUrlParams(), "名校贷");
                break;
        }
    }

    /**
     * Returns false after launching LoginActivity when no user is logged in, so the caller skips
     * its page; the tapped action is not repeated after login.
     */
    private boolean checkLogin() {
        if (!UserState.isLogin) {
            startActivity(new Intent(activity, LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }
}
