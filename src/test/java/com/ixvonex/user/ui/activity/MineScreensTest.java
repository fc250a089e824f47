/*
 * Exercises the screens reached from the mine tab and the app's entry points from outside: web
 * pages with their JavaScript bridges, feedback, help, more, push messages and the WeChat result
 * screens. Each test builds the screen under test and acts on it through taps, dialog clicks, or
 * direct calls to the WebView's shadow clients. It then checks the next started intent or the
 * screen's state. Login state and the area type are static fields of AppConstants, reset in setUp;
 * OrderTestSupport.login logs a phone number in where a test needs it. Web tests read the loaded
 * URL, registered JavaScript interfaces and settings through ShadowWebView.
 */
package com.ixvonex.user.ui.activity;

import static com.ixvonex.user.ui.activity.AccountTest.tap;
import static com.ixvonex.user.ui.activity.AccountTest.text;
import static com.ixvonex.user.ui.activity.AccountTest.type;
import static com.ixvonex.user.ui.activity.OrderTestSupport.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixvonex.user.R;
import com.ixvonex.user.TestBackend;
import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.receiver.MyPushReceiver;
import com.ixvonex.user.ui.webjs.AppJsInterface;
import com.ixvonex.user.ui.webjs.ShareJsInterface;
import com.ixvonex.user.util.UserPrefs;
import com.ixvonex.user.wxapi.WXEntryActivity;
import com.ixvonex.user.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJsResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The mine tab's entries, the web pages, feedback, help, more, push and the WeChat screens. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // Static fields outlive a test, so they are reset here to logged out and the area type 校园.
        AppConstants.loggedIn = false;
        AppConstants.defaultText = "校园";
    }

    /** The next screen the activity started, checked by class. */
    private static Intent next(Activity a, Class<?> screen) {
        // Takes the next started intent off the shadow's queue, so each call consumes one and a
        // second call sees the following start.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Builds the screen and runs it through create, start and resume with the given intent, as
        // a real start would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ShadowWebView web(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id));
    }

    /** A JsResult as the WebView hands it to the chrome client. */
    private static JsPromptResult jsResult() {
        // The listener does nothing; the result's state is read back through getResult or through
        // its shadow.
        return new JsPromptResult(r -> { });
    }

    @Test
    public void mineTabHeaderBlocksAndEntries() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppConstants.defaultText = "校园"; // the area type, as HomeAreaCallback sets it
        // refreshMineTab redraws the tab from the current login and area type, so it is called
        // again after each change.
        home.refreshMineTab();
        // When logged out, the account label invites a login and only the school entries show for
        // the 校园 type.
        assertEquals("登录/注册", text(home, R.id.tv_account));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_entry_school).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_entry_community).getVisibility());
        tap(home, R.id.mie_lyf);
        // Each entry is checked by the class of the screen it starts, one tap at a time, since
        // next consumes the intent.
        next(home, LoginActivity.class);
        tap(home, R.id.mie_found);
        next(home, FoundActivity.class);
        tap(home, R.id.siv_help);
        next(home, MineHelpActivity.class);
        tap(home, R.id.siv_more);
        next(home, MineMoreActivity.class);
        OrderTestSupport.login("13800006001");
        AppConstants.defaultText = "社区";
        home.refreshMineTab();
        // When logged in, the phone number is shown masked in the middle: 13800006001 becomes
        // 138****6001.
        assertEquals("138****6001", text(home, R.id.tv_account));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_entry_community).getVisibility());
        tap(home, R.id.mie_mxd);
        MxdWebViewActivity mxd = open(MxdWebViewActivity.class, next(home, MxdWebViewActivity.class));
        assertEquals("名校贷", text(mxd, R.id.tv_title));
        // The page URL is the base URL with the user id appended.
        assertEquals(ApiUrls.NONOBANK_MXDSX_URL + UserPrefs.getUserId(), web(mxd, R.id.wv_content).getLastLoadedUrl());
        tap(home, R.id.mie_red_packet_comm);
        next(home, MyRedPacketActivity.class);
    }

    @Test
    public void webViewPageWithAlertDownloadInterfaceAndBack() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OrderTestSupport.login("13800006002");
        tap(home, R.id.mie_csyy);
        WebViewActivity page = open(WebViewActivity.class, next(home, WebViewActivity.class));
        ShadowWebView wv = web(page, R.id.wv_content);
        assertEquals("财神爷爷", text(page, R.id.tv_title));
        assertEquals(ApiUrls.NONOBANK_CSYY_URL + UserPrefs.getUserId(), wv.getLastLoadedUrl());
        // The page registers its interface under the name download.
        assertTrue(wv.getJavascriptInterface("download") instanceof ShareJsInterface);
        // no plain-http script on a secure page reaches the interface
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.wv_content.getSettings().getMixedContentMode());
        JsPromptResult alert = jsResult();
        wv.getWebChromeClient().onJsAlert(null, "", "已复制", alert);
        clickInDialog("确定");
        shadowOf(Looper.getMainLooper()).idle();
        // The alert is shown as a dialog, and pressing 确定 confirms the JsResult, so getResult is
        // true.
        assertTrue(alert.getResult());
        tap(page, R.id.ib_back);
        assertTrue(page.isFinishing());
        // Back finishes the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void discoverPageKeepsItsOwnHistory() {
        FoundActivity found = Robolectric.buildActivity(FoundActivity.class).setup().get();
        WebView view = found.findViewById(R.id.wv_content);
        ShadowWebView wv = shadowOf(view);
        String start = ApiUrls.DISCOVER_URL + UserPrefs.getUserId();
        assertEquals(start, wv.getLastLoadedUrl());
        // Page loads are reported through onPageFinished. After the start page and a goods page,
        // the first Back loads the start URL again and the screen stays open. The second Back has
        // no earlier page to go to, so it finishes the screen.
        wv.getWebViewClient().onPageFinished(view, start);
        wv.getWebViewClient().onPageFinished(view, "http://127.0.0.1/goods/1");
        tap(found, R.id.ib_back);
        assertEquals(start, wv.getLastLoadedUrl());
        assertFalse(found.isFinishing());
        tap(found, R.id.ib_back);
        assertTrue(found.isFinishing());
    }

    @Test
    public void activityPageBridgeDialogsReloadAndClose() {
        String url = ApiUrls.ACTIVITY_INDEX_URL + "&activity_id=act1";
        // The backend runs activity act1 only while home starts; the finally block clears it, so
        // later tests see none even if the wait fails.
        BackendServer.runActivity("act1");
        Intent intent;
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            TestBackend.waitFor(() -> {
                // Each poll advances the looper by 100 ms so posted or delayed work that starts
                // ActActivity can run; peek leaves the intent queued for next.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shadowOf(home).peekNextStartedActivity() != null;
            });
            intent = next(home, ActActivity.class);
        } finally {
            BackendServer.runActivity(null);
        }
        ActivityController<ActActivity> c = Robolectric.buildActivity(ActActivity.class, intent).setup();
        ActActivity act = c.get();
        ShadowWebView wv = web(act, R.id.wv_act);
        assertEquals(url, wv.getLastLoadedUrl());
        assertTrue(wv.getJavascriptInterface("app") instanceof AppJsInterface);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, act.wv_act.getSettings().getMixedContentMode());
        // The user agent has the app tag appended.
        assertTrue(act.wv_act.getSettings().getUserAgentString().endsWith(" Acme/1.6.1"));
        JsPromptResult confirm = jsResult();
        wv.getWebChromeClient().onJsConfirm(null, url, "领取红包？", confirm);
        clickInDialog("取消");
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the confirm dialog cancels the JsResult, which is checked through its shadow.
        assertTrue(((ShadowJsResult) Shadow.extract(confirm)).wasCancelled());
        AppConstants.loggedIn = true; // logged in on another screen meanwhile
        c.pause().resume();
        // A resume after the login state changed in the meantime reloads the page once; the
        // refresh button then counts a second reload.
        assertEquals(1, wv.getReloadInvocations());
        tap(act, R.id.tv_refresh_act);
        assertEquals(2, wv.getReloadInvocations());
        tap(act, R.id.tv_close_act);
        assertTrue(act.isFinishing());
    }

    @Test
    public void agreementJoinAndAboutPagesLoadTheirUrls() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_user_agreement);
        WebviewInfoActivity info = open(WebviewInfoActivity.class, next(login, WebviewInfoActivity.class));
        assertEquals(ApiUrls.USER_AGREEMENT_URL, web(info, R.id.wv_user_agreement).getLastLoadedUrl());
        JoinKKYActivity join = Robolectric.buildActivity(JoinKKYActivity.class).setup().get();
        assertEquals(JoinKKYActivity.JOIN_URL, web(join, R.id.wv_content).getLastLoadedUrl());
        tap(join, R.id.ib_back_title_joinkky);
        assertTrue(join.isFinishing());
    }

    @Test
    public void feedbackIsCheckedSentAndCloses() {
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        type(suggest, R.id.et_suggest, "希望多些水果");
        type(suggest, R.id.et_contact, "12345");
        tap(suggest, R.id.bt_commit);
        // The contact is checked before anything is sent: 12345 is rejected with a toast and the
        // screen stays open.
        assertEquals("您的联系方式貌似不对哦", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.et_contact, "13800006003");
        tap(suggest, R.id.bt_commit);
        // Sending is asynchronous, so the test polls for the thanks toast.
        TestBackend.waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The screen closes after the toast with a delay, so 300 ms of looper time passes before
        // the finish check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void helpOpensTheChatAndDialsTheHotline() {
        MineHelpActivity help = Robolectric.buildActivity(MineHelpActivity.class).setup().get();
        tap(help, R.id.tv_chat_help);
        // Chat setup runs on the main looper, so the looper is idled before chatInitialized is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.chatInitialized);
        tap(help, R.id.tv_hotline_help);
        clickInDialog("呼叫");
        // The dial intent is read from the application's shadow, not from help's; its number is
        // AppConstants.SERVICE_PHONE.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + AppConstants.SERVICE_PHONE, dial.getDataString());
    }

    @Test
    public void moreChecksForUpdatesAndOpensFeedbackAboutAndAgreement() {
        MineMoreActivity more = Robolectric.buildActivity(MineMoreActivity.class).setup().get();
        tap(more, R.id.tv_update_more);
        shadowOf(Looper.getMainLooper()).idle();
        // With no newer version, the update check ends in the mine_newest toast.
        assertEquals(more.getString(R.string.mine_newest), ShadowToast.getTextOfLatestToast());
        tap(more, R.id.tv_suggest_more);
        next(more, SuggestActivity.class);
        tap(more, R.id.tv_agreement_more);
        UserAgreementActivity agreement = open(UserAgreementActivity.class, next(more, UserAgreementActivity.class));
        assertEquals(ApiUrls.USER_AGREEMENT_URL, web(agreement, R.id.wv_user_agreement).getLastLoadedUrl());
        tap(more, R.id.tv_about_more);
        AboutKKYActivity about = open(AboutKKYActivity.class, next(more, AboutKKYActivity.class));
        // The version label reads 1.6.1 with two spaces after 版本.
        assertEquals("版本  v1.6.1", text(about, R.id.tv_version_aboutkky));
        tap(about, R.id.tv_user_agreement);
        // About passes the agreement URL to the info page as the WEBURL extra.
        assertEquals(ApiUrls.USER_AGREEMENT_URL, next(about, WebviewInfoActivity.class).getStringExtra("WEBURL"));
    }

    private static Intent push(String payload) {
        // Builds an intent shaped like a push delivery, with action 10001 and the JSON payload as
        // bytes. It hands this to the receiver and returns whatever the receiver started through
        // the application.
        Intent push = new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes());
        new MyPushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pushMessagesOpenTheirScreensFromTheHomeScreen() {
        OrderTestSupport.login("13800006004");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        // Delivering the receiver's intent to home as a new intent routes by type: an order push
        // opens OrderDetailActivity with the id under ORDERID.
        c.newIntent(push("{\"type\":\"order\",\"data\":\"o42\"}"));
        assertEquals("o42", next(home, OrderDetailActivity.class).getStringExtra("ORDERID"));
        c.newIntent(push("{\"type\":\"url\",\"data\":\"http://127.0.0.1/news\"}"));
        Intent view = shadowOf(home).getNextStartedActivity();
        // A url push opens the address with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/news", view.getDataString());
        c.newIntent(push("{\"type\":\"shop\",\"data\":\"s1-2\"}"));
        Intent shop = next(home, ShopActivity.class);
        // A shop push's data s1-2 is split at the dash into shop id s1 and item index 2.
        assertEquals("s1", shop.getStringExtra("shop_id"));
        assertEquals(2, shop.getIntExtra("index_item", -1));
    }

    @Test
    public void weChatPayResultIsShown() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_wxapi_baseresp_errcode", -2);
        WXPayEntryActivity pay = open(WXPayEntryActivity.class, i);
        assertEquals("微信支付被取消", text(pay, R.id.tv_wxpayresult));
        // paySuccess is a static field and stays false after a cancelled payment.
        assertFalse(WXPayEntryActivity.paySuccess);
        pay.findViewById(R.id.btn_wxpayresult).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void cancelledShareShowsTheServerErrorScreenWhichCloses() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)
                .putExtra("_wxapi_baseresp_errcode", -2);
        WXEntryActivity share = open(WXEntryActivity.class, i);
        // A cancelled send closes the entry screen at once and starts ServerErrorActivity with the
        // message 发送取消; that screen's button then closes it.
        assertTrue(share.isFinishing());
        ServerErrorActivity error = open(ServerErrorActivity.class, next(share, ServerErrorActivity.class));
        assertEquals("发送取消", text(error, R.id.tv_error_info));
        tap(error, R.id.btn_confirm);
        assertTrue(error.isFinishing());
    }
}
