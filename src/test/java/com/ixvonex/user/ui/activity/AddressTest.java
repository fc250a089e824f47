/*
 * Robolectric tests for the address book screens (list, add, edit, delete) and the red packet
 * screens, run against TestBackend. Each test logs in with its own phone number, seeds data
 * through the OrderTestSupport helpers or the backend, then builds activities and waits with
 * TestBackend.waitFor until asynchronous replies reach the views. Moves between screens are done
 * by hand: the intent a screen started is taken from its shadow and used to build the next
 * activity, and any result is passed back with receiveResult. The drag helper sends touch gestures
 * that drive pull-down refresh and pull-up load-more.
 */
package com.ixvonex.user.ui.activity;

import static com.ixvonex.user.ui.activity.AccountTest.tap;
import static com.ixvonex.user.ui.activity.OrderTestSupport.addAddress;
import static com.ixvonex.user.ui.activity.OrderTestSupport.clickInDialog;
import static com.ixvonex.user.ui.activity.OrderTestSupport.dialogShows;
import static com.ixvonex.user.ui.activity.OrderTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.TestBackend;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.config.AppConstants;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** My addresses (list, add, edit, delete) and my red packets. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Runs before every test, so each test starts logged out and with the same latitude and
     * longitude in AppConstants. The logged-out test relies on loggedIn being reset here.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        AppConstants.loggedIn = false;
        AppConstants.latitude = 30.5386;
        AppConstants.longitude = 114.3655;
    }

    /** A finger dragged down (dy > 0) or up over the view, then lifted. */
    static void drag(View v, float dy) {
        // Runs queued main-thread work before the view's size is read and the events are sent. The
        // second idle at the end lets the work the gesture posts, such as starting a refresh, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events 10 ms apart, each moving a tenth of dy further. For dy = 400 the finger
        // goes to y+40, y+80, and so on up to y+400, so the pull grows step by step instead of
        // jumping.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // UP comes at t+120, 20 ms after the last move at t+100, at the full offset, which
        // releases the pull.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * plv_address is a pull-to-refresh wrapper; the rows live in the ListView it wraps.
     */
    private static ListView list(MineAddressActivity a) {
        return a.plv_address.getRefreshableView();
    }

    /**
     * Returns false until the first load has set an adapter, so it can be polled in waitFor before
     * the list exists.
     */
    private static boolean lists(ListView lv, String text) {
        return lv.getAdapter() != null && shadowOf(lv).findIndexOfItemContainingText(text) >= 0;
    }

    private static String text(NewAddressActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addressListShowsTheAddressesAndPullDownReloadsIt() {
        login("13800010001");
        // A row shows the area name followed by the detail, so address a1 with "101室" is found as
        // "示例大学 101室".
        addAddress("张三", "a1", "b1", "101室");
        MineAddressActivity a = Robolectric.buildActivity(MineAddressActivity.class).setup().get();
        TestBackend.waitFor(() -> lists(list(a), "示例大学 101室"));
        assertEquals(View.VISIBLE, a.tv_manager.getVisibility());
        // This second address is added after the list has loaded, so it can only appear through
        // the pull-down reload below.
        addAddress("李四", "a2", "b4", "3单元502");
        drag(a.plv_address, 400);
        TestBackend.waitFor(() -> lists(list(a), "晨光花园社区 3单元502"));
        // The reload keeps the earlier address, so it replaces the list with the full set rather
        // than showing only the new entry.
        assertTrue(lists(list(a), "张三"));
    }

    @Test
    public void loggedOutAddingAnAddressOpensLogin() {
        // There is no login call, so loggedIn is still false from setUp.
        MineAddressActivity a = Robolectric.buildActivity(MineAddressActivity.class).setup().get();
        tap(a, R.id.ll_add_address);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newAddressWithAreaAndBuildingIsSavedAndListed() {
        login("13800010002");
        ActivityController<MineAddressActivity> mc = Robolectric.buildActivity(MineAddressActivity.class).setup();
        MineAddressActivity list = mc.get();
        // Waits for the first load to finish before tapping, so the add action does not race it.
        TestBackend.waitFor(() -> list.listView.getAdapter() != null);
        tap(list, R.id.ll_add_address);
        Intent toForm = shadowOf(list).getNextStartedActivity();
        // The form is started with the request code carried as the "request_code" extra, and the
        // test checks that extra rather than a result request.
        assertEquals(117, toForm.getIntExtra("request_code", 0));
        // Pausing and stopping the list stands in for the form covering it; the restart and resume
        // near the end must reload it, because the new address only shows up after that.
        mc.pause().stop();
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, toForm).setup().get();
        form.rl_area.performClick();
        ShadowActivity.IntentForResult toArea = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(116, toArea.requestCode);
        AreaSelectActivity as = Robolectric.buildActivity(AreaSelectActivity.class, toArea.intent).setup().get();
        TestBackend.waitFor(() -> lists(as.lv_area, "示例大学"));
        shadowOf(as.lv_area).clickFirstItemContainingText("示例大学");
        // Passes the area picker's result code and intent back to the form, as if the picker had
        // finished.
        shadowOf(form).receiveResult(toArea.intent, shadowOf(as).getResultCode(), shadowOf(as).getResultIntent());
        assertEquals("示例大学", text(form, R.id.tv_area));
        // The area has buildings: the first is preselected, and the picker offers them all.
        TestBackend.waitFor(() -> form.rl_building.getVisibility() == View.VISIBLE);
        assertEquals("1号宿舍楼", text(form, R.id.tv_building));
        form.rl_building.performClick();
        TestBackend.waitFor(() -> dialogShows("其他楼栋"));
        // Picks the second building from the dialog's list, which replaces the preselected first
        // one.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_building)).clickFirstItemContainingText("2号宿舍楼");
        assertEquals("2号宿舍楼", text(form, R.id.tv_building));
        form.cet_name.setText("王五");
        form.cet_mobile.setText("13912345678");
        form.cet_detail.setText("305室");
        form.tv_ok.performClick();
        // Saving goes through the backend, so the form finishes only after the reply arrives.
        TestBackend.waitFor(form::isFinishing);
        assertEquals(308, shadowOf(form).getResultCode());
        // The chosen 2号宿舍楼 comes back to the caller as building id b2.
        assertEquals("b2", shadowOf(form).getResultIntent().getStringExtra("addr_building_id"));
        mc.restart().resume();
        TestBackend.waitFor(() -> lists(list.listView, "示例大学 305室"));
    }

    @Test
    public void formChecksMobileAreaDetailThenAsksBeforeDiscarding() {
        // The form is built straight from an intent with no login; each check below stops the save
        // before anything is sent.
        Intent add = new Intent().putExtra("request_code", 117);
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, add).setup().get();
        // A 7-digit number fails first. Then the area is checked, then the detail, so each fix
        // brings up the next message.
        form.cet_mobile.setText("1381234");
        form.tv_ok.performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        form.cet_mobile.setText("13812345678");
        form.tv_ok.performClick();
        assertEquals("请选择收货区域", ShadowToast.getTextOfLatestToast());
        form.rl_area.performClick();
        Intent area = new Intent().putExtra("area_id", "a1").putExtra("area_name", "示例大学");
        // Stands in for the area picker finishing with result code 306 and area a1. Choosing an
        // area loads its buildings, which the next wait waits for.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 306, area);
        TestBackend.waitFor(() -> form.rl_building.getVisibility() == View.VISIBLE);
        form.tv_ok.performClick();
        assertEquals("请填写收货详细地址", ShadowToast.getTextOfLatestToast());
        // Back on a filled form asks first: "取消" keeps the form open, "确定" finishes it with result
        // code 308.
        form.onBackPressed();
        clickInDialog("取消");
        assertFalse(form.isFinishing());
        form.onBackPressed();
        clickInDialog("确定");
        assertTrue(form.isFinishing());
        assertEquals(308, shadowOf(form).getResultCode());
    }

    @Test
    public void editingAnAddressFillsTheFormAndSavesTheChange() {
        login("13800010003");
        addAddress("张三", "a1", "b1", "101室");
        ActivityController<MineAddressActivity> mc = Robolectric.buildActivity(MineAddressActivity.class).setup();
        MineAddressActivity list = mc.get();
        TestBackend.waitFor(() -> lists(list.listView, "张三"));
        // The manage button switches the rows into edit mode, which lets each row's edit and
        // delete icons be clicked.
        list.tv_manager.performClick();
        shadowOf(list.listView).findItemContainingText("张三").findViewById(R.id.iv_edit).performClick();
        Intent toForm = shadowOf(list).getNextStartedActivity();
        // Editing starts the same form with request code 118 instead of 117, and the form then
        // opens filled from the chosen address.
        assertEquals(118, toForm.getIntExtra("request_code", 0));
        mc.pause().stop();
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, toForm).setup().get();
        assertEquals("编辑收货地址", text(form, R.id.tv_title));
        assertEquals("张三", form.cet_name.getText().toString());
        assertEquals("示例大学", text(form, R.id.tv_area));
        assertEquals("1号宿舍楼", text(form, R.id.tv_building));
        assertEquals("101室", form.cet_detail.getText().toString());
        form.cet_name.setText("张三丰");
        form.tv_ok.performClick();
        TestBackend.waitFor(form::isFinishing);
        assertEquals("示例大学", shadowOf(form).getResultIntent().getStringExtra("addr_area_name"));
        mc.restart().resume();
        TestBackend.waitFor(() -> lists(list.listView, "张三丰"));
    }

    @Test
    public void deletingAnAddressAsksThenReloadsTheList() {
        login("13800010004");
        addAddress("张三", "a1", "b1", "101室");
        addAddress("李四", "a1", "b2", "202室");
        MineAddressActivity list = Robolectric.buildActivity(MineAddressActivity.class).setup().get();
        TestBackend.waitFor(() -> lists(list.listView, "李四"));
        list.tv_manager.performClick();
        // While managing, the button reads "取消". After the delete finishes it goes back to "管理",
        // so a delete also leaves manage mode.
        assertEquals("取消", list.tv_manager.getText().toString());
        shadowOf(list.listView).findItemContainingText("张三").findViewById(R.id.iv_del).performClick();
        assertTrue(dialogShows("确认删除此送货地址?"));
        clickInDialog("确定");
        TestBackend.waitFor(() -> lists(list.listView, "李四") && !lists(list.listView, "张三"));
        assertEquals("管理", list.tv_manager.getText().toString());
    }

    /**
     * Each round places an alipay order, marks it paid on BackendServer and fetches its prize.
     * await blocks until the reply arrives, so n prize packets exist when the method returns.
     */
    private static void paidOrdersWithPrizes(int n) {
        for (int i = 0; i < n; i++) {
            String order = OrderTestSupport.placeOrder("alipay");
            BackendServer.markOrderPaid(order);
            OrderTestSupport.Reply prize = new OrderTestSupport.Reply();
            UserApi.fetchOrderPrize(order, "alipay", prize);
            prize.await();
        }
    }

    /**
     * Reads the solid fill colour of the view's background; it throws ClassCastException if the
     * background is not a GradientDrawable.
     */
    private static int color(View v) {
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void recycledRedPacketRowsShowTheirOwnPacket() throws Exception {
        login("13800010006");
        paidOrdersWithPrizes(1);
        OrderTestSupport.Reply records = new OrderTestSupport.Reply();
        UserApi.fetchRedPackets(20, 0, records);
        JSONArray packets = records.await().getJSONArray("redpackets");
        // The order of the two packets in the reply is not fixed, so the sign-up packet's index, 0
        // or 1, is found by its name.
        int signup = "新人红包".equals(packets.getJSONObject(0).getString("name")) ? 0 : 1;

        // a bill of 18.00: the prize packet (from 20.00) can't be used, its row is reused for the
        // sign-up packet (from 15.00), which can
        Intent bill = new Intent(RuntimeEnvironment.getApplication(), SelectRedPacketActivity.class).putExtra("billMoney", 1800);
        SelectRedPacketActivity select = Robolectric.buildActivity(SelectRedPacketActivity.class, bill).setup().get();
        TestBackend.waitFor(() -> select.adapter != null);
        // The row is first filled for the other packet, then passed as convertView for the sign-up
        // packet. The checks show that binding resets the icon and colour left from the earlier
        // packet.
        View row = select.adapter.getView(1 - signup, null, select.listView);
        select.adapter.getView(signup, row, select.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ib_item_selectImg_redpacketList).getVisibility());
        assertEquals(0xFFFFCDD2, color(row.findViewById(R.id.ll_redpacketBg_redpacketList)));

        // the sign-up packet used on an order of 19.50 + 1.00: its row is reused for the prize one
        OrderTestSupport.placeOrder("alipay", OrderTestSupport.goods("g01", "原味薯片", 3, 650),
                packets.getJSONObject(signup).getString("_id"));
        // The sign-up packet has now been used on an order. Its row is built first and then reused
        // for the prize packet, whose background must get its own colour.
        MyRedPacketActivity mine = Robolectric.buildActivity(MyRedPacketActivity.class).setup().get();
        TestBackend.waitFor(() -> mine.adapter != null);
        row = mine.adapter.getView(signup, null, mine.listView);
        mine.adapter.getView(1 - signup, row, mine.listView);
        assertEquals(0xFFFFCDD2, color(row.findViewById(R.id.ll_item_bg_redpacketList2)));
    }

    @Test
    public void redPacketsListWithValidityAllLoadedPullDownAndLoadMore() {
        login("13800010005");
        // The sign-up red packet and 14 prize ones: less than a page of 20.
        paidOrdersWithPrizes(14);
        MyRedPacketActivity a = Robolectric.buildActivity(MyRedPacketActivity.class).setup().get();
        TestBackend.waitFor(() -> a.listView.getAdapter() != null);
        // 14 prize packets plus the sign-up packet give 15 rows, all on the first page.
        assertEquals(15, a.adapter.getCount());
        View first = shadowOf(a.listView).findItemContainingText("支付有礼红包");
        assertTrue(((TextView) first.findViewById(R.id.tv_item_endtime_redpacketList2)).getText().toString().endsWith(" 有效"));
        // Scrolls to the last row so the upward drag (negative dy) counts as pull-up loading; with
        // fewer than 20 rows there is no next page, hence the toast.
        a.listView.setSelection(14);
        drag(a.pullRefresh_listview, -400);
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());
        // Six more: pull down reloads the first page, pull up loads the rest.
        paidOrdersWithPrizes(6);
        a.listView.setSelection(0);
        drag(a.pullRefresh_listview, 400);
        TestBackend.waitFor(() -> a.adapter.getCount() == 20);
        a.listView.setSelection(19);
        drag(a.pullRefresh_listview, -400);
        TestBackend.waitFor(() -> a.adapter.getCount() == 21);
        // The 21st row is the sign-up packet, which came in on the second page.
        assertTrue(lists(a.listView, "新人红包"));
        // Once the second page is in, the pull-up loading state is cleared.
        assertFalse(a.pullRefresh_listview.isPullLoading());
    }
}
