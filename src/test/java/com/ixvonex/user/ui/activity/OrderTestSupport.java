/*
 * Provides the shared steps of the order and shop tests. They log in, add addresses and place
 * orders by calling UserApi directly, and each call blocks on its reply through Reply. login
 * writes the same prefs the app keeps after a real login, so screens built later see a session.
 * goods builds the goods JSON that both placeOrder and confirmIntent use. The view search helpers
 * look inside the latest dialog or popup.
 */
package com.ixvonex.user.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvonex.user.TestBackend;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.LoginResp;
import com.ixvonex.user.domain.params.AddrParams;
import com.ixvonex.user.domain.params.OrderParams;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;
import com.ixvonex.user.util.UserPrefs;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Shared steps of the order tests, done through the app's own API calls. */
public final class OrderTestSupport {

    private OrderTestSupport() {
    }

    /** A JsonResponseHandler that keeps the reply (or the error code) for the test to read. */
    public static class Reply extends JsonResponseHandler {
        /**
         * Both fields stay unset until the handler is called; a code of 0 counts as no answer yet.
         */
        JSONObject data;
        int code;

        @Override
        protected void onDataReceived(JSONObject data) {
            this.data = data;
        }

        @Override
        protected void showError(String error, int code) {
            this.code = code;
        }

        public JSONObject await() {
            // Polls until either field is set. If no data came, the test fails with the error
            // code, so callers get either a non-null reply or an assertion error.
            TestBackend.waitFor(() -> data != null || code != 0);
            assertNotNull("error " + code, data);
            return data;
        }
    }

    /** SMS login as LoginSMSFragment does it, then the prefs that LoginActivity.saveLoginInfo writes. */
    public static void login(String mobile) {
        Reply sms = new Reply();
        // The SMS code must be requested first, so that the backend has a code to return through
        // BackendServer.smsCode.
        UserApi.requestLoginSmsCode(mobile, "t" + mobile, sms);
        sms.await();
        // The same uuid serves as the login device id and is also stored as the user token.
        String uuid = "u" + mobile;
        Reply r = new Reply();
        UserApi.loginWithSmsCode(RuntimeEnvironment.getApplication(), uuid, mobile, BackendServer.smsCode(mobile), null, r);
        LoginResp rsp = JsonUtil.fromJson(r.await(), LoginResp.class);
        // These prefs mirror a finished login. loggedIn is set last, after the values are in
        // place.
        UserPrefs.setServerToken(rsp.getServer_token());
        UserPrefs.setUserId(rsp.get_id());
        UserPrefs.setBbid(rsp.getBbid());
        UserPrefs.setUserToken(uuid);
        UserPrefs.setMobile(mobile);
        AppConstants.loggedIn = true;
    }

    public static String addAddress(String name, String areaId, String buildingId, String detail) {
        AddrParams a = new AddrParams();
        a.setName(name);
        a.setMobile("13912345678");
        a.setAddress(detail);
        a.setAreaId(areaId);
        a.setBuildingId(buildingId);
        Reply r = new Reply();
        UserApi.addAddress(a, r);
        // Returns the new address id from the reply, or an empty string if the reply has no _id.
        return r.await().optString("_id");
    }

    /** Goods JSON as ShopActivity builds it: {"goods":[{goodid,name,num,total}]}. */
    public static String goods(String id, String name, int num, int price) {
        // total is num × price, so goods("g01", ..., 2, 650) gives a total of 1300. The name is
        // inserted unescaped, so it must not contain quotes.
        return "{\"goods\":[{\"goodid\":\"" + id + "\",\"name\":\"" + name + "\",\"num\":" + num
                + ",\"total\":" + num * price + "}]}";
    }

    /** The intent ShopActivity.postOrder (+ FirstOrderDiscountCallback) starts the confirm screen with. */
    public static Intent confirmIntent(String shopId, String goodsInfo, int goodsTotal, int fees,
            boolean preorder, String areaId, String areaName, int firstOrderDiscount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        Bundle order = new Bundle();
        order.putInt("total_money", goodsTotal);
        order.putString("goods_info", goodsInfo);
        order.putString("shop_id", shopId);
        order.putInt("fees_order", fees);
        // The shop name is fixed to 校园便利店 whatever shopId is given.
        order.putString("shop_name", "校园便利店");
        order.putString("area_id", areaId);
        order.putString("area_name", areaName);
        order.putBoolean("pre_order_available", preorder);
        // The order bundle goes under ORDERINFO and the submit bundle under SUBMITINFO.
        intent.putExtra("ORDERINFO", order);
        Bundle submit = new Bundle();
        submit.putInt("first_order_discount", firstOrderDiscount);
        submit.putString("desc_url", "http://127.0.0.1/api.first.order.desc");
        intent.putExtra("SUBMITINFO", submit);
        return intent;
    }

    /** An unpaid order of 2 x 原味薯片 at 校园便利店, placed through UserApi.createOrder. */
    public static String placeOrder(String type) {
        // 2 × 6.50 gives the 13.00 goods total that the order tests expect.
        return placeOrder(type, goods("g01", "原味薯片", 2, 650), null);
    }

    /** An unpaid order of these goods at 校园便利店, with a red packet or none. */
    public static String placeOrder(String type, String g, String redPacket) {
        OrderParams p = new OrderParams();
        p.setSid("s1");
        p.setName("张三");
        p.setAddress("101室");
        p.setMobile("13912345678");
        p.setBid("b1");
        p.setType(type);
        // Strips the leading {"goods": (9 characters) and the closing brace, so only the [ ... ]
        // array is sent.
        p.setGoods(g.substring(9, g.length() - 1));
        p.setRedpacket(redPacket);
        p.setLongitude("0.0");
        p.setLatitude("0.0");
        p.setRemark("多放辣");
        Reply r = new Reply();
        UserApi.createOrder(p, r);
        // Blocks until the server answers and returns the new order's _id.
        return r.await().optString("_id");
    }

    /** Clicks the view showing exactly this text in the latest dialog (MaterialDialog, AlertDialog). */
    public static void clickInDialog(String text) {
        // Searches the latest dialog's whole view tree for an exact text match and clicks the
        // first hit. It fails the test if there is no dialog or no such view.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    public static PopupWindow latestPopup() {
        // Returns null when no popup has been shown yet, which is why callers that wait on it
        // check for null first.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns false instead of failing when there is no dialog, it is hidden, or the text is
        // absent, so it can be polled.
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    public static View find(View root, String text) {
        // Searches depth-first in child order and returns the first TextView whose text equals the
        // argument exactly. Subclasses of TextView, such as buttons, match too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
