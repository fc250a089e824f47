/*
 * Drives the "mine" tab. loadData sets the account header from the global login flag and the
 * stored mobile, and shows either the community or the school entry row. initData routes clicks
 * from the bound entries to onClick, which drops rapid repeat clicks and then opens one screen per
 * view id. Entries that need an account go through checkLogin, which opens the login screen
 * instead when AppConstants.loggedIn is false. The header opens login or the account screen with
 * request codes 109 and 110, so those results go to the hosting activity.
 */
package com.ixvonex.user.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.base.BaseFragment;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.ui.activity.FoundActivity;
import com.ixvonex.user.ui.activity.LoginActivity;
import com.ixvonex.user.ui.activity.MineAddressActivity;
import com.ixvonex.user.ui.activity.MineHelpActivity;
import com.ixvonex.user.ui.activity.MineMoreActivity;
import com.ixvonex.user.ui.activity.MxdWebViewActivity;
import com.ixvonex.user.ui.activity.MyAccountActivity;
import com.ixvonex.user.ui.activity.MyRedPacketActivity;
import com.ixvonex.user.ui.activity.WebViewActivity;
import com.ixvonex.user.ui.view.mine.MineIndicatorEntry;
import com.ixvonex.user.ui.view.SettingItemView;
import com.ixvonex.user.util.ClickFilter;
import com.ixvonex.user.util.DateUtils;
import com.ixvonex.user.util.UserPrefs;

//"我的"界面
public class MineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.mie_mxd)
    MineIndicatorEntry mie_mxd;
    @Bind(R.id.mie_lyf)
    MineIndicatorEntry mie_lyf;
    @Bind(R.id.mie_csyy)
    MineIndicatorEntry mie_csyy;
    @Bind(R.id.mie_found)
    MineIndicatorEntry mie_found;

    /**
     * Two red-packet entries, one per edition, share a single case in onClick and open the same
     * screen.
     */
    @Bind(R.id.mie_red_packet_comm)
    MineIndicatorEntry mie_red_packet_comm;
    @Bind(R.id.mie_red_packet_school)
    MineIndicatorEntry mie_red_packet_school;

    @Bind(R.id.rl_mine)
    RelativeLayout rl_mine;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;

    @Bind(R.id.siv_address)
    SettingItemView siv_address;
    @Bind(R.id.siv_help)
    SettingItemView siv_help;
    @Bind(R.id.siv_more)
    SettingItemView siv_more;
    @Bind(R.id.siv_join)
    SettingItemView siv_join;

    @Bind(R.id.ll_entry_community)
    LinearLayout ll_entry_community;
    @Bind(R.id.ll_entry_school)
    LinearLayout ll_entry_school;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews() {

    }

    /**
     * Refreshes the header and the edition entries. Here, as in onClick and checkLogin, a true
     * AppConstants.loggedIn counts as logged in.
     */
    @Override
    public void loadData() {
        //显示用户名
        if (AppConstants.loggedIn) {
            // Text and avatar change together in both branches, so a refresh after login or logout
            // never leaves them out of step.
            tv_account.setText(DateUtils.maskMobile(UserPrefs.getMobile()));
            iv_avatar.setImageResource(R.drawable.mine_avatar_online);
        } else {
            tv_account.setText("登录/注册");
            iv_avatar.setImageResource(R.drawable.mine_avatar_offline);
        }
        //校园版和社区版的区分
        if (!AppConstants.defaultText.equals("校园")) { //社区
            // defaultText must be non-null here, because equals is called on it. Any value other
            // than exactly 校园 selects the community row.
            ll_entry_school.setVisibility(View.GONE);
            ll_entry_community.setVisibility(View.VISIBLE);
        } else {
            ll_entry_community.setVisibility(View.GONE);
            ll_entry_school.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // One listener serves all eleven views. The two edition rows themselves get no listener;
        // only the entries registered here react.
        mie_mxd.setOnClickListener(this);
        mie_lyf.setOnClickListener(this);
        mie_csyy.setOnClickListener(this);
        mie_found.setOnClickListener(this);
        mie_red_packet_comm.setOnClickListener(this);
        mie_red_packet_school.setOnClickListener(this);
        siv_address.setOnClickListener(this);
        siv_help.setOnClickListener(this);
        siv_more.setOnClickListener(this);
        siv_join.setOnClickListener(this);
        rl_mine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The filter runs before the switch, so a filtered tap neither opens a screen nor triggers
        // the login redirect.
        if (ClickFilter.isRapidClick())
            return;

        switch (v.getId()) {
            case R.id.mie_found: //发现
                activity.startActivity(new Intent(activity, FoundActivity.class));
                break;
            case R.id.rl_mine:
                // Unlike checkLogin, the header starts its screens for a result, so the hosting
                // activity can tell the login result (109) from the account result (110).
                if (AppConstants.loggedIn) {
                    startMyAccountActivity();
                } else { //未登录
                    startLoginActivity();
                }
                break;
            case R.id.mie_red_packet_school: //校园版 红包
            case R.id.mie_red_packet_comm: //社区版 红包
                // When checkLogin returns false it has already opened the login screen, so this
                // branch only has to skip the red-packet screen.
                if (checkLogin()) {
                    Intent intent = new Intent(activity, MyRedPacketActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.mie_lyf: //0元付
                if (checkLogin()) {
                    // The user id is appended straight to the base URL. For user id 42 the page
                    // opened is NONOBANK_DEFAULT_URL followed by 42.
                    MxdWebViewActivity.startWebView(activity, ApiUrls.NONOBANK_DEFAULT_URL + UserPrefs.getUserId(), "0元付");
                }
                break;
            case R.id.mie_mxd: //名校贷
                if (checkLogin()) {
                    MxdWebViewActivity.startWebView(activity, ApiUrls.NONOBANK_MXDSX_URL + UserPrefs.getUserId(), "名校贷");
                }
                break;
            case R.id.mie_csyy: //财神爷爷
                if (checkLogin()) {
                    // This entry uses WebViewActivity, while the two entries above use
                    // MxdWebViewActivity.
                    WebViewActivity.startWebView(activity, ApiUrls.NONOBANK_CSYY_URL + UserPrefs.getUserId(), "财神爷爷");
                }
                break;
            case R.id.siv_address: //收货地址
                if (checkLogin()) {
                    activity.startActivity(new Intent(activity, MineAddressActivity.class));
                }
                break;
            case R.id.siv_help: //帮助
                // Help, more and join skip checkLogin, so they work while logged out.
                activity.startActivity(new Intent(activity, MineHelpActivity.class));
                break;
            case R.id.siv_more: //更多
                activity.startActivity(new Intent(activity, MineMoreActivity.class));
                break;
            case R.id.siv_join: //加入我们
                WebViewActivity.startWebView(activity, "http://company.example/wx2.html?channel=user", "加入示例公司");
                break;
            default:
                break;
        }

    }

    //检测是否处于登录状态，由于未登录时该屏蔽某些功能，使用这个方法来做一个统一的拦截处理
    private boolean checkLogin() {
        // Starts true and flips only when the global flag is false. The login screen opened here
        // has no request code, unlike the one from startLoginActivity.
        boolean loggedIn = true;
        if (!AppConstants.loggedIn) { //未登录
            loggedIn = false;
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        return loggedIn;
    }

    //启动登录页
    private void startLoginActivity() {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 109);
    }

    //启动我的账户页
    private void startMyAccountActivity() {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        activity.startActivityForResult(intent, 110);
    }


}
