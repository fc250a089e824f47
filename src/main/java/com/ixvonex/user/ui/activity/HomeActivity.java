/*
 * Hosts the main three-page screen: a ViewPager holding a shops, an order and a mine fragment,
 * with HomeTitleIndicator as the tab bar. Setup builds the fragments and the adapter. It then
 * verifies a stored login through UserApi, or, when no user id is stored, runs the home activity
 * check. Results from child screens arrive in onActivityResult and are routed to the matching
 * fragment by result code. onResume compares the shared AppConstants login flag with the last
 * value it saw and refreshes the user tabs when it changed. Intents whose "payload" bytes hold a
 * JSON command are opened by handlePayload.
 */
package com.ixvonex.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.PagerAdapter;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.base.BaseFragment;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.Location;
import com.ixvonex.user.domain.LoginResp;
import com.ixvonex.user.ui.fragment.MineFragment;
import com.ixvonex.user.ui.fragment.OrderFragment;
import com.ixvonex.user.ui.fragment.ShopsFragment;
import com.ixvonex.user.ui.view.common.CommonPopupWindow;
import com.ixvonex.user.ui.view.home.HomeTitleIndicator;
import com.ixvonex.user.util.ClickFilter;
import com.ixvonex.user.util.UiUtil;
import com.ixvonex.user.util.UserPrefs;
import com.umeng.update.UmengUpdateAgent;

