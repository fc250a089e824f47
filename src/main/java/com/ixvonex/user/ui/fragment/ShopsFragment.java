/*
 * Shows the home list of shops for the user's area and keeps a per-shop cart alive across screens.
 * loadData checks the network, then either asks the AMap proxy for a location fix or goes straight
 * to loadShops with coordinates already known. Area and shop-list results come back through
 * callback classes. onLocationSelected then fetches the shop list and buildings for the area, and
 * the data in shopContainer drives the shop views, ad carousel and activity images. Cart items are
 * saved per featured shop in MainApp's cart map whenever the featured shop may change, and read
 * back by refreshShopView and restoreCart. Four panels (locating, load error, no school, content)
 * are switched as a set by the show methods.
 */
package com.ixvonex.user.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.ixvonex.user.R;
import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.app.MainApp;
import com.ixvonex.user.base.BaseFragment;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.AreaList;
import com.ixvonex.user.domain.CartItem;
import com.ixvonex.user.domain.Location;
import com.ixvonex.user.domain.Shop;
import com.ixvonex.user.domain.ShopList;
import com.ixvonex.user.domain.container.ShopListContainer;
import com.ixvonex.user.ui.activity.ActActivity;
import com.ixvonex.user.ui.activity.ChangeLocationActivity;
import com.ixvonex.user.ui.activity.ChooseProvinceCityActivity;
import com.ixvonex.user.ui.activity.HomeActivity;
import com.ixvonex.user.ui.activity.LoginActivity;
import com.ixvonex.user.ui.activity.MxdWebViewActivity;
import com.ixvonex.user.ui.activity.ShopActivity;
import com.ixvonex.user.ui.activity.ShopListActivity;
import com.ixvonex.user.ui.activity.WebViewActivity;
import com.ixvonex.user.ui.view.common.CommonPopupWindow;
import com.ixvonex.user.ui.view.MyViewPager;
import com.ixvonex.user.ui.view.common.ViewPagerScroller;
import com.ixvonex.user.ui.view.home.CartView;
import com.ixvonex.user.ui.view.home.FeaturedGuideLayout;
import com.ixvonex.user.ui.view.home.FeaturedItemView;
import com.ixvonex.user.ui.view.home.ShopEntryView;
import com.ixvonex.user.ui.view.home.ShopItemDirectView;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshScrollView;
import com.ixvonex.user.util.ClickFilter;
import com.ixvonex.user.util.ImageLoader;
import com.ixvonex.user.util.UiUtil;
import com.ixvonex.user.util.UserPrefs;

import java.lang.reflect.Field;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 首页商铺列表
 */
