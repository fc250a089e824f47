/*
 * Drives the order screens under Robolectric against the test backend started before each test.
 * Orders are placed and users logged in through OrderTestSupport, orders are moved through their
 * states by BackendServer calls, and then each order is opened in OrderDetailActivity and checked
 * through its views. Server replies arrive asynchronously, so every step that depends on the
 * server goes through TestBackend.waitFor instead of asserting at once. The order list rows are
 * tested without the server, from JSON built in the test and bound by OrderAdapter.
 */
package com.ixvonex.user.ui.activity;

import static com.ixvonex.user.ui.activity.OrderTestSupport.login;
import static com.ixvonex.user.ui.activity.OrderTestSupport.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.TestBackend;
import com.ixvonex.user.adapter.OrderAdapter;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.OrderList;
import com.ixvonex.user.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** The orders tab, the order detail and what can be done with an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // AppConstants fields are static and outlive a single test, so they are reset here. Tests
        // that need a session call login themselves.
        AppConstants.defaultText = "校园";
        AppConstants.loggedIn = false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Builds the screen but does not create it, so a test can drive its lifecycle itself.
     * ISPAYSUCC true marks the visit as a return from a payment that reported success, which the
     * paid-return test relies on.
     */
    private static ActivityController<OrderDetailActivity> detailOf(String oid, boolean paySucc) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("ORDERID", oid).putExtra("ISPAYSUCC", paySucc).putExtra("PAYMETHOD", "alipay");
        return Robolectric.buildActivity(OrderDetailActivity.class, i);
    }

    private static OrderDetailActivity detail(String oid) {
        // The detail loads over the network after setup, so callers get the activity only once
        // orderDetail is filled.
        OrderDetailActivity d = detailOf(oid, false).setup().get();
        TestBackend.waitFor(() -> d.orderDetail != null);
        return d;
    }

    private static void reload(OrderDetailActivity d, String status) {
        // Starts the pull-to-refresh reload and blocks until the status label reads exactly the
        // expected text.
        d.prsv_orderdetail.doPullRefreshing(true, 0);
        TestBackend.waitFor(() -> status.equals(d.tv_status.getText().toString()));
    }

    /** An order that the shop has handed to its rider (the shop's side is outside the app). */
    private static String sentOrder() {
        String oid = placeOrder("alipay");
        // The order is marked paid before sending so it passes through the states in order. The
        // rider's name and phone are what the detail test checks later.
        BackendServer.markOrderPaid(oid);
        BackendServer.markOrderSending(oid, "小王", "13700001111");
        return oid;
    }

    @Test
    public void orderDetailShowsTheOrderCopiesItsIdAndCallsTheRider() {
        login("13800090003");
        String oid = sentOrder();
        OrderDetailActivity d = detail(oid);
        assertEquals("配送中", d.tv_status.getText().toString());
        View goods = d.ll_goods.getChildAt(0);
        assertEquals("原味薯片", text(goods, R.id.tv_item_goodsname_confirmOrder));
        assertEquals("X 2", text(goods, R.id.tv_item_goodsnum_confirmOrder));
        // The default order is 2 × 6.50 = 13.00 in goods. With the 1.00 fee and the 5.00 discount,
        // the total is 13.00 + 1.00 − 5.00 = 9.00.
        assertEquals("¥13.00", text(goods, R.id.tv_item_goodscount_confirmOrder));
        assertEquals("¥1.00", text(d.oiv_fees, R.id.tv_end_r));
        assertEquals("-  ¥5.00", text(d.oiv_preferential, R.id.tv_end_r));
        assertEquals("¥9.00", text(d.oiv_total, R.id.tv_end_r));
        assertEquals("张三", d.oiv_order_recvman.getEndText());
        assertEquals("101室", d.oiv_order_recvaddr.getEndText());
        assertEquals("多放辣", d.tv_order_remark.getText().toString());
        assertEquals("小王", d.oiv_sender_name.getEndText());
        assertFalse(d.oiv_order_maketime.getEndText().isEmpty());
        assertEquals(View.VISIBLE, d.oiv_order_paytime.getVisibility());
        // A reload must keep the same status, which shows that a refresh redraws the same order
        // rather than clearing it.
        reload(d, "配送中");

        // A long click on the id row copies the order id to the clipboard and shows a confirmation
        // toast.
        d.oiv_order_id.performLongClick();
        ClipboardManager cb = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(oid, cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.orderdetail_copied), ShadowToast.getTextOfLatestToast());

        // The shadow TelephonyManager is set to SIM_STATE_READY before the tap. The dial intent is
        // then taken from the activity's queue of started activities.
        shadowOf((TelephonyManager) d.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        d.oiv_sender_phone.findViewById(R.id.iv_middle2).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001111", dial.getDataString());
    }

    @Test
    public void unpaidOrderIsCancelledAndSentOneReceived() {
        login("13800090004");
        String unpaid = placeOrder("alipay");
        String sent = sentOrder();
        OrderDetailActivity d = detail(unpaid);
        // Cancelling an unpaid order needs no confirmation here. The status changes once the
        // server answers.
        d.tv_cancel.performClick();
        TestBackend.waitFor(() -> "已取消".equals(d.tv_status.getText().toString()));

        OrderDetailActivity r = detail(sent);
        r.bt_receive.performClick();
        // Confirming receipt goes through an AlertDialog, and its positive button sends the
        // request. The order then waits for a comment, and the go-to-comment row appears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "待评价".equals(r.tv_status.getText().toString()));
        assertEquals(View.VISIBLE, r.ll_gotocomment.getVisibility());
    }

    @Test
    public void paidReturnChecksThePaymentThenDrawsThePrize() {
        login("13800090005");
        String oid = placeOrder("alipay");
        // Alipay said success, but the server has no notify yet
        ActivityController<OrderDetailActivity> c = detailOf(oid, true);
        OrderDetailActivity d = c.setup().get();
        // No payment is recorded yet, so the check on arrival shows the pay-error toast and the
        // order stays unpaid.
        TestBackend.waitFor(() -> string(R.string.comfirm_order_pay_err).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", d.tv_status.getText().toString());

        BackendServer.markOrderPaid(oid);
        // Once the backend marks the order paid, a reload shows it. A pause and resume cycle then
        // brings up the prize popup.
        reload(d, "已支付");
        c.pause().resume();
        TestBackend.waitFor(() -> OrderTestSupport.latestPopup() != null
                && OrderTestSupport.latestPopup().isShowing());
        View egg = OrderTestSupport.latestPopup().getContentView();
        egg.findViewById(R.id.iv_coloregg).performClick();
        // The egg's reveal is timed on the main looper, so ten seconds are idled before the
        // surprise panel is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, egg.findViewById(R.id.ll_surprise).getVisibility());
        assertEquals("2.00", text(egg, R.id.tv_surprise_money));
        egg.findViewById(R.id.tv_surprise_ok).performClick();
        // The OK button of the surprise panel dismisses the popup.
        assertFalse(OrderTestSupport.latestPopup().isShowing());
    }

    @Test
    public void unpaidOrderIsPaidFromTheDetail() {
        login("13800090006");
        // Activates the credit with the pay password 654321, which is typed later into the
        // password popup.
        BackendServer.activateCredit("13800090006", "654321");
        // a first order of 12 x 42.00 + fee 1.00 - discount 5.00: exactly the 500.00 credit
        String oid = placeOrder("alipay", OrderTestSupport.goods("g07", "纯牛奶", 12, 4200), null);
        OrderDetailActivity d = detail(oid);
        // Alipay (the stand-in answers unpaid)
        d.bt_pay.performClick();
        // An unpaid answer from Alipay ends in the alipay_fail toast.
        TestBackend.waitFor(() -> string(R.string.alipay_fail).equals(ShadowToast.getTextOfLatestToast()));
        // WeChat (not installed)
        d.oiv_wxpay.performClick();
        d.bt_pay.performClick();
        // With WeChat chosen and no client installed, the pay tap starts an error screen that
        // carries the message in ERROR_INFO.
        Intent err = shadowOf(d).getNextStartedActivity();
        assertEquals("请确认微信客户端", err.getStringExtra("ERROR_INFO"));
        // credit
        d.oiv_lyf.performClick();
        // Choosing credit is complete only when payMethod becomes NNB_METHOD, which happens
        // asynchronously.
        TestBackend.waitFor(() -> OrderDetailActivity.NNB_METHOD.equals(d.payMethod));
        d.bt_pay.performClick();
        // The pay tap builds passwordView. The password is typed there and confirmed with the
        // popup's btn_nnbpay.
        TestBackend.waitFor(() -> d.passwordView != null);
        d.passwordView.setText("654321");
        OrderTestSupport.latestPopup().getContentView().findViewById(R.id.btn_nnbpay).performClick();
        TestBackend.waitFor(() -> "已支付".equals(d.tv_status.getText().toString()));
    }

    @Test
    public void commentIsSentAndShownOnTheOrder() {
        login("13800090007");
        String oid = sentOrder();
        OrderTestSupport.Reply received = new OrderTestSupport.Reply();
        // Sets the order to uncomment directly through UserApi, skipping the receipt dialog, so
        // the detail opens with the comment button. await blocks until the server has answered.
        UserApi.updateOrderStatus(oid, "uncomment", received);
        received.await();
        OrderDetailActivity d = detail(oid);
        d.bt_gotocomment.performClick();
        // The comment screen is started for a result. It is built from that same intent so that it
        // sees the order's extras.
        ShadowActivity.IntentForResult started = shadowOf(d).getNextStartedActivityForResult();
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, started.intent).setup().get();
        assertEquals("校园便利店", text(c.getWindow().getDecorView(), R.id.tv_shop_name_comment));
        c.rb_commenttype_bad.performClick();
        c.et_content.setText("送得太慢");
        c.btn_submit.performClick();
        // Submitting sends the comment, and the screen finishes with RESULT_OK once the server
        // accepts it.
        TestBackend.waitFor(c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());

        // The result is handed back to the detail by hand, because Robolectric does not deliver
        // results between separately built activities. The detail then reloads to done and shows
        // the bad rating and the text.
        shadowOf(d).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        TestBackend.waitFor(() -> "已完成".equals(d.tv_status.getText().toString()));
        assertEquals("差评", d.oiv_comment_type.getEndText());
        assertEquals("送得太慢", d.oiv_comment_content.getEndText());
    }

    @Test
    public void refundScreenOpensForTheOrder() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("orderId", "o1");
        // Only checks that the refund screen stays open for an arbitrary order id; no server state
        // is needed.
        RefundActivity r = Robolectric.buildActivity(RefundActivity.class, i).setup().get();
        assertFalse(r.isFinishing());
    }

    @Test
    public void buyAgainOpensTheShopWithTheOrderGoods() {
        login("13800090008");
        OrderDetailActivity d = detail(sentOrder());
        // Buy again passes the order's goods as parallel JSON arrays of ids and counts (g01 and 2
        // for the default order) and closes the detail.
        d.tv_buyagain.performClick();
        Intent shop = shadowOf(d).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s1", shop.getStringExtra("shop_id"));
        assertEquals("[\"g01\"]", shop.getStringExtra("sel_good"));
        assertEquals("[\"2\"]", shop.getStringExtra("sel_num"));
        assertTrue(d.isFinishing());
        // Opening the shop with that intent must put the two packs into the cart, which shows on
        // the cart badge once the goods load.
        ShopActivity s = Robolectric.buildActivity(ShopActivity.class, shop).setup().get();
        TestBackend.waitFor(() -> "2".equals(s.tvNum.getText().toString())); // 2 x 原味薯片 in the cart
    }

    @Test
    public void orderRowActionFollowsItsStatus() {
        // Each rule holds a status, the expected label and the expected action text; null means
        // the action is hidden. An unknown status such as lost is shown as its raw value.
        String[][] rules = {
                {"unpaid", "未支付", "前去支付"}, {"paid", "已支付", "前去评价"}, {"sending", "配送中", "确认收货"},
                {"uncomment", "待评价", "前去评价"}, {"done", "已完成", null}, {"cancel", "已取消", null},
                {"refunded", "已退款", null}, {"lost", "lost", null}};
        StringBuilder json = new StringBuilder("{\"orders\":[");
        for (String[] r : rules) {
            // Builds one order per rule, with empty items and the same shop.
            json.append("{\"_id\":\"o-").append(r[0]).append("\",\"shop_id\":\"s1\",\"name\":\"校园便利店\",\"status\":\"")
                    .append(r[0]).append("\",\"total\":900,\"time\":0,\"image_id\":\"shop_s1\",\"items\":[]},");
        }
        // Cuts the comma after the last object before the array and the object are closed.
        json.setLength(json.length() - 1);
        OrderList list = JsonUtil.fromJson(json + "]}", OrderList.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderAdapter adapter = new OrderAdapter(host, list.orders);
        for (int i = 0; i < rules.length; i++) {
            // Rows are built directly by the adapter with a new parent each time, so no ListView
            // is needed. The row index matches the order of the rules.
            View row = adapter.getView(i, null, new FrameLayout(host));
            assertEquals(rules[i][1], text(row, R.id.tv_status));
            TextView action = row.findViewById(R.id.tv_action);
            // The status is the assertion message, so a failure names the row.
            assertEquals(rules[i][0], rules[i][2] == null ? View.GONE : View.VISIBLE, action.getVisibility());
            if (rules[i][2] != null) {
                assertEquals(rules[i][2], action.getText().toString());
            }
        }
        // unpaid opens the order to pay it; paid opens the comment screen for the orders tab (107)
        adapter.getView(0, null, new FrameLayout(host)).findViewById(R.id.tv_action).performClick();
        // Each click's intent is read from the host's shadow. The first click is a plain start,
        // the second a start for a result.
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        adapter.getView(1, null, new FrameLayout(host)).findViewById(R.id.tv_action).performClick();
        assertEquals(107, shadowOf(host).getNextStartedActivityForResult().requestCode);
    }
}