import me.drakeet.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    /**
     * HomeActivity$$ViewBinder fills this field. Page indexes 0, 1 and 2 are the shops, order and
     * mine fragments, in the order initListeners adds them.
     */
    @Bind(R.id.vp_content_home)
    ViewPager vp_home;
    @Bind(R.id.home_title_indicator)
    HomeTitleIndicator indicator;

    private List<BaseFragment> fragments;
    ShopsFragment shopsFragment;
    private OrderFragment orderFragment;
    private MineFragment mineFragment;

    /**
     * Public static flag that onResume clears every time; nothing else in this class sets it.
     */
    public static boolean resumeGuard = false;
    /**
     * Holds the last AppConstants.loggedIn value seen by onResume. It starts false, so a session
     * that is already logged in at the first resume triggers one refreshAllTabs.
     */
    boolean lastLoggedIn = false;
    private CommonPopupWindow loadingDialog;
    Location location;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        // 友盟检测更新
        UmengUpdateAgent.update(this);
    }

    protected void onSaveInstanceState(Bundle outState)
    {}

    /**
     * Dispatches on resultCode first and checks requestCode only inside a branch, so the same
     * result code can mean different work depending on which request started the child screen.
     * Every branch dereferences the fragment fields, so initListeners must already have created
     * them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            case 302:                                       // refresh order page
                vp_home.setCurrentItem(1, false);
                orderFragment.refresh();
                break;
            case Activity.RESULT_OK:
                // With RESULT_OK, request 124 restores the shops cart and request 107 refreshes
                // orders; other requests do nothing.
                if(requestCode== 124)
                    shopsFragment.restoreCart();
                if(requestCode== 107)
                    orderFragment.refresh();
                break;
            case 301:
                // Latitude is reset to 0 before the shops reload, and the mine tab is refreshed as
                // well.
                shopsFragment.setLatitude(0d);
                shopsFragment.loadData();
                refreshMineTab();
                break;

            case 305:                                                           // login
                // Reads the LoginResp that LoginActivity.onLoginFinished puts into its 305 result.
                // A dialog appears only when notify_type is exactly "popup", and a null
                // notify_text becomes an empty message.
                LoginResp resp = (LoginResp) intent.getSerializableExtra("login_resp");
                if(resp != null && resp.getNotify_type() != null && "popup".equals(resp.getNotify_type())){
                    String text = resp.getNotify_text() != null ? resp.getNotify_text() : "";
                    showMessageDialog(text);
                }
                // The popup above is shown either way. Request 115 then hands the whole result
                // intent to the shops fragment, and request 126 only refreshes it.
                if(requestCode == 115){
                    shopsFragment.handleResult(intent);
                }
                if(requestCode == 126){
                    shopsFragment.refresh();
                }
                break;
            case 300:            // user selected some location
                Location loc = (Location) intent.getParcelableExtra("location");
                if(loc != null){
                    // The title and the stored school are updated independently. A location with a
                    // name but an empty _id changes only the title and loads no shops.
                    if(!TextUtils.isEmpty(loc.name)){
                        shopsFragment.setTitle(loc.name);
                    }
                    if(!TextUtils.isEmpty(loc._id)){
                        UserPrefs.setSchoolId(loc._id);
                        UserPrefs.setSchoolName(loc.name);
                        loadShops(loc._id);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets AppConstants.defaultText, clears the shops notice and shows the default loading
     * indicator. It then fetches divisions for divId; HomeAreaCallback receives this activity and
     * handles the response.
     */
    public void loadShops(String divId) {
        AppConstants.defaultText = "空";
        shopsFragment.setNotice("");
        showDefaultLoading();
        UserApi.fetchDivisionsByIds(divId, new HomeAreaCallback(this));
    }

    /**
     * Skips the refresh while mineFragment is still null, that is, before initListeners has
     * created it.
     */
    public void refreshMineTab() {
        if(mineFragment != null){
            mineFragment.refresh();
        }
    }

    /**
     * Builds a single-button dialog whose positive button only dismisses it.
     */
    private void showMessageDialog(String msg){
        final MaterialDialog mDialog = new MaterialDialog(this);
        mDialog.setTitle("提示").setMessage(msg);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    public void onBackPressed() {
        // A first press that ClickFilter does not report as a rapid repeat only shows the exit
        // hint. A quick second press sends a HOME intent, which moves to the launcher without
        // finishing this activity.
        if(!ClickFilter.isRapidClick())
        {
            UiUtil.showToastResource(R.string.home_exit);//再按一次退出程序
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);//launch desktop
        }
    }

    /**
     * Payloads delivered to an instance that is already running are handled directly; the boolean
     * result is ignored here.
     */
    @Override protected void onNewIntent(Intent intent) {
        handlePayload(intent);
    }

    @Override public void onResume() {
        super.onResume();
        resumeGuard = false;

        // The user-specific tabs are refreshed only when the login flag changed since the last
        // resume, for example after LoginActivity.saveLoginInfo set it to true.
        if(lastLoggedIn != AppConstants.loggedIn)
        {
            lastLoggedIn = AppConstants.loggedIn;
            refreshAllTabs();
        }

        // AppConstants.initialized works as a one-shot signal: orders refresh once and the flag is
        // cleared.
        if(AppConstants.initialized)
        {
            orderFragment.refresh();
            AppConstants.initialized = false;
        }

    }

    @Override
    protected void initListeners() {
        // The order of this list fixes the page indexes used by setCurrentItem(1, ...) in
        // onActivityResult and by setCurrentPage.
        fragments = new ArrayList<>();

        shopsFragment = new ShopsFragment();
        orderFragment = new OrderFragment();
        mineFragment = new MineFragment();

        fragments.add(shopsFragment);
        fragments.add(orderFragment);
        fragments.add(mineFragment);

        vp_home.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps up to 4 neighbouring pages alive. With 3 menus the limit is 3 - 1 = 2, so all
        // three pages stay created; with 6 menus it is capped at 4.
        vp_home.setOffscreenPageLimit(HomeTitleIndicator.getMenuNum() <= 4 ?
                HomeTitleIndicator.getMenuNum() - 1 : 4);

        //load data
        if(!TextUtils.isEmpty(UserPrefs.getUserId()))
        {
            // A stored user id means an earlier session. The login is checked through
            // UserApi.checkLogin behind a loading message, and HomeStartupCallback gets the
            // result.
            showLoading("正在登录…");
            loadUserCenter();
        }
        else
        {
            //首页加载Home界面的信息
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            {
                // Runs only above API level GINGERBREAD_MR1, and only when no user id is stored.
                loadHome();
            }
        }

        indicator.setOnClickListener(new HomeIndicatorListener(this));
    }

    @Override
    protected void initData() {
        vp_home.addOnPageChangeListener(new HomePageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    // reload the user-specific tabs
    final void refreshAllTabs() {
        mineFragment.refresh();
        orderFragment.refresh();
        // Clearing the flag here means that, when onResume calls this first, its initialized check
        // does not refresh orders a second time.
        AppConstants.initialized = false;
    }

    /**
     * Jumps to a page without animation; indexes follow the shops, order, mine order.
     */
    public void setCurrentPage(int index) {
        vp_home.setCurrentItem(index, false);
    }

    final void loadHome() {
        UserApi.checkActivity(this, new HomeActivityCallback(this));
    }


    private void loadUserCenter() {
        UserApi.checkLogin(new HomeStartupCallback(this));
    }


    /**
     * Reads a JSON object with "type" and "data" keys from the "payload" byte extra, using the
     * launch intent when intent is null. Returns true only when it started a screen.
     */
    boolean handlePayload(Intent intent) {
        boolean handled = false;

        if (intent == null)
        {
            intent = getIntent();
        }

        byte[] bytes = intent.getByteArrayExtra("payload");

        if (bytes != null)
        {
            // The bytes are decoded with the platform default charset.
            String payload = new String( bytes );

            try {
                JSONObject ret = new JSONObject( payload );
                // getString throws JSONException when a key is missing; that exception lands in
                // the empty catch, and the method returns false.
                String type = ret.getString( "type" );
                String data = ret.getString( "data" );

                if( type.equals( "order" ) )
                {
                    // Order payloads are ignored, and handled stays false, while the user is
                    // logged out.
                    if( AppConstants.loggedIn )   // 仅限于登录状态
                    {
                        Intent properIntent = new Intent(this, OrderDetailActivity.class );
                        properIntent.putExtra( "ORDERID", data );

                        startActivity( properIntent );

                        if( orderFragment != null )
                        {
                            orderFragment.refresh();
                        }

                        handled = true;
                    }
                }
                else if( type.equals( "url" ) )
                {
                    // data is parsed as a URI and opened by whatever browsable handler accepts
                    // ACTION_VIEW for it.
                    Intent properIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( data ) );        // url
                    properIntent.addCategory( Intent.CATEGORY_BROWSABLE );
                    startActivity( properIntent );
                    handled = true;
                }
                else if( type.equals( "shop" ) )
                {
                    // data is split on '-' into a shop id and an item index. For example, "s12-3"
                    // gives shop_id "s12" and index_item 3. Fees start at 0, and ShopActivity is
                    // started with request code 103.
                    String id = data.split("-")[0];
                    int index = Integer.parseInt( data.split("-")[1] );

                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", id);
                    bundle.putString("shop_name", "加载中......");
                    bundle.putInt("index_item", index);
                    bundle.putInt("fees", 0);

                    Intent properIntent = new Intent(this, ShopActivity.class);
                    properIntent.putExtras( bundle );
                    startActivityForResult( properIntent, 103);

                    handled = true;
                }
            }
            catch(JSONException e)
            {

            }
        }

        return handled;
    }
}