public class ShopsFragment extends BaseFragment implements View.OnClickListener,
        AMapLocationListener, MainApp.MessageListener {

    @Bind(R.id.tv_title)
    TextView             tv_title;
    @Bind(R.id.tv_msg_loaderr_newShopPager)
    TextView             tv_msg_loaderr;
    @Bind(R.id.rl_loaderr_newShopPager)
    RelativeLayout       rl_loaderr;
    @Bind(R.id.rl_locationing)
    RelativeLayout       rl_locationing;
    @Bind(R.id.rl_noschool_newShopPager)
    RelativeLayout       rl_noschool;
    @Bind(R.id.btn_joinus)
    Button               btn_joinus;
    @Bind(R.id.ll_title_bg)
    LinearLayout         ll_title_bg;
    @Bind(R.id.rl_title_shadow)
    RelativeLayout       rl_title_shadow;
    @Bind(R.id.iv_index)
    ImageView            iv_index;
    /**
     * scrollView is this view's inner refreshable view, taken in initViews. The state panels
     * toggle that inner view, not this wrapper.
     */
    @Bind(R.id.sv_getShopList_newShopPager)
    PullToRefreshScrollView prsv_getShopList;
    /**
     * The private scroller of this pager is replaced through reflection in showAds.
     */
    @Bind(R.id.vp_ads_childitem_ads)
    MyViewPager            vp_ads;
    @Bind(R.id.field_notice)
    LinearLayout           field_notice;
    @Bind(R.id.tv_notice_detail)
    TextView               tv_notice_detail;
    @Bind(R.id.rl_bg_shop)
    RelativeLayout         rl_bg_shop;
    /**
     * 轮播图指示器
     */
    @Bind(R.id.ll_pointgroup_childitem_ads)
    LinearLayout         ll_pointgroup;

    /**
     * 商店列表
     */
    @Bind(R.id.ll_addshop_newShopPager)
    LinearLayout         ll_addshop;

    /**
     * 显示更多商店
     */
    @Bind(R.id.ll_showMoreShop_newShopPager)
    RelativeLayout       ll_showMoreShop;
    @Bind(R.id.iv_showMoreShop_newShopPager)
    ImageView            iv_showMoreShop;

    /**
     * 活动
     */
    @Bind(R.id.ll_acts)
    LinearLayout         ll_acts;
    @Bind(R.id.iv_acts1_childitem_acts)
    ImageView            iv_acts1;
    @Bind(R.id.iv_acts2_childitem_acts)
    ImageView            iv_acts2;
    @Bind(R.id.iv_acts3_childitem_acts)
    ImageView            iv_acts3;

    /**
     * 引导区域
     */
    @Bind(R.id.iv_area_none)
    ImageView            iv_area_none;

    /**
     * 底部进店入口
     */
    @Bind(R.id.tv_shop_bottom_entry)
    TextView             tv_shop_bottom_entry;

    @Bind(R.id.rl_no_area)
    RelativeLayout       rl_no_area;
    @Bind(R.id.tv_manual_choose)
    TextView             tv_manual_choose;

    /**
     * 购物车
     */
    @Bind(R.id.cv_cart)
    CartView cv_cart;

    /**
     * 其他成员
     */
    private ScrollView               scrollView;
    /**
     * A new instance is made on every showAds call that has ads, and is then set into the pager's
     * scroller field.
     */
    private ViewPagerScroller      viewPagerScroller;
    /**
     * Rebuilt on every tap of the notice row, so the popup always shows the current noticeText.
     */
    private CommonPopupWindow      noticePopup;

    /**
     * 0.0 means "no position": loadData requests a location fix when either coordinate equals 0.
     * initViews copies in the global coordinates from AppConstants.
     */
    private Double                        latitude     = 0.0d;
    private Double                        longitude    = 0.0d;
    /**
     * The pattern gives month-day hour:minute. For example, 14:05 on the third of March reads
     * "03-03 14:05" in the refresh label.
     */
    private static final SimpleDateFormat dateFormat   = new SimpleDateFormat("MM-dd HH:mm",
                                                               Locale.getDefault());

    /**
     * -1 means no indicator dot is highlighted yet, so selectAdPoint skips dimming a previous dot.
     */
    private int                           currentAdIndex        = -1;
    /**
     * Flips between 0 and 1 on each tap of the show-more row, which also swaps the arrow drawable.
     * onLocationSelected resets it to 0.
     */
    private int                           moreShopState         = 0;
    /**
     * Non-null only while a location request is running. stopLocation destroys it and sets it to
     * null.
     */
    LocationManagerProxy                  locationManager;
    /**
     * Decides what a tap on the title does: open the change-location screen when true, otherwise
     * retry loadData. loadData resets it to false.
     */
    boolean                               hasArea                  = false;
    /**
     * The empty string means there is no notice. onClick opens the popup only when this is
     * non-empty, and setNotice keeps it in step with the notice row's visibility.
     */
    private String                        noticeText    = "";

    /**
     * 是否处理活动和广告的点击
     */
    boolean                           clickEnabled;
    /**
     * Supplies the area id and name to every shop launch. startShopActivity, openShopAt and
     * handleActClick dereference it, so it must be set before any of them runs.
     */
    Location  area;
    /**
     * Stays null until the first online loadData. Methods that read shop data from it need it to
     * be set.
     */
    ShopListContainer shopContainer;
    ShopList          shopList;
    AreaList          areaList;
    /**
     * Created once on first use. Message 99 drives the ad auto-scroll, and showAds removes any
     * pending 99 before sending a new one.
     */
    Handler           adsHandler;
    List<String>      adImageUrls;
    /**
     * The key under which the cart was last saved to MainApp's cart map. restoreCart reads the
     * cart back under this same key.
     */
    private String                        featuredShopId           = "";


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initViews() {
        HomeActivity.resumeGuard = false;
        latitude = AppConstants.latitude;
        longitude = AppConstants.longitude;
        scrollView = prsv_getShopList.getRefreshableView();
        scrollView.setVisibility(View.GONE);
        prsv_getShopList.setPullLoadEnabled(true);// 上拉加载开启
        prsv_getShopList.setScrollLoadEnabled(false);// 滑动加载屏蔽
        prsv_getShopList.setLastUpdatedLabel(getUpdateTimeText());

        // 初始化购物车
        setupCart();
    }

    @Override
    public void loadData() {
        ll_title_bg.setVisibility(View.VISIBLE);
        rl_no_area.setVisibility(View.GONE);
        clickEnabled = false;
        hasArea = false;
        AppConstants.defaultText = "空";
        tv_title.setText("定位中…");
        showLocating();
        // isNetworkAvailable returns false for a null context, so a fragment that is not attached
        // takes the offline path.
        if (!isNetworkAvailable(activity)) {
            tv_title.setText("联网失败，点击重试");
            showLoadError("网络连接失败");
            activity.dismissLoading();
        } else {
            if (latitude == 0 || longitude == 0) {
                // 若全局经纬度无数据，则直接用定位获取市和经纬度
                tv_title.setText("定位中…");
                locationManager = LocationManagerProxy.getInstance(activity);
                locationManager.setGpsEnable(true);
                locationManager.requestLocationData(
                        "lbs", 5 * 1000, 15, this);
                UiUtil.postDelayed(new ShopsLocationRunnable(this), 5 * 1000);
            } else {
                loadShops();
            }

            // Created only on the online path, after loadShops is started and the cart is saved
            // under the featured shop it belongs to. Offline, shopContainer keeps its previous
            // value, which is null on the first load.
            saveCartItems();
            shopContainer = new ShopListContainer();
        }
    }

    private void setupCart() {
        // Registers for MainApp messages, and onDestroy unregisters. The limit is screen height
        // minus status bar minus 100 dp. For example, with a 1920 px screen, a 72 px status bar
        // and 3x density, the limit is 1920 − 72 − 300 = 1548 px.
        MainApp.addListener(this);
        int marginLimit = UiUtil.getScreenHeight() - UiUtil.getStatusBarHeight() - UiUtil.dp2px(100);
        cv_cart.setTopMarginLimit(marginLimit);
        cv_cart.setOnClickListener(new ShopsCartListener(this));
        cv_cart.getViewTreeObserver().addOnGlobalLayoutListener(new CartLayoutListener(this, marginLimit));
    }

    void openCategory(int category_index) {
        // Maps a guide position to a category id, then opens the featured shop with that category
        // passed as the recommended one.
        String categoryId = shopContainer.getCategoryID(category_index);
        openFeaturedShop(categoryId);
    }

    final void openShop() {
        // Passing null leaves the recommend_category extra off the intent.
        openFeaturedShop(null);
    }

    private void saveCartItems() {
        // Saves the cart under the featured shop's id before the cart's owner can change. An empty
        // cart removes the entry. Otherwise a copy replaces the entry and the view is cleared, so
        // the same items are not shown under another shop. Does nothing when there is no container
        // or it holds no shops.
        if (shopContainer != null && shopContainer.getShopLength() > 0) {
            featuredShopId = shopContainer.getShopId(shopContainer.getFeaturedShopIndex());
            if (cv_cart.getCartItems().size() <= 0) {
                MainApp.getCartItemMap().remove(featuredShopId);
            } else {
                ArrayList<CartItem> list = new ArrayList<>();
                list.addAll(cv_cart.getCartItems());
                MainApp.getCartItemMap().remove(featuredShopId);
                MainApp.getCartItemMap().put(featuredShopId, list);
                cv_cart.clearItems();
            }
        }
    }

    void openFeaturedShop(String category) {
        // Reads the featured shop's id, trigger price and send fee, then saves the cart, so the
        // map holds the current items before the shop screen opens.
        int index = shopContainer.getFeaturedShopIndex();
        String sid = shopContainer.getShopId(index);
        int thresh = shopContainer.getShopTrigerPrice(index);
        int sendfee = shopContainer.getShopSendFees(index);
        saveCartItems();
        startShopActivity(sid, thresh, sendfee, category);
    }

    private void startShopActivity(String sid, int thresh, int sendfee, String category) {
        // Launched without a result, unlike openShopAt and handleActClick, which use request code
        // 113 on the activity.
        Intent intent = new Intent(activity, ShopActivity.class);
        Bundle data = new Bundle();
        data.putString("shop_id", sid);
        data.putString("area_id", area._id);
        data.putString("area_name", area.name);
        data.putInt("triger_price", thresh);
        data.putInt("send_fees", sendfee);
        if (category != null) {
            data.putString("recommend_category", category);
        }
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * 重新读取缓存的购物车
     */
    public void restoreCart() {
        // Loads whatever is stored under featuredShopId, which may be nothing if the cart was
        // emptied. refreshIfNeeded then redraws only for franchise-type areas.
        cv_cart.setCartItems(MainApp.getCartItemMap().get(featuredShopId));
        refreshIfNeeded();
    }

    @Override
    protected void initData() {
        ll_title_bg.setOnClickListener(this);
        btn_joinus.setOnClickListener(this);
        tv_shop_bottom_entry.setOnClickListener(this);
        prsv_getShopList.setOnRefreshListener(new ShopsRefreshListener(this));
        ll_showMoreShop.setOnClickListener(this);
        iv_acts1.setOnClickListener(this);
        iv_acts2.setOnClickListener(this);
        iv_acts3.setOnClickListener(this);
        vp_ads.addOnPageChangeListener(new ShopsPageChangeListener(this));
        field_notice.setOnClickListener(this);
        prsv_getShopList.setOnScrollChangedListener(new ShopsScrollListener(this));
        prsv_getShopList.setOnStateChangedListener(new ShopsScrollVisibilityListener(this));
        tv_manual_choose.setOnClickListener(this);
    }

    /**
     * 设置滑动时候渐变的属性
     */
    float getScrollAlpha(int scrollY) {
        // Maps scroll offset to an alpha value, linear over 0–450 px and clamped to 0..1. For
        // example, 225 gives 0.5, 900 gives 1 and -30 gives 0.
        if (scrollY < 0) {
            scrollY = 0;
        }
        float alpha = scrollY * 1.0f / (450);
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 1) {
            alpha = 1;
        }
        return alpha;
    }

    @Override
    public void onClick(View v) {
        // ClickFilter drops taps that follow another too quickly, so double taps do not open two
        // screens.
        if (ClickFilter.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_title_bg:
                if (hasArea)
                    startChangeLocation();
                else
                    loadData();
                break;
            case R.id.btn_joinus:
                WebViewActivity.startWebView(activity, "http://join.example/wx2.html?channel=user", "加入蓝鲸");
                break;
            case R.id.field_notice:
                if (!noticeText.equals("")) {
                    showNoticePopup();
                }
                break;
            case R.id.ll_showMoreShop_newShopPager:
                // Toggles the arrow between its up and down drawables, then rebuilds the list.
                if (moreShopState == 0) {
                    moreShopState = 1;
                    iv_showMoreShop.setBackgroundResource(R.drawable.btn_sju);
                } else {
                    moreShopState = 0;
                    iv_showMoreShop.setBackgroundResource(R.drawable.btn_sjd);
                }
                refreshShopList();
                break;
            case R.id.tv_shop_bottom_entry:
                openShop();
                break;
            case R.id.iv_acts1_childitem_acts:
                // The three activity images play an animation first. ShopsAnimationListener
                // receives the slot index and a tag, and the second slot passes "csyy" instead of
                // "acts".
                playClickAnim(v, 0, "acts");

                break;
            case R.id.iv_acts2_childitem_acts:

                playClickAnim(v, 1, "csyy");

                break;
            case R.id.iv_acts3_childitem_acts:
                playClickAnim(v, 2, "acts");
                break;
            case R.id.tv_manual_choose:
                Intent chooseLocationIntent = new Intent(activity, ChooseProvinceCityActivity.class);
                chooseLocationIntent.putExtra("SHOW_LOCATE_CURRENT", true);
                // Uses the fragment's own startActivityForResult, so the 1001 result comes back to
                // this fragment. The other launches go through the activity with codes 113, 114
                // and 115.
                startActivityForResult(chooseLocationIntent, 1001);
                break;
            default:
                break;
        }
    }

    /**
     * 显示公告弹窗
     */
    private void showNoticePopup() {
        // A fresh 320×240 popup anchored on rl_bg_shop with 0.5 dim. The local tv_notice_detail
        // shadows the field and belongs to the popup's content.
        noticePopup = new CommonPopupWindow.PopupBuilder(activity, rl_bg_shop).setWidth(320).setHeight(240)
                .setLayoutRes(R.layout.popupwindow_notice).setDimAmount(0.5f)
                .setBackground(new ColorDrawable(Color.TRANSPARENT)).build();
        TextView tv_notice_detail = (TextView) noticePopup.getContent().findViewById(R.id.tv_notice_detail);
        tv_notice_detail.setText(noticeText);
        noticePopup.showWithDim();
    }

    @Override
    public void onDestroy() {
        // Stops any running location request and unregisters from MainApp messages, so no
        // callbacks reach this fragment after it is destroyed.
        super.onDestroy();
        stopLocation();
        MainApp.removeListener(this);
    }

    /**
     * 更换位置
     */
    private void startChangeLocation() {
        Intent intent = new Intent(activity, ChangeLocationActivity.class);
        activity.startActivityForResult(intent, 114);
    }

    /**
     * 显示广告项View
     */
    void showAds(ShopListContainer container) {
        // With zero ads, nothing changes and any previous pager stays as it was. Otherwise the
        // method clears the pending auto-scroll message, rebuilds one dot per ad, highlights dot
        // 0, installs a new adapter and scroller, and restarts the 5 second timer.
        int adslen = container.getAdsLength();
        if (adslen != 0) {
            if (adsHandler != null) {
                adsHandler.removeMessages(99);
            }
            adImageUrls = new ArrayList<String>();
            ll_pointgroup.removeAllViews();
            for (int i = 0; i < adslen; i++) {
                adImageUrls.add(container.getAdsImgID(i));
                ImageView imagepoint = new ImageView(activity);
                imagepoint.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imagepoint.setImageResource(R.drawable.point_bg);
                imagepoint.setEnabled(false);
                ll_pointgroup.addView(imagepoint, UiUtil.dp2px(12.5f), UiUtil.dp2px(5f));
            }
            currentAdIndex = -1;// 初始化当前点
            selectAdPoint(0);
            vp_ads.setAdapter(new AdsAdapter());
            try {
                // Reaches the private mScroller field of the support ViewPager. On failure the
                // stack trace is printed and the pager keeps its default scroller.
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                viewPagerScroller = new ViewPagerScroller(vp_ads.getContext(), new LinearInterpolator());
                field.set(vp_ads, viewPagerScroller);
                // 反射机制，修改属性值
            } catch (Exception e) {
                e.printStackTrace();
            }
            vp_ads.setOnClickListener(new ShopsAdsClickListener(this));

            if (adsHandler == null) adsHandler = new AdsAutoScrollHandler(this);
            adsHandler.sendEmptyMessageDelayed(99, 5000);// 延时5秒发送
        }
    }

    /**
     * Reports Integer.MAX_VALUE pages so paging appears endless, and maps each position back onto
     * the ad list by modulo. For example, with 3 ads, position 7 shows image 7 % 3 = 1. showAds
     * installs it only when there is at least one ad, so the modulo never divides by zero.
     */
    class AdsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(activity);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imgid = adImageUrls.get(position % adImageUrls.size());
            ImageLoader.displayImage(ImageLoader.getImageUrl(imgid), image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * @description 当前选中的点的index
     */
    void selectAdPoint(int index) {
        // Dims the previous dot to 5 dp tall and highlights the new one at 7 dp. Width is 2.5
        // times the height, giving 12.5×5 dp and 17.5×7 dp, which matches the size given in
        // showAds. index must be below the dot count.
        if (currentAdIndex != -1) styleAdPoint(currentAdIndex, false, 5);
        styleAdPoint(index, true, 7);
        currentAdIndex = index;
    }

    private void styleAdPoint(int index, boolean enabled, int newHeight) {
        ll_pointgroup.getChildAt(index).setEnabled(enabled);
        // 为了重新布局，取出Layoutparams后再重新设定
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_pointgroup.getChildAt(index)
                .getLayoutParams();
        params.height = UiUtil.dp2px(newHeight);
        params.width = UiUtil.dp2px(newHeight * 2.5f);
        ll_pointgroup.getChildAt(index).setLayoutParams(params);
    }

    /**
     * 获取上次刷新数据时间文字
     */
    private String getUpdateTimeText() {
        // java.sql.Date extends java.util.Date, so the shared formatter accepts it.
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 显示补充商家中View
     */
    private void showNoShopView() {
        // Also hides the bottom entry. The placeholder is made neither focusable nor clickable.
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ll_addshop.addView(linearLayout);
        tv_shop_bottom_entry.setVisibility(View.GONE);
        View nofieldView = View.inflate(activity, R.layout.newpage_item_shop_noshop, null);
        linearLayout.addView(nofieldView, UiUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        nofieldView.setFocusable(false);
        nofieldView.setClickable(false);
    }

    private void showFeaturedLayout() {
        View featuredView = View.inflate(activity, R.layout.home_boss_featured_layout, null);
        ll_addshop.addView(featuredView, UiUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMessage(String message) {
        refreshIfNeeded();
    }

    final void refreshShopList() {
        // Rebuilds one ShopItemDirectView per shop, each with a listener bound to its index. An
        // empty container gets the placeholder instead.
        ll_addshop.removeAllViews();
        ll_showMoreShop.setVisibility(View.GONE);
        if (shopContainer.getShopLength() == 0) {
            showNoShopView();
        } else {
            for (int i = 0; i < shopContainer.getShopLength(); i++) {
                ShopItemDirectView shopItemView = new ShopItemDirectView(activity, shopContainer.getShops().get(i));
                shopItemView.setOnAnimClickListener(new ShopsItemDirectListener(this, i));
                ll_addshop.addView(shopItemView);
            }
        }
    }

    private void showClosedShop() {
        LinearLayout layout = new LinearLayout(activity);
        ll_addshop.addView(layout);

        View closedView = View.inflate(activity, R.layout.home_shop_closed, null);
        layout.addView(closedView, UiUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView timeTv = (TextView) closedView.findViewById(R.id.tv_business_time);
        int featuredIndex = shopContainer.getFeaturedShopIndex();
        // Shows the featured shop's opening time on the closed panel.
        timeTv.setText(shopContainer.getShopOpenTime(featuredIndex));
    }

    private void showShopEntry() {
        ShopEntryView entryView = new ShopEntryView(activity);
        ll_addshop.addView(entryView);
        int featuredIndex = shopContainer.getFeaturedShopIndex();
        entryView.setShopName(shopContainer.getShopName(featuredIndex));
        // With exactly one shop there are no others to list, so the more-shop link is hidden.
        if (shopContainer.getShopLength() == 1) {
            entryView.hideMoreShop();
        }
        entryView.setOnClickListener(new ShopsEntryListener(this));
    }

    final void openShopList() {
        // Passes every shop except the featured one as a parcelable list.
        Intent intent = new Intent(activity, ShopListActivity.class);
        Bundle data = new Bundle();
        ArrayList<Shop> otherShops = buildOtherShops();
        data.putParcelableArrayList("shops", otherShops);
        intent.putExtras(data);
        startActivity(intent);
    }

    private ArrayList<Shop> buildOtherShops() {
        // Copies every shop except the featured index. For example, with 4 shops and featured
        // index 1, the result holds shops 0, 2 and 3.
        ArrayList<Shop> result = new ArrayList<Shop>();
        for (int i = 0; i < shopContainer.getShopLength(); i++) {
            if (i == shopContainer.getFeaturedShopIndex()) continue;
            Shop shop = new Shop();
            shop.setId(shopContainer.getShopId(i));
            shop.setName(shopContainer.getShopName(i));
            shop.setDesc(shopContainer.getShopDesc(i));
            shop.setOpen(shopContainer.getShopIsOpen(i));
            shop.setTrigerPrice(shopContainer.getShopTrigerPrice(i));
            shop.setSendFees(shopContainer.getShopSendFees(i));
            shop.setImageId(shopContainer.getShopImgID(i));
            result.add(shop);
        }
        return result;
    }

    private void showFeaturedGuide() {
        int featuredCategoryNum = shopContainer.getFeaturedCategoryNum();
        // The category guide appears only when there are at least 2 featured categories.
        if (featuredCategoryNum >= 2) {
            FeaturedGuideLayout guideLayout = new FeaturedGuideLayout(activity);
            ll_addshop.addView(guideLayout);
            guideLayout.setData(shopContainer.getFeaturedCategoryList());
            guideLayout.setOnViewClickListener(new ShopsFeaturedGuideListener(this));
        }
    }

    final void refreshShopView() {
        // The cart is loaded for the featured shop before the items are built, because each
        // FeaturedItemView is handed cv_cart. The local featuredShopId shadows the field, so the
        // field keeps the id that was last saved.
        ll_acts.setVisibility(View.GONE);
        ll_addshop.removeAllViews();
        ll_showMoreShop.setVisibility(View.GONE);
        if (shopContainer.getShopLength() > 0) {
            String featuredShopId = shopContainer.getShopId(shopContainer.getFeaturedShopIndex());
            cv_cart.setCartItems(MainApp.getCartItemMap().get(featuredShopId));

            updateBottomEntry();
            showShopEntry();
            showFeaturedGuide();
            showFeaturedItems();
        } else {
            showNoShopView();
        }
    }

    private void showFeaturedItems() {
        // A closed featured shop shows its hours and hides the cart. An open shop with a null item
        // list adds nothing here.
        if (!shopContainer.getShopIsOpen(shopContainer.getFeaturedShopIndex())) {
            showClosedShop();
            cv_cart.hide();
        } else {
            List<ShopList.FeaturedItems> featuredItemList = shopContainer.getFeaturedItemList();
            if (featuredItemList != null) {
                showFeaturedLayout();
                for (int i = 0; i < featuredItemList.size(); i++) {
                    LinearLayout layout = new LinearLayout(activity);
                    ll_addshop.addView(layout);
                    FeaturedItemView itemView = new FeaturedItemView(activity, featuredItemList.get(i));
                    itemView.setShopId(shopContainer.getShopId(shopContainer.getFeaturedShopIndex()));
                    itemView.setCart(cv_cart);
                    itemView.setShopIsOpen(shopContainer.getShopIsOpen(shopContainer.getFeaturedShopIndex()));
                    layout.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    private void updateBottomEntry() {
        // 8 dp margin when featured items are shown. Without items, the margin is 50 dp when more
        // than one category exists (where the guide appears at 2 or more), otherwise 120 dp.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_shop_bottom_entry.getLayoutParams();
        tv_shop_bottom_entry.setVisibility(View.VISIBLE);
        if (shopContainer.getFeaturedItemList() != null) {
            tv_shop_bottom_entry.setText("进店随便看看");
            params.topMargin = UiUtil.dp2px(8);
        } else {
            tv_shop_bottom_entry.setText("查看更多商品");
            if (shopContainer.getFeaturedCategoryNum() > 1) {
                params.topMargin = UiUtil.dp2px(50);
            } else {
                params.topMargin = UiUtil.dp2px(120);
            }
        }
        tv_shop_bottom_entry.setLayoutParams(params);
    }

    private void refreshIfNeeded() {
        // Redraws only when the area's property text equals one of two franchise labels. A null
        // area skips the redraw, but area.property must be non-null.
        if (area != null
                && (area.property.text.equals("快店加盟") || area.property.text.equals("Q店加盟"))) {
            refreshShopView();
        }
    }

    /**
     * @description 显示活动
     */
    void showActs(ShopListContainer container) {
        // Only entries 0 and 2 load images, into the first and third slots, and the middle slot is
        // left untouched here. refreshShopView hides ll_acts, so this shows it again only when
        // called after that.
        if (container.getActsLength() != 0) {
            ll_acts.setVisibility(View.VISIBLE);
            for (int i = 0; i < container.getActsLength(); i++) {
                if (i == 0) {
                    String image_url = ImageLoader.getImageUrl(container.getActsImgID(i));
                    ImageLoader.displayImage(image_url, iv_acts1);
                }
                if (i == 2) {
                    String image_url = ImageLoader.getImageUrl(container.getActsImgID(i));
                    ImageLoader.displayImage(image_url, iv_acts3);
                }
            }
        }
    }

    /**
     * @description 打开指定店铺
     */
    void openShopAt(ShopListContainer container, int index_shop) {
        // resumeGuard blocks a second launch until it is cleared. The cart is saved first, and
        // this intent carries no send_fees extra.
        if (!HomeActivity.resumeGuard) {
            HomeActivity.resumeGuard = true;
            saveCartItems();
            Intent intent = new Intent(activity, ShopActivity.class);
            Bundle data = new Bundle();
            data.putString("shop_id", container.getShopId(index_shop));
            data.putInt("triger_price", container.getShopTrigerPrice(index_shop));
            data.putString("area_id", area._id);
            data.putString("area_name", area.name);
            intent.putExtras(data);
            activity.startActivityForResult(intent, 113);
        }
    }

    private void playClickAnim(View v, int index_item, String which) {
        // The tapped action runs from ShopsAnimationListener, not directly from onClick.
        Animation zoomoutAnim = AnimationUtils.loadAnimation(activity, R.anim.shop_click_anim);
        zoomoutAnim.setAnimationListener(new ShopsAnimationListener(this, index_item, which));
        v.startAnimation(zoomoutAnim);
    }

    public void handleResult(Intent data) {
        // Replays an act click from an intent's index and which extras, such as those
        // handleActClick puts on the login intent.
        int index = data.getIntExtra("index", -1);
        String which = data.getStringExtra("which");
        if (index > 0 && !which.isEmpty()) handleActClick(index, which);
    }

    public void handleActClick(int index, String which) {
        // "acts" and "ads" read the type, target id and item index from the container at index.
        // "nnb" and "csyy" open a web page with the user id appended, or open login first, passing
        // index and which so the click can be replayed. Any other tag returns without acting.
        if (clickEnabled) {
            String actsType = "";
            String actsDataID = "";
            int actsIndexItem = 0;
            if (which.equals("acts")) {
                actsType = shopContainer.getActsType(index);
                actsDataID = shopContainer.getActsDataID(index);
                actsIndexItem = shopContainer.getActsIndexItem(index);
            } else if (which.equals("ads")) {
                actsType = shopContainer.getAdsType(index);
                actsDataID = shopContainer.getAdsDataID(index);
                actsIndexItem = shopContainer.getAdsIndexItem(index);
            } else if ("nnb".equals(which)) {
                /**
                 * 判断是否跳登录页
                 */
                if (!AppConstants.loggedIn) {
                    Intent toLogin = new Intent(activity, LoginActivity.class);
                    toLogin.putExtra("index", index);
                    toLogin.putExtra("which", which);
                    activity.startActivityForResult(toLogin, 115);
                } else {
                    StringBuilder url = new StringBuilder(ApiUrls.NONOBANK_MXDSX_URL);
                    url.append(UserPrefs.getUserId());
                    MxdWebViewActivity.startWebView(activity, url.toString(), "名校贷");
                }
                return;
            } else if ("csyy".equals(which)) {
                if (!AppConstants.loggedIn) {
                    Intent toLogin = new Intent(activity, LoginActivity.class);
                    toLogin.putExtra("index", index);
                    toLogin.putExtra("which", which);
                    activity.startActivityForResult(toLogin, 115);
                } else {
                    StringBuilder url = new StringBuilder(ApiUrls.NONOBANK_CSYY_URL);
                    url.append(UserPrefs.getUserId());
                    MxdWebViewActivity.startWebView(activity, url.toString(), "财神爷爷");
                }
                return;
            } else {
                return;
            }
            if (actsType.equals("shop")) {
                if (!HomeActivity.resumeGuard) {
                    HomeActivity.resumeGuard = true;
                    Intent intent = new Intent(activity, ShopActivity.class);
                    Bundle data = new Bundle();
                    data.putString("shop_id", actsDataID);
                    data.putInt("index_item", actsIndexItem);
                    data.putString("area_id", area._id);
                    data.putString("area_name", area.name);
                    intent.putExtras(data);
                    activity.startActivityForResult(intent, 113);
                }
            } else if (actsType.equals("web")) {
                // GINGERBREAD_MR1 is API 10, so web acts open only on API 11 and above.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    if (!HomeActivity.resumeGuard) {
                        HomeActivity.resumeGuard = true;
                        ActActivity.launch(activity, actsDataID);
                    }
                }
            } else if (actsType.equals("none")) {

            }
        }

    }

    /**
     * 判断当前网络是否连接成功并可用
     *
     * @return true可用,false不可用
     */
    public boolean isNetworkAvailable(Context context) {
        // A null context or no active network both count as unavailable.
        if (context == null) return false;

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    // 加载商铺信息
    public void loadShops() {
        // 获取某一经纬度下的地区名及id
        UserApi.postLocationWithDivision(longitude, latitude, null, new ShopsAreaCallback(this));

    }

    public void onLocationSelected(Location selectedLocation) {
        // A null argument keeps the previous area, so area must already be set in that case. The
        // cart is saved under the old featured shop before the new list is fetched. The global
        // buildings are cleared so stale data is not used before ShopsBuildingCallback runs.
        rl_no_area.setVisibility(View.GONE);
        if (selectedLocation != null) {
            area = selectedLocation;
        }
        moreShopState = 0;
        iv_showMoreShop.setBackgroundResource(R.drawable.btn_sjd);
        saveCartItems();
        UserApi.fetchShopList(area._id, new ShopsListCallback(this));

        AppConstants.buildings = null;
        UserApi.fetchBuildings(area._id, new ShopsBuildingCallback(this));
    }

    public void setNotice(String noticeString) {
        // Null or empty text hides the notice row and stores the empty string.
        if (TextUtils.isEmpty(noticeString)) {
            field_notice.setVisibility(View.GONE);
            noticeText = "";
        } else {
            field_notice.setVisibility(View.VISIBLE);
            noticeText = noticeString;
        }
        tv_notice_detail.setText(noticeText);
    }

    void saveFirstShopId(ShopList areadata) {
        // Stores the first shop's id. Nothing is stored for null data or an empty list.
        if (areadata != null) {
            List<ShopList.Shops> shops = areadata.shops;
            if (shops != null && shops.size() > 0) {
                UserPrefs.setShopId(shops.get(0)._id);
            }
        }
    }

    void showLoadError(String errorMSG) {
        // Each of these show methods sets all four panels, so exactly one of them ends up visible.
        tv_msg_loaderr.setText(errorMSG);
        rl_locationing.setVisibility(View.GONE);
        rl_loaderr.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        rl_noschool.setVisibility(View.GONE);
    }

    private void showLocating() {
        rl_locationing.setVisibility(View.VISIBLE);
        rl_loaderr.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        rl_noschool.setVisibility(View.GONE);
    }

    final void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        rl_locationing.setVisibility(View.GONE);
        rl_loaderr.setVisibility(View.GONE);
        rl_noschool.setVisibility(View.GONE);
    }

    final void showNoSchool() {
        // Also ends any pull refresh in progress, swaps the title bar for the no-area panel, and
        // clears the saved school id and name.
        prsv_getShopList.onPullDownRefreshComplete();
        rl_locationing.setVisibility(View.GONE);
        rl_loaderr.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        rl_noschool.setVisibility(View.VISIBLE);
        ll_title_bg.setVisibility(View.GONE);
        rl_no_area.setVisibility(View.VISIBLE);
        UserPrefs.setSchoolId("");
        UserPrefs.setSchoolName("");
    }

    // 用于定位的回调函数
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 means success. A coordinate of exactly 0 is still treated as failure. On
        // success the coordinates are stored globally, shops are loaded and updates stop, so one
        // fix triggers one load.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            String city = location.getCity();
            UserPrefs.setCity(activity, city);
            if (latitude != 0 && longitude != 0) {
                AppConstants.latitude = latitude;
                AppConstants.longitude = longitude;
                loadShops();
                stopLocation();
            } else {
                tv_title.setText("定位失败,点击重试");
                showLoadError("定位失败,点击重试");
            }
        } else {
            tv_title.setText("定位失败,点击重试");
            showLoadError("定位失败,点击重试");
        }
    }

    public void stopLocation() {
        // Repeat calls find null and only set the field to null again.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
    }

    /**
     * These platform listener methods are empty. Only the AMap callback above is acted on.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    public void setTitle(String pageTitle) {
        // Skipped when the title is null or the view is not bound yet.
        if (pageTitle != null && tv_title != null) tv_title.setText(pageTitle);
    }

    public void setLatitude(Double latitude) {
        // Sets latitude only. Longitude is left as it was.
        this.latitude = latitude;
    }
}
