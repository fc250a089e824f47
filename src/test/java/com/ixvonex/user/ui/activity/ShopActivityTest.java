/*
 * Exercises the shop screen and the screens around it under Robolectric against the test backend.
 * This covers the goods grid and its types, paging, the cart badge and popup, search history,
 * goods detail, the start of checkout, the shop list and the home screen's featured goods. Carts
 * live in the static map from MainApp.getCartItemMap, keyed by shop id, which outlives any one
 * screen. setUp therefore clears it, and several tests check it after leaving a shop. Grid cells
 * exist only once the RecyclerView is measured and laid out, and server replies and animations are
 * asynchronous, so tests wait through TestBackend.waitFor or idle the main looper.
 */
package com.ixvonex.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.ixvonex.user.R;
import com.ixvonex.user.StartApp;
import com.ixvonex.user.TestBackend;
import com.ixvonex.user.app.MainApp;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.database.dao.SearchDao;
import com.ixvonex.user.domain.CartItem;
import com.ixvonex.user.domain.Shop;
import com.ixvonex.user.ui.view.home.CartView;
import com.ixvonex.user.ui.view.home.FeaturedGuideLayout;
import com.ixvonex.user.ui.view.home.FeaturedItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A shop's goods, the cart, search, goods detail and checkout's start, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // Both are static and survive between tests, so otherwise a cart or session from one test
        // would leak into the next.
        AppConstants.loggedIn = false;
        MainApp.getCartItemMap().clear();
    }

    static ShopActivity open(Intent intent) {
        ShopActivity a = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // Goods load after setup; waiting here ensures a later cell lookup finds them.
        TestBackend.waitFor(() -> a.goods != null && !a.goods.isEmpty());
        return a;
    }

    static Intent shopIntent(String shopId, int trigerPrice) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class);
        i.putExtra("shop_id", shopId);
        // triger_price is the minimum order in hundredths: with 1000 and an empty cart, the button
        // reads 差10.0起送.
        i.putExtra("triger_price", trigerPrice);
        return i;
    }

    /** Lays the grid out and returns the cell that shows the goods with this id. */
    static View cell(ShopActivity a, String goodsId) {
        // Robolectric does no layout by itself, so the grid gets a fixed size of 1080 × 4000
        // before view holders are asked for.
        a.rv_goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        a.rv_goods.layout(0, 0, 1080, 4000);
        // Finds the goods by id in a.goods, so the cell's position follows the adapter's order.
        for (int i = 0; i < a.goods.size(); i++) {
            if (a.goods.get(i).get_id().equals(goodsId)) {
                return a.rv_goods.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no cell for " + goodsId);
    }

    static void add(ShopActivity a, String goodsId) {
        cell(a, goodsId).findViewById(R.id.iv_item_add).performClick();
        // Lays the grid out again after the click, so the cell rebinds with its new count before
        // the next lookup.
        cell(a, goodsId);
    }

    static void showType(ShopActivity a, int position, String firstGoodsId) {
        // Clicks the type list by position. The wait ends when the first goods of the new type
        // have replaced the old list.
        a.lvGoodsTypelist.performItemClick(null, position, position);
        TestBackend.waitFor(() -> firstGoodsId.equals(a.goods.get(0).get_id()));
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void openShopLoadsInfoTypesAndGoodsAndTypesSwitchTheList() {
        ShopActivity a = open(shopIntent("s1", 1000));
        assertEquals("校园便利店", text(a.tvShopName));
        // The fee of 100 hundredths is shown as 1.00.
        assertEquals(" 跑腿费 ¥ 1.00", text(a.tvFees));
        assertEquals("新店开张，首单立减", text(a.tvShopNoticeContent));
        assertEquals("差10.0起送", text(a.btnIsOk));
        assertEquals(3, a.lvGoodsTypelist.getAdapter().getCount());
        assertEquals(4, a.goods.size());
        assertEquals("原味薯片", text((TextView) cell(a, "g01").findViewById(R.id.tv_item_name)));
        // a page shorter than 30 ends paging
        assertFalse(a.isLoadingMore);

        showType(a, 1, "g05");
        assertEquals(3, a.goods.size());
        assertEquals("冰红茶", text((TextView) cell(a, "g06").findViewById(R.id.tv_item_name)));

        // a full page of 30: scrolled to its end, the next page comes, and it is the last
        ShopActivity s = open(shopIntent("s3", 2000));
        assertEquals(30, s.goods.size());
        // Gives the grid a short height of 600, so only part of the 30 cells is on screen and the
        // scroll really travels to the end.
        s.rv_goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        s.rv_goods.layout(0, 0, 1080, 600);
        s.rv_goods.smoothScrollToPosition(29);
        TestBackend.waitFor(() -> {
            // Each poll idles the looper for 100 ms, so the smooth scroll advances between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return s.goods.size() == 31;
        });
        // the end reached again: the footer says there is no more
        s.rv_goods.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        s.rv_goods.smoothScrollToPosition(31);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(s.rv_goods));
    }

    @Test
    public void closedShopShowsItsHoursAndTakesNoGoods() {
        ShopActivity a = open(shopIntent("s2", 1500));
        assertEquals("打烊了", text(a.btnIsOk));
        assertEquals(View.VISIBLE, a.llShopOpenTime.getVisibility());
        assertEquals("10:00-20:00", text(a.tvShopOpenTime));
        // A tap on a closed shop's goods is ignored, so the badge stays hidden.
        add(a, "g09");
        assertEquals(View.GONE, a.tvNum.getVisibility());
    }

    @Test
    public void cartAddRemovePopupAndKeptPerShop() {
        ShopActivity a = open(shopIntent("s1", 1000));
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Counts the decor's children before the tap, so the added dot can be seen.
        int layers = decor.getChildCount();
        add(a, "g01");
        // the fly-to-cart dot is laid over the window, which is dimmed until the dot lands
        assertEquals(layers + 1, decor.getChildCount());
        // One second on the looper lets the animation finish and the window alpha return to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
        add(a, "g01");
        add(a, "g02");
        assertEquals("3", text(a.tvNum));
        // g01 × 2 = 13.00 plus one g02 at 3.90 (half of the 7.80 for two, checked later) gives ¥
        // 16.90. That is over the 10.00 minimum, so the button reads 选好了.
        assertEquals("¥ 16.90", text(a.tvTotal));
        assertEquals("选好了", text(a.btnIsOk));

        a.rlGoodsbox.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView box = (ListView) popup.getContentView().findViewById(R.id.lv_item_goodsbox_popuwindow);
        assertEquals(2, box.getAdapter().getCount());
        // row() rebuilds the row on each access, so each read sees the current count. After one
        // add, g01 is at 3: three cuts remove it, row 0 becomes g02 at 1, and the fourth cut
        // empties the cart.
        row(box, 0).findViewById(R.id.iv_item_add_goodsboxlist).performClick();
        assertEquals("3", text((TextView) row(box, 0).findViewById(R.id.tv_item_num_goodsboxlist)));
        for (int i = 0; i < 4; i++) {
            row(box, 0).findViewById(R.id.iv_item_cut_goodsboxlist).performClick();
        }
        // the emptied cart closes the popup
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, a.tvNum.getVisibility());

        add(a, "g02");
        add(a, "g02");
        // Leaving the shop stores its cart under s1 in the shared map, holding only g02 with a
        // count of 2.
        a.onBackPressed();
        List<CartItem> kept = MainApp.getCartItemMap().get("s1");
        assertEquals(1, kept.size());
        assertEquals("g02", kept.get(0).getId());
        assertEquals(2, kept.get(0).getNum());

        // A new screen for the same shop restores that cart: 2 × 3.90 = 7.80.
        ShopActivity again = open(shopIntent("s1", 1000));
        TestBackend.waitFor(() -> "2".equals(text(again.tvNum)) && again.tvNum.getVisibility() == View.VISIBLE);
        assertEquals("¥ 7.80", text(again.tvTotal));
    }

    /** A row of a list, made by its adapter as the list would. */
    static View row(ListView lv, int position) {
        // The list's own adapter makes a new row on each call, with no recycled view.
        return lv.getAdapter().getView(position, null, lv);
    }

    @Test
    public void cartCapsLimitStockAndLoginForLimitMinusOne() {
        ShopActivity a = open(shopIntent("s1", 1000));
        // stock 0: sold out, no add button
        assertEquals(View.GONE, cell(a, "g04").findViewById(R.id.iv_item_add).getVisibility());
        assertEquals(View.VISIBLE, cell(a, "g04").findViewById(R.id.tv_sold_out).getVisibility());

        // g06 reaches its limit after two adds. g07 then takes 20 of 21 taps and shows the stock
        // warning, so the badge counts 2 + 20 = 22.
        showType(a, 1, "g05");
        // limit 2: the add button turns off at 2
        add(a, "g06");
        assertTrue(cell(a, "g06").findViewById(R.id.iv_item_add).isEnabled());
        add(a, "g06");
        assertFalse(cell(a, "g06").findViewById(R.id.iv_item_add).isEnabled());
        // stock 20: the 21st tap is refused
        for (int i = 0; i < 21; i++) {
            add(a, "g07");
        }
        assertEquals("20", text((TextView) cell(a, "g07").findViewById(R.id.tv_item_num)));
        assertEquals("库存不足了，过一会再来看吧", ShadowToast.getTextOfLatestToast());
        assertEquals("22", text(a.tvNum));

        // limit -1 while logged out asks for login and adds nothing
        showType(a, 2, "g08");
        add(a, "g08");
        // The login screen is started for result 125, and g08's count stays invisible.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(125, login.requestCode);
        assertEquals(View.INVISIBLE, cell(a, "g08").findViewById(R.id.tv_item_num).getVisibility());
    }

    @Test
    public void searchGoodsWithHistoryAndItsClear() {
        ShopActivity a = open(shopIntent("s1", 1000));
        a.iv_Search.performClick();
        assertEquals(View.VISIBLE, a.flSearch.getVisibility());
        a.cet_search.setText("牛");
        // The search runs on the keyboard's search action, not on typing; 牛 matches two goods.
        a.cet_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> a.lvSearch.getAdapter() != null && a.lvSearch.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, a.ll_search_result.getVisibility());
        assertEquals(View.GONE, a.tvNoResult.getVisibility());

        // Back first closes the search panel, not the screen. Reopening it shows 牛 stored as
        // history.
        a.onBackPressed();
        assertEquals(View.GONE, a.flSearch.getVisibility());
        a.iv_Search.performClick();
        assertEquals(View.VISIBLE, a.tvHistory.getVisibility());
        assertEquals("牛", a.lvHistory.getAdapter().getItem(0));

        // a history entry searches again
        a.lvHistory.performItemClick(null, 0, 0);
        assertEquals("牛", text(a.cet_search));
        TestBackend.waitFor(() -> a.ll_search_result.getVisibility() == View.VISIBLE);
        // nothing matches this one
        a.cet_search.setText("咖啡");
        a.cet_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> a.tvNoResult.getVisibility() == View.VISIBLE);

        // Clearing the history hides its title and empties the SearchDao store, which is checked
        // through a new dao.
        a.tvDelHistory.performClick();
        assertEquals(View.GONE, a.tvHistory.getVisibility());
        assertTrue(new SearchDao(a).getKeywords().isEmpty());
    }

    @Test
    public void goodsDetailChangesTheCountAndComesBackInTheCart() {
        ShopActivity a = open(shopIntent("s1", 1000));
        add(a, "g01");
        // Tapping the goods image opens its detail for result 123.
        cell(a, "g01").findViewById(R.id.iv_item_img).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(123, detail.requestCode);

        GoodsDetailActivity d = Robolectric.buildActivity(GoodsDetailActivity.class, detail.intent).setup().get();
        TestBackend.waitFor(() -> d.goods != null);
        assertEquals("原味薯片", text(d.tv_goods_title));
        assertEquals("1", text(d.tv_goods_count));
        // One pack at 6.50. The ￥ sign here differs from the shop screen's ¥.
        assertEquals("￥6.50", text(d.tv_total));
        // the header and one picture
        assertEquals(2, d.lv_detail.getAdapter().getCount());
        d.iv_add.performClick();
        assertEquals("2", text(d.tv_goods_count));
        assertEquals("￥13.00", text(d.tv_total));
        // Back returns RESULT_OK, and by then the detail has already written the new count into
        // the shared cart map.
        d.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertEquals(2, MainApp.getCartItemMap().get("s1").get(0).getNum());

        // Delivering the result makes the shop read the cart again: 2 × 6.50 = 13.00.
        shadowOf(a).receiveResult(detail.intent, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> "2".equals(text(a.tvNum)));
        assertEquals("¥ 13.00", text(a.tvTotal));

        // a closed shop's goods: taking one off does not turn adding back on
        Intent closed = new Intent(detail.intent).putExtra("shop_status", false);
        GoodsDetailActivity c = Robolectric.buildActivity(GoodsDetailActivity.class, closed).setup().get();
        TestBackend.waitFor(() -> c.goods != null);
        c.iv_reduce.performClick();
        assertFalse(c.iv_add.isClickable());
    }

    @Test
    public void checkoutAsksForLoginThenPresubmitsAndOpensConfirmOrder() {
        ShopActivity a = open(shopIntent("s1", 1000));
        add(a, "g01");
        add(a, "g01");
        // With no session, checkout first asks for login, with request code 111.
        a.btnIsOk.performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(111, login.requestCode);

        // The login helper writes the session first, and then result 305 is handed back as the
        // login screen would return it.
        OrderTestSupport.login("13800007001");
        shadowOf(a).receiveResult(login.intent, 305, null);
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The next started activity is captured inside the wait's condition, because reading it
        // removes it from the shadow's queue.
        TestBackend.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        assertEquals(ConfirmOrderActivity.class.getName(), next[0].intent.getComponent().getClassName());
        assertEquals(112, next[0].requestCode);
        Bundle order = next[0].intent.getBundleExtra("ORDERINFO");
        assertEquals("校园便利店", order.getString("shop_name"));
        // Amounts are in hundredths: goods 2 × 650 = 1300, fee 100, first-order discount 500.
        assertEquals(100, order.getInt("fees_order"));
        assertEquals(1300, order.getInt("total_money"));
        assertTrue(order.getBoolean("pre_order_available"));
        assertTrue(order.getString("goods_info").contains("\"goodid\":\"g01\""));
        assertEquals(500, next[0].intent.getBundleExtra("SUBMITINFO").getInt("first_order_discount"));

        ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class, next[0].intent).setup().get();
        assertEquals("校园便利店", text((TextView) c.findViewById(R.id.tv_shop_name)));
    }

    @Test
    public void shopListOpensTheTappedShop() {
        Shop shop = new Shop();
        shop.setId("s3");
        shop.setName("社区超市");
        shop.setTrigerPrice(2000);
        shop.setOpen(true);
        ArrayList<Shop> shops = new ArrayList<>();
        shops.add(shop);
        Intent list = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class);
        list.putParcelableArrayListExtra("shops", shops);
        ShopListActivity l = Robolectric.buildActivity(ShopListActivity.class, list).setup().get();
        // populateItems makes the ListView build its children so that row 0 exists, and the click
        // is then sent with that row view.
        shadowOf(l.lv_shop).populateItems();
        View row = l.lv_shop.getChildAt(0);
        assertEquals("社区超市", text((TextView) row.findViewById(R.id.tv_shop_name)));
        l.lv_shop.performItemClick(row, 0, 0);
        // the shop opens when the click animation ends
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> {
            // Each poll idles 100 ms so the click animation can run to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(l).getNextStartedActivity()) != null;
        });
        assertEquals(ShopActivity.class.getName(), next[0].getComponent().getClassName());
        ShopActivity a = open(next[0]);
        assertEquals("社区超市", text(a.tvShopName));
        assertEquals("g11", a.goods.get(0).get_id());
    }

    /** The home screen with the device at 江滩学院, a franchise area, whose shops tab shows the featured shop. */
    static HomeActivity franchiseHome() {
        // prepareDevice and the simulated location must come before the splash screen is built.
        StartApp.prepareDevice();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.6);
        fix.setLongitude(114.3);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three idle seconds let the splash start HomeActivity, whose intent is then taken from
        // the splash's queue of started activities.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        // Returns only once the shops tab shows its shops.
        TestBackend.waitFor(() -> StartApp.shopsShown(home));
        return home;
    }

    @Test
    public void featuredItemsFillTheFloatingCartAndACategoryOpensTheShopOnIt() {
        HomeActivity home = franchiseHome();
        View tab = StartApp.shopsView(home);
        List<FeaturedItemView> items = views(tab, FeaturedItemView.class, new ArrayList<>());
        assertEquals(2, items.size());
        View snack = items.get(0);
        assertEquals("海苔", text((TextView) snack.findViewById(R.id.tv_name)));
        // Two adds and one reduce leave a count of 1, and the floating cart holds that single
        // item.
        snack.findViewById(R.id.iv_add).performClick();
        snack.findViewById(R.id.iv_add).performClick();
        snack.findViewById(R.id.iv_reduce).performClick();
        assertEquals("1", text((TextView) snack.findViewById(R.id.tv_goodsnum)));
        CartView cart = (CartView) tab.findViewById(R.id.cv_cart);
        assertEquals(1, cart.getCartItems().size());
        assertEquals(1, cart.getCartItems().get(0).getNum());
        // located again (as after the location screen): the tab's rows are made anew, the cart kept
        home.onActivityResult(0, 301, null);
        // The wait ends when the first FeaturedItemView is a different object from snack, which
        // shows the rows were rebuilt. The cart must still hold its one item.
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<FeaturedItemView> now = views(tab, FeaturedItemView.class, new ArrayList<>());
            return !now.isEmpty() && now.get(0) != snack;
        });
        assertEquals(1, cart.getCartItems().size());

        // only the shop's two featured categories show; the second, 饮料, opens the shop on it, with the cart
        View guide = views(tab, FeaturedGuideLayout.class, new ArrayList<>()).get(0);
        assertEquals(View.GONE, guide.findViewById(R.id.fgv2).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.fgv3).getVisibility());
        guide.findViewById(R.id.fgv1).performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        // The started intent carries recommend_category t7, and the shop opens with g14 first. The
        // badge then shows the featured item carried over.
        assertEquals("t7", shop.getStringExtra("recommend_category"));
        ShopActivity a = open(shop);
        assertEquals("g14", a.goods.get(0).get_id());
        TestBackend.waitFor(() -> "1".equals(text(a.tvNum)));
    }

    @Test
    public void aKeptCartAtStockTurnsFeaturedAddOffAndOnceEmptiedInTheShopLeavesHome() {
        // 50 packs of 海苔, its whole stock, kept in the cart from an earlier visit
        List<CartItem> kept = new ArrayList<>();
        // The kept cart is put into the map before the home screen is built, so the featured row
        // reads it when it is made.
        kept.add(new CartItem("g13", 50, 500));
        MainApp.getCartItemMap().put("s4", kept);
        HomeActivity home = franchiseHome();
        View tab = StartApp.shopsView(home);
        View snack = views(tab, FeaturedItemView.class, new ArrayList<>()).get(0);
        assertEquals("50", text((TextView) snack.findViewById(R.id.tv_goodsnum)));
        // At 50 the add button is no longer clickable, and the floating cart shows.
        assertFalse(snack.findViewById(R.id.iv_add).isClickable());
        CartView cart = (CartView) tab.findViewById(R.id.cv_cart);
        assertEquals(View.VISIBLE, cart.getVisibility());

        // the shop, opened from elsewhere, empties the cart; back on the home screen it is gone
        ShopActivity a = open(shopIntent("s4", 800));
        TestBackend.waitFor(() -> "50".equals(text(a.tvNum)));
        a.rlGoodsbox.performClick();
        ListView box = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_item_goodsbox_popuwindow);
        // Fifty cuts empty the only row. Back then leaves the home screen's floating cart hidden
        // and empty.
        for (int i = 0; i < 50; i++) {
            row(box, 0).findViewById(R.id.iv_item_cut_goodsboxlist).performClick();
        }
        a.onBackPressed();
        assertEquals(View.GONE, cart.getVisibility());
        assertTrue(cart.getCartItems().isEmpty());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> List<T> views(View v, Class<T> type, List<T> found) {
        // A matching view is added and its children are not searched, so nested views of the same
        // type are skipped. found is filled in place and returned, so a call can start with a new
        // list.
        if (type.isInstance(v)) {
            found.add((T) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
        return found;
    }
}
