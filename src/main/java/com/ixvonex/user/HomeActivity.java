/*
 * Hosts the app's three main pages (shop, orders, mine) in a ViewPager and routes back presses,
 * push payloads and login state to them. BaseActivity.onCreate calls findViews before loadData, so
 * setupPages can rely on viewPager existing when it builds the pages and adapter. On startup, a
 * stored uid triggers a login request whose reply goes to loginHandler; with no uid, a location
 * upload is sent on API levels above 10 and the pages are refreshed at once. loginState records
 * the login flag seen at the last refreshPages, and onResume refreshes the pages whenever
 * AppConfig.isLoggedIn no longer matches it. Payloads delivered through onNewIntent open order
 * detail, a browser or a shop screen.
 */
package com.ixvonex.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvonex.user.activity.BaseActivity;
import com.ixvonex.user.activity.GoToShopActivity;
import com.ixvonex.user.activity.OrderDetailActivity;
import com.ixvonex.user.base.BasePage;
import com.ixvonex.user.common.AppConfig;
import com.ixvonex.user.page.MinePage;
import com.ixvonex.user.page.OrderPage;
import com.ixvonex.user.page.ShopPage;
import com.ixvonex.user.util.HttpRequestTask;
import com.ixvonex.user.util.UserPrefs;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    private ViewPager viewPager;
    private OrderPage orderPage;
    private MinePage minePage;
    private List<BasePage> pages = new ArrayList<>();
    /**
     * Null until refreshPages first runs; afterwards it holds the AppConfig.isLoggedIn value the
     * pages were last refreshed with.
     */
    private Boolean loginState = null;

    /**
     * Receives the reply of the request started in uploadLocation.
     */
    Handler locationHandler = new LocationHandler(this);
    /**
     * Receives the reply of the login request started in fetchUserInfo.
     */
    Handler loginHandler = new LoginHandler(this);

    /**
     * Time of the last back press that showed the exit toast; starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackTime = 0;

    public static boolean resumeFlag = false;

    // 暴露控件
    ImageView shopIcon, orderIcon, mineIcon;

    private ShopPage shopPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void loadData() {
        setupPages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 101 is handled; it jumps straight to the order page (index 1, no
        // animation) and reloads it.
        switch (resultCode) {
            case 101:
                viewPager.setCurrentItem(1, false);
                orderPage.refresh();

                break;
            default:

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag;

        // Index 0 is shopPage, which gets the first chance to consume the key; other pages go
        // straight to the back handling.
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (!shopPage.handleKeyDown(keyCode, event)) {
                    flag = backEvent(keyCode, event);
                } else {
                    flag = true;
                }
                break;
            default:
                flag = backEvent(keyCode, event);
                break;
        }
        return flag;
    }

    /**
     * Two back presses within 2000 ms send the app to the home screen instead of finishing this
     * activity. Example: press at t=0 shows the toast and stores 0; a press at t=1500 gives 1500,
     * not above 2000, so the home intent is started; a press at t=2500 instead shows the toast
     * again and stores 2500.
     */
    private boolean backEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackTime) > 2000) {
                AppConfig.showToast(this, R.string.home_exit);
                lastBackTime = System.currentTimeMillis();
            } else {
                // 置于后台而不关闭
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            // Back is always consumed here; other keys fall through to the default handling.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handlePayload(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeFlag = false;

        // Catches logins and logouts made on other screens while this one was paused.
        if (loginState != AppConfig.isLoggedIn) {
            refreshPages();
        }

        MobclickAgent.onPageStart("HomeActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长

    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("HomeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // shopPage is created in setupPages, which runs from onCreate, so it exists by the time
        // the activity is destroyed.
        shopPage.destroy();
    }

    @Override
    protected void findViews() {

        viewPager = (ViewPager) findViewById(R.id.vp_content_home);

        shopIcon = (ImageView) findViewById(R.id.iv_shop_home);
        orderIcon = (ImageView) findViewById(R.id.iv_order_home);
        mineIcon = (ImageView) findViewById(R.id.iv_mine_home);

    }

    /**
     * Builds fresh page objects and swaps a new adapter onto the shared pages list; pages is
     * cleared first so a second call would not leave stale pages after the new ones.
     */
    private void setupPages() {

        shopPage = new ShopPage(this);
        orderPage = new OrderPage(this);
        minePage = new MinePage(this);

        pages.clear();

        // The order here fixes the indexes used by onKeyDown, select_click and onActivityResult: 0
        // shop, 1 order, 2 mine.
        pages.add(shopPage);
        pages.add(orderPage);
        pages.add(minePage);

        viewPager.setAdapter(new HomePagerAdapter(pages));

        // With a saved uid the pages are not refreshed here; the login reply in loginHandler
        // decides what happens next.
        if (!TextUtils.isEmpty(UserPrefs.getUid(this))) {
            showProgress("正在登录…");
            fetchUserInfo();
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                uploadLocation();
            }
            refreshPages();
        }

    }

    @Override
    protected void bindListeners() {
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Records the login state before refreshing so onResume compares against what the pages now
     * show.
     */
    final void refreshPages() {
        loginState = AppConfig.isLoggedIn;

        minePage.refresh();
        orderPage.refresh();
    }



    /**
     * Click handler for the bottom tabs; each tab layout id maps to the page index set up in
     * setupPages.
     */
    public void select_click(View v) {

        switch (v.getId()) {

            case R.id.ll_shop_home:
                selectPage(0);
                break;

            case R.id.ll_order_home:
                selectPage(1);
                break;

            case R.id.ll_mine_home:
                selectPage(2);
                break;

            default:

                break;
        }
    }

    public void selectPage(int flag) {

        // Passing false switches pages without the swipe animation.
        viewPager.setCurrentItem(flag, false);

    }

    final void uploadLocation() {
        JSONObject data = new JSONObject();
        try {
            data.put("uid", UserPrefs.getUserId(this));
            // Coordinates are sent only when both are non-zero; if either is 0 the request carries
            // just the uid.
            if (AppConfig.longitude != 0 && AppConfig.latitude != 0) {
                data.put("longitude", AppConfig.longitude);
                data.put("latitude", AppConfig.latitude);
            }
            // The request runs on its own thread and its reply is delivered to locationHandler.
            HttpRequestTask thread = new HttpRequestTask(AppConfig.locationUrl,
                    data, locationHandler);
            thread.start();
        } catch (Exception e) {

        }
    }

    private void fetchUserInfo() {

        JSONObject data = new JSONObject();
        try {
            // Sends the stored user token, server token and uid; the reply is handled by
            // loginHandler, which ends the progress started in setupPages.
            data.put("user_token", UserPrefs.getUserToken(this));
            data.put("server_token", UserPrefs.getServerToken(this));
            data.put("uid", UserPrefs.getUid(this));

            HttpRequestTask thread = new HttpRequestTask(AppConfig.loginUrl,
                    data, loginHandler);
            thread.start();
        } catch (Exception e) {

        }
    }

    /**
     * Reads a JSON payload with "type" and "data" from the "payload" byte extra and starts the
     * matching screen; returns true only when a screen was started.
     */
    private boolean handlePayload(Intent intent) {
        boolean flag = false;

        // A null intent falls back to the one that started the activity.
        if (intent == null) {
            intent = getIntent();
        }

        byte[] payload = intent.getByteArrayExtra("payload");
        if (payload != null) {
            // Bytes are decoded with the platform default charset.
            String ps = new String(payload);

            try {
                JSONObject obj = new JSONObject(ps);
                String type = obj.getString("type");
                String data = obj.getString("data");

                if (type.equals("order")) {

                    // Order payloads are ignored while logged out; flag then stays false.
                    if (AppConfig.isLoggedIn) {
                        // 唤醒OrderDetailActivity
                        Intent oIntent = new Intent(HomeActivity.this,
                                OrderDetailActivity.class);
                        oIntent.putExtra("ORDERID", data);
                        startActivity(oIntent);
                        overridePendingTransition(R.anim.slide_right_in,
                                R.anim.stay);
                        flag = true;
                        // orderPage may still be null if this runs before setupPages.
                        if (orderPage != null) {
                            orderPage.refresh();
                        }
                    }

                } else if (type.equals("url")) {
                    // 使用浏览器打开url
                    Intent uIntent = new Intent("android.intent.action.VIEW");
                    Uri uri = Uri.parse(data);
                    uIntent.setData(uri);
                    startActivity(uIntent);
                    flag = true;
                } else if (type.equals("shop")) {

                    // 跳转店铺页
                    String id = data.split("-")[0];
                    int tabIndex = Integer.parseInt(data.split("-")[1]);

                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", id);
                    // A placeholder name is shown and the fees default to 0 until the shop screen
                    // loads real values.
                    bundle.putString("shop_name", "加载中......");
                    bundle.putInt("index_item", tabIndex);
                    bundle.putInt("fees", 0);

                    Intent sIntent = new Intent(HomeActivity.this,
                            GoToShopActivity.class);

                    sIntent.putExtras(bundle);
                    // Started with request code 101 so this activity gets its result in
                    // onActivityResult.
                    startActivityForResult(sIntent, 101);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.stay);
                    flag = true;
                }
            } catch (JSONException e) {

            }
        }

        return flag;
    }

    /**
     * Serves the page objects' content views to the ViewPager; it keeps the same list that
     * setupPages fills.
     */
    private class HomePagerAdapter extends PagerAdapter {

        public List<BasePage> pageViews;

        public HomePagerAdapter(List<BasePage> pages) {
            pageViews = pages;
        }

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position).getContentView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page's view is added and also returned as the item key, which is why
            // isViewFromObject only needs to compare identity.
            container.addView(pageViews.get(position).getContentView(), 0);
            return pageViews.get(position).getContentView();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
