/*
 * Robolectric tests for the order confirmation screen and the screens it opens for results:
 * address choice or a new-address form, remark, delivery time, red packet, and the alipay, wxpay
 * and credit payments. Each test logs in, seeds addresses or orders, and opens the screen from a
 * confirmIntent. open waits until the address load has finished. Submitting is asynchronous:
 * awaitDetail polls until the order detail screen has been started, and orderInfo then fetches the
 * saved order from the backend, so the checks are made on what was actually sent rather than only
 * on what the screen shows.
 */
package com.ixvonex.user.ui.activity;

import static com.ixvonex.user.ui.activity.OrderTestSupport.addAddress;
import static com.ixvonex.user.ui.activity.OrderTestSupport.confirmIntent;
import static com.ixvonex.user.ui.activity.OrderTestSupport.goods;
import static com.ixvonex.user.ui.activity.OrderTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.TestBackend;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.app.MainApp;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.CartItem;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Confirm and pay an order, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // the area type the shops tab stores for 示例大学 (seed type 校园): the credit row shows
        AppConstants.defaultText = "校园";
    }

    /**
     * addressBook is set once the address load finishes, so tests only see the screen after it has
     * picked or offered an address.
     */
    private static ConfirmOrderActivity open(Intent intent) {
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> a.addressBook != null);
        return a;
    }

    /**
     * Amounts are in cents: num packs at 650 each, so num = 2 gives 1300. The fee is 100, the area
     * is a1, and the discount is passed through.
     */
    private static Intent s1Order(int num, int discount, boolean preorder) {
        return confirmIntent("s1", goods("g01", "原味薯片", num, 650), num * 650, 100, preorder, "a1", "示例大学", discount);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits for the order detail the confirm screen opens after paying, and returns its intent. */
    private static Intent awaitDetail(ConfirmOrderActivity a) {
        // getNextStartedActivity removes each intent it returns, so intents for other screens are
        // used up and skipped until the detail screen's appears. The array lets the lambda store
        // the match for the return.
        ShadowActivity sa = shadowOf(a);
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = sa.getNextStartedActivity()) != null
                && OrderDetailActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    private static JSONObject orderInfo(String oid) {
        // Blocks on await until the order's info comes back.
        OrderTestSupport.Reply r = new OrderTestSupport.Reply();
        UserApi.fetchOrderInfo(oid, r);
        return r.await();
    }

    /** Feeds a result back into the screen, as Android does when the started screen finishes. */
    private static void result(Activity from, ShadowActivity.IntentForResult started, Activity done) {
        shadowOf(from).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void savedAddressIsChosenAndAnotherCanBePicked() throws Exception {
        // The sleeps give each later address a later time, so 王五 is the most recent one in area
        // a1. 赵六 is in a2 and is left out.
        login("13800080001");
        addAddress("赵六", "a2", "b4", "3单元");
        for (String name : new String[] {"李四", "王五"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            addAddress(name, "a1", "b1", name + "的宿舍");
        }
        ConfirmOrderActivity a = open(s1Order(2, 0, false));
        // the most recently used address inside the shop's area
        assertEquals("王五", a.tv_name.getText().toString());

        a.ly_address_selected.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The address list opens for picking with request code 119; tapping a row ends it with
        // result code 307 instead of opening the form.
        assertEquals(119, pick.requestCode);
        MineAddressActivity list = Robolectric.buildActivity(MineAddressActivity.class, pick.intent).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.plv_address)).getRefreshableView();
        TestBackend.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 3);
        // The row order is not fixed by the test, so 李四's position is found in the loaded
        // addresses.
        int lisi = 0;
        while (!"李四".equals(list.addresses.get(lisi).name)) {
            lisi++;
        }
        shadowOf(lv).performItemClick(lisi);
        assertEquals(307, shadowOf(list).getResultCode());
        result(a, pick, list);
        assertEquals("李四", a.tv_name.getText().toString());
        assertEquals("李四的宿舍", a.tv_address.getText().toString());
    }

    @Test
    public void newAddressFormIsCheckedAndSavedWithTheOrder() {
        login("13800080002");
        ConfirmOrderActivity a = open(s1Order(2, 0, false));
        // With no saved address the screen shows the inline new-address form.
        assertEquals(View.VISIBLE, a.ly_address_new.getVisibility());
        TestBackend.waitFor(() -> a.isBuildingLoaded);
        // the area's buildings are loaded and the first one preselected
        assertEquals("1号宿舍楼", a.tv_building.getText().toString());

        a.cet_name.setText("张三");
        // A 4-digit number is refused before the detail is checked, matching the order the form
        // screen uses.
        a.cet_mobile.setText("1234");
        a.btn_goto_pay.performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        a.cet_mobile.setText("13912345678");
        a.btn_goto_pay.performClick();
        assertEquals("请填写收货详细地址", ShadowToast.getTextOfLatestToast());

        pickBuilding(a, 1);
        assertEquals("2号宿舍楼", a.tv_building.getText().toString());
        // the entry after the three buildings drops the building picked before
        pickBuilding(a, 3);
        assertEquals("其他楼栋", a.tv_building.getText().toString());
        // "其他楼栋" leaves no building id, so the previous choice is cleared from the address
        // parameters.
        assertNull(a.addrParams.getBuildingId());
        // Picks 2号宿舍楼 again, so the address saved with the order has building b2.
        pickBuilding(a, 1);

        a.cet_detail.setText("305室");
        a.btn_goto_pay.performClick();
        // Submitting saves the new address too: the address book's entry then holds b2 and the
        // number typed.
        String oid = awaitDetail(a).getStringExtra("ORDERID");
        JSONObject order = orderInfo(oid);
        assertEquals("张三", order.optString("receiver"));
        assertEquals("305室", order.optString("address"));
        OrderTestSupport.Reply book = new OrderTestSupport.Reply();
        UserApi.fetchAddresses(1000, 0, book);
        JSONObject saved = book.await().optJSONArray("addresses").optJSONObject(0);
        assertEquals("b2", saved.optString("building_id"));
        assertEquals("13912345678", saved.optString("mobile"));
    }

    private static void pickBuilding(ConfirmOrderActivity a, int position) {
        // Keeps the dialog that is showing now, so the wait below only accepts a newly opened
        // building dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        a.rl_building.performClick();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_building) != null);
        shadowOf((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_building)).performItemClick(position);
    }

    @Test
    public void remarkComesBackFromTheRemarkScreen() {
        login("13800080003");
        addAddress("李四", "a1", "b1", "201室");
        ConfirmOrderActivity a = open(s1Order(2, 0, false));
        a.oiv_remark.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        AddPsActivity ps = Robolectric.buildActivity(AddPsActivity.class, started.intent).setup().get();
        ((EditText) ps.findViewById(R.id.et_content_ps)).setText("不要辣");
        // After three characters the counter shows 47, so the remark allows 50 characters.
        assertEquals("47", text(ps.getWindow().getDecorView(), R.id.tv_leftlength_ps));
        ps.findViewById(R.id.btn_commit_ps).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(ps).getResultCode());
        result(a, started, ps);
        assertEquals("不要辣", text(a.oiv_remark, R.id.tv_end_r));
    }

    @Test
    public void deliveryTimeIsPickedAndSentWithTheOrder() throws Exception {
        login("13800080004");
        addAddress("李四", "a1", "b1", "201室");
        // The last argument of true turns on preorder, which makes the delivery-time row open the
        // schedule screen (request code 122).
        ConfirmOrderActivity a = open(s1Order(2, 0, true));
        a.oiv_preorder.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(122, started.requestCode);
        PreorderScheduleActivity p = Robolectric.buildActivity(PreorderScheduleActivity.class, started.intent).setup().get();
        TestBackend.waitFor(() -> p.tomorrowEntries != null);
        // today's list starts with 尽快送达; tomorrow's slots come from preorder.schedule
        p.tv_tomorrow.performClick();
        assertEquals(p.tomorrowEntries.size(), p.lv_schedule.getAdapter().getCount());
        shadowOf(p.lv_schedule).performItemClick(0);
        // Tapping a slot ends the picker with result code 309; the chosen slot then appears as the
        // row's hint, prefixed with "明天 ".
        assertEquals(309, shadowOf(p).getResultCode());
        result(a, started, p);
        assertEquals("明天 " + p.tomorrowEntries.get(0),
                ((TextView) a.oiv_preorder.findViewById(R.id.tv_end_r)).getHint().toString());

        a.btn_goto_pay.performClick();
        JSONObject order = orderInfo(awaitDetail(a).getStringExtra("ORDERID"));
        // The order sends the slot's start time as the first value of preorder_schedule.
        assertEquals((long) p.tomorrowSlots.get(0)[0], order.getJSONArray("preorder_schedule").getLong(0));

        // a schedule of today only, then one with a single slot tomorrow, the last one
        long now = System.currentTimeMillis(), tomorrow = now + 24 * 3600 * 1000L;
        // The callback is fed crafted replies directly to check how slots are split into today and
        // tomorrow and when the tomorrow tab shows.
        PreorderScheduleCallback c = new PreorderScheduleCallback(p);
        c.onSuccess(200, null, new JSONObject("{flag:'ok',data:{preorder_schedules:[[" + now + "," + now + "]]}}"));
        assertEquals(1, p.todayEntries.size());
        assertEquals(View.GONE, p.tv_tomorrow.getVisibility());
        c.onSuccess(200, null, new JSONObject("{flag:'ok',data:{preorder_schedules:[[" + now + "," + now + "],["
                + tomorrow + "," + tomorrow + "]]}}"));
        assertEquals(1, p.todayEntries.size());
        assertEquals(1, p.tomorrowEntries.size());
        assertEquals(View.VISIBLE, p.tv_tomorrow.getVisibility());
    }

    /** Feeds back a picked slot, long past, as the picker returns it. */
    private static void pickOldSlot(ConfirmOrderActivity a) {
        // Start and end are 90,000,000 and 93,600,000 ms since the epoch, one hour apart and long
        // past, so the backend refuses the slot.
        Intent slot = new Intent().putExtra("is_today", false).putExtra("preorder_index", 0)
                .putExtra("preorder_start", 90_000_000L).putExtra("preorder_end", 93_600_000L)
                .putExtra("preorder_time", "09:00 - 10:00");
        a.oiv_preorder.performClick();
        // Feeds the slot back with result code 309, the same code the picker returns.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 309, slot);
    }

    @Test
    public void staleDeliveryTimeIsRefusedWithItsMessage() {
        login("13800080010");
        addAddress("李四", "a1", "b1", "201室");
        ConfirmOrderActivity a = open(s1Order(2, 0, true));
        pickOldSlot(a);
        a.btn_goto_pay.performClick();
        TestBackend.waitFor(() -> "当前送达时间段已失效，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the submitting flag is cleared again.
        assertFalse(a.orderSubmitting);
    }

    @Test
    public void redPacketIsTakenOffTheTotal() throws Exception {
        login("13800080005");
        addAddress("李四", "a1", "b1", "201室");
        OrderTestSupport.placeOrder("alipay"); // not a first order any more
        ConfirmOrderActivity a = open(s1Order(3, 0, false));
        // 3 × 650 = 1950 plus the 100 fee gives 2050, shown as "¥ 20.50".
        assertEquals("¥ 20.50", a.tv_sum.getText().toString());
        // "不使用": no packet, the total stays
        a.oiv_redpacket.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        SelectRedPacketActivity none = Robolectric.buildActivity(SelectRedPacketActivity.class, started.intent).setup().get();
        none.tv_nUse.performClick();
        result(a, started, none);
        assertEquals("¥ 20.50", a.tv_sum.getText().toString());

        a.oiv_redpacket.performClick();
        started = shadowOf(a).getNextStartedActivityForResult();
        // The picker gets the bill in cents, 2050, to decide which packets can be used.
        assertEquals(2050, started.intent.getIntExtra("billMoney", 0));
        SelectRedPacketActivity s = Robolectric.buildActivity(SelectRedPacketActivity.class, started.intent).setup().get();
        TestBackend.waitFor(() -> s.adapter != null && s.adapter.getCount() == 1); // the signup packet, 3 yuan
        shadowOf(s.listView).performItemClick(0);
        result(a, started, s);
        // 2050 − 300 = 1750. The total shown drops, while tv_pass_sum keeps the amount before the
        // packet.
        assertEquals("¥ 17.50", a.tv_sum.getText().toString());
        assertEquals("¥ 20.50", a.tv_pass_sum.getText().toString());

        a.btn_goto_pay.performClick();
        JSONObject order = orderInfo(awaitDetail(a).getStringExtra("ORDERID"));
        assertEquals(1750, order.getInt("total"));
    }

    @Test
    public void submitShowsTheTotalClearsTheCartAndAlipayLeavesItUnpaid() throws Exception {
        login("13800080006");
        addAddress("李四", "a1", "b1", "201室");
        // A cart for shop s1 and a listener are registered, so the test can check that submitting
        // removes the cart and tells listeners about "s1".
        List<CartItem> cart = new ArrayList<>();
        cart.add(new CartItem("g01", 2, 650));
        MainApp.getCartItemMap().put("s1", cart);
        List<String> told = new ArrayList<>();
        MainApp.MessageListener shopsTab = told::add;
        MainApp.addListener(shopsTab);

        ConfirmOrderActivity a = open(s1Order(2, 500, false));
        // goods 13.00 + fee 1.00 - first-order discount 5.00; red packets are off meanwhile
        assertEquals("¥ 9.00", a.tv_sum.getText().toString());
        assertFalse(a.oiv_redpacket.isClickable());

        a.btn_goto_pay.performClick();
        Intent detail = awaitDetail(a);
        assertFalse(MainApp.getCartItemMap().containsKey("s1"));
        assertTrue(told.contains("s1"));
        MainApp.removeListener(shopsTab);
        // Alipay only leaves the order unpaid here: the detail screen is told the payment did not
        // succeed and the confirm screen finishes with result code 302.
        assertFalse(detail.getBooleanExtra("ISPAYSUCC", true));
        assertEquals("alipay", detail.getStringExtra("PAYMETHOD"));
        assertEquals(302, shadowOf(a).getResultCode());
        // 2 × 650 + 100 − 500 = 900, the same total the backend stored.
        assertEquals(900, orderInfo(detail.getStringExtra("ORDERID")).getInt("total"));

        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TestBackend.waitFor(() -> "未支付".equals(d.tv_status.getText().toString()));
    }

    @Test
    public void preorderTurnedOffOffersToSubmitWithoutTheTime() throws Exception {
        login("13800080007");
        addAddress("李四", "a2", "b4", "3单元");
        // Shop s3 has no fee and 2 × 1590 = 3180 in goods; preorder is on in the intent.
        Intent i = confirmIntent("s3", goods("g11", "抽纸", 2, 1590), 3180, 0, true, "a2", "晨光花园社区", 0);
        ConfirmOrderActivity a = open(i);
        // a slot picked while the shop still took preorders
        pickOldSlot(a);

        a.btn_goto_pay.performClick();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_yes) != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此店铺已关闭订单预约功能，订单将尽快送达", text(d.getWindow().getDecorView(), R.id.tv_message));
        // Agreeing in the dialog submits the order without the picked time, so preorder_schedule
        // is empty.
        d.findViewById(R.id.tv_yes).performClick();
        JSONObject order = orderInfo(awaitDetail(a).getStringExtra("ORDERID"));
        assertEquals(0, order.getJSONArray("preorder_schedule").length());
    }

    @Test
    public void wechatPayReportsTheMissingClient() {
        login("13800080008");
        addAddress("李四", "a1", "b1", "201室");
        ConfirmOrderActivity a = open(s1Order(2, 0, false));
        // Without the WeChat client a toast is shown, but the order is still created and the
        // detail opens unpaid with method wxpay.
        a.oiv_wxpay.performClick();
        a.btn_goto_pay.performClick();
        Intent detail = awaitDetail(a);
        assertEquals("请确认微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals("wxpay", detail.getStringExtra("PAYMETHOD"));
        assertFalse(detail.getBooleanExtra("ISPAYSUCC", true));
    }

    @Test
    public void creditIsActivatedThenPaysWithThePayPassword() throws Exception {
        login("13800080009");
        addAddress("李四", "a1", "b1", "201室");
        // a first order of 12 x 42.00 + fee 1.00 - discount 5.00: exactly the 500.00 credit
        ConfirmOrderActivity a = open(confirmIntent("s1", goods("g07", "纯牛奶", 12, 4200), 50400, 100, false, "a1", "示例大学", 500));
        // Choosing credit on an account that is not activated brings up a dialog; "我要激活" opens the
        // activation page in WebViewActivity for a result.
        a.oiv_lyfpay.performClick();
        TestBackend.waitFor(() -> OrderTestSupport.dialogShows("我要激活"));
        OrderTestSupport.clickInDialog("我要激活");
        ShadowActivity.IntentForResult web = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), web.intent.getComponent().getClassName());
        assertTrue(web.intent.toUri(0).contains("nonobank"));

        // the activation page's form, sent by the user
        BackendServer.activateCredit("13800080009", "123456");
        // RESULT_OK from the page makes the screen check the credit again; once active, payType
        // becomes PAY_TYPE_NNB.
        shadowOf(a).receiveResult(web.intent, Activity.RESULT_OK, new Intent());
        TestBackend.waitFor(() -> ConfirmOrderActivity.PAY_TYPE_NNB.equals(a.payType));

        a.btn_goto_pay.performClick();
        // Submitting with credit opens a password popup showing the remaining credit.
        TestBackend.waitFor(() -> a.passwordView != null);
        View popup = OrderTestSupport.latestPopup().getContentView();
        assertEquals("剩余可用额度：500.0", text(popup, R.id.tv_credit));
        a.passwordView.setText("111111");
        popup.findViewById(R.id.btn_nnbpay).performClick();
        // A wrong password is refused: the field is cleared and the error toast shows, and the
        // order stays unpaid until the right one is sent.
        TestBackend.waitFor(() -> a.passwordView.getPassWord().isEmpty());
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());

        a.passwordView.setText("123456");
        popup.findViewById(R.id.btn_nnbpay).performClick();
        Intent detail = awaitDetail(a);
        assertTrue(detail.getBooleanExtra("ISPAYSUCC", false));
        assertEquals("paid", orderInfo(detail.getStringExtra("ORDERID")).getString("status"));
    }
}
