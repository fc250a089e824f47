/*
 * Drives HomeActivity's orders tab under Robolectric, covering what it shows when logged out, when
 * the account has no orders, and when it has more orders than fit on one page. Each test builds
 * the activity, finds the OrderFragment through ordersTab, and then works on the fragment's own
 * fields: its views, its pull list and its adapter. Loading happens asynchronously, so every check
 * that depends on a server reply waits through TestBackend.waitFor on a condition over the
 * fragment's state. The two tests log in with different mobiles, so each one works on its own
 * account's orders.
 */
package com.ixvonex.user.ui.fragment;

import static com.ixvonex.user.ui.activity.OrderTestSupport.login;
import static com.ixvonex.user.ui.activity.OrderTestSupport.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.TestBackend;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.ui.activity.HomeActivity;
import com.ixvonex.user.ui.activity.LoginActivity;
import com.ixvonex.user.ui.activity.OrderTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The orders tab of HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    @Before
    public void setUp() {
        // loggedIn is a static field that outlives a single test, so it is reset here; this makes
        // each test start logged out, which offersLoginThenShoppingWhenEmpty depends on.
        TestBackend.start();
        AppConstants.loggedIn = false;
    }

    private static OrderFragment ordersTab(HomeActivity home) {
        // Assumes the orders tab is page 1 of the pager. If no OrderFragment is attached after
        // selecting that page, the helper fails at once with an AssertionError rather than letting
        // a null surface later.
        home.setCurrentPage(1);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                return (OrderFragment) f;
            }
        }
        throw new AssertionError("no orders tab");
    }

    /**
     * A missing id fails here with a NullPointerException, and a view that is not a TextView fails
     * with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void offersLoginThenShoppingWhenEmpty() {
        // setup() runs the activity through create, start and resume, so the tab is built in its
        // logged-out state.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        OrderFragment f = ordersTab(c.get());
        assertEquals(View.VISIBLE, f.ll_nologin.getVisibility());
        // Tapping login must start LoginActivity for a result, with request code 106. The login
        // screen itself is never run, because the account is made directly further down.
        f.tv_login.performClick();
        ShadowActivity.IntentForResult login = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(106, login.requestCode);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // Logs the account in without going through LoginActivity. A new mobile has no orders, so
        // once the tab reloads it should reach its empty state.
        login("13800090001");
        c.pause().resume(); // back from login: HomeActivity reloads the user tabs
        TestBackend.waitFor(() -> f.ll_empty.getVisibility() == View.VISIBLE);
        // The empty state's button must switch the home pager back to page 0.
        f.btn_empty.performClick();
        assertEquals(0, ((ViewPager) c.get().findViewById(R.id.vp_content_home)).getCurrentItem());
    }

    @Test
    public void listsTwentyAPageLoadsMoreAndRefreshes() {
        // Twenty-one orders is one more than a page, which leaves exactly one row for the
        // load-more step. newest keeps the id of the last order placed, and the later clicks on
        // row 0 expect to open that order.
        login("13800090002");
        String newest = null;
        for (int i = 0; i < 21; i++) {
            newest = placeOrder("alipay");
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OrderFragment f = ordersTab(home);
        TestBackend.waitFor(() -> f.adapter != null);
        // Only the first page is shown, so 20 of the 21 orders appear.
        assertEquals(20, f.adapter.getCount());
        // getView with no convertView builds row 0 from scratch, so its texts can be read without
        // laying out the list.
        View row = f.adapter.getView(0, null, f.listView);
        assertEquals("校园便利店", text(row, R.id.tv_shop_name));
        // Row 0 is the newest order. No payment has been made for it, so it shows the unpaid
        // status and the pay prompt as its action.
        assertEquals("未支付", text(row, R.id.tv_status));
        assertEquals("¥14.00", text(row, R.id.tv_sum));
        assertEquals("前去支付", text(row, R.id.tv_action));

        // scrolled to the end: the next page
        f.listView.setSelection(f.adapter.getCount() - 1);
        // Runs whatever the main looper has queued for up to a second, so the selection takes
        // effect before the scroll event is fed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // setSelection moves the list without a scroll gesture, so no scroll-state callback fires.
        // The idle state is therefore handed to the pull list's listener directly, and that
        // listener is what asks for the next page.
        f.plv.onScrollStateChanged(f.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The next page adds the single remaining order to the 20 rows already shown.
        TestBackend.waitFor(() -> f.adapter.getCount() == 21);

        // pulled down: the first page again, as the server has it now
        OrderTestSupport.Reply cancel = new OrderTestSupport.Reply();
        // The order is cancelled through the API, outside the tab, and the reply is awaited so the
        // change exists before the refresh asks for it. newest is still unpaid, and unpaid is the
        // only status the backend lets move to cancel.
        UserApi.updateOrderStatus(newest, "cancel", cancel);
        cancel.await();
        f.plv.doPullRefreshing(true, 0);
        // The wait is on the fragment's data, not on the adapter. The first order's status turning
        // to cancel shows that the refresh reply has been applied.
        TestBackend.waitFor(() -> "cancel".equals(f.orders.get(0).status));
        // The refresh replaces the 21 rows with a single fresh page instead of adding to them.
        assertEquals(20, f.adapter.getCount());

        // A click on row 0 must open the order whose id is carried in the ORDERID extra.
        f.listView.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(newest, open.getStringExtra("ORDERID"));

        // the tab reloads (as on coming back to it); a row tapped before the reply still opens its order
        f.refresh();
        f.listView.performItemClick(null, 0, 0);
        // getNextStartedActivity hands out started intents in order. The intent from the earlier
        // click was already taken, so this one is from the click made before the refresh reply.
        assertEquals(newest, shadowOf(home).getNextStartedActivity().getStringExtra("ORDERID"));
    }
}
