/*
 * Drives the account screens end to end under Robolectric against the in-process server. The
 * screens covered are login by password and by SMS code, sign up, password reset, my account
 * logout, and session restore at start. Helpers type into fields, tap after the click filter's
 * interval, and follow intents started for results by request code. Results are delivered back to
 * the caller with receiveResult. Static state such as AppConstants.loggedIn and ClickFilter's last
 * click carries over between tests, so setUp and the tap helpers reset or wait it out.
 */
package com.ixvonex.user.ui.activity;

import static com.ixvonex.user.ui.activity.OrderTestSupport.clickInDialog;
import static com.ixvonex.user.ui.activity.OrderTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.TestBackend;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.util.ClickFilter;
import com.ixvonex.user.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** Password and SMS login, sign up, password reset, my account and the restored session. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // loggedIn is a static shared by all tests, so each test starts logged out, and
        // defaultText is fixed before any screen reads it.
        TestBackend.start();
        AppConstants.loggedIn = false;
        AppConstants.defaultText = "校园";
    }

    /** A tap as a user makes it: after the click filter's 500 ms (ClickFilter reads the real clock). */
    static void tap(Activity a, int id) {
        // Without the wait, ClickFilter could drop a tap that follows another tap within 500 ms.
        waitForClickFilter();
        a.findViewById(id).performClick();
    }

    /** Waits until 500 ms have passed since the last click that ClickFilter took, from any test. */
    static void waitForClickFilter() {
        // First runs 600 ms of looper time, then sleeps in real time until lastClickTime plus 500
        // has passed. For example, a click taken 200 ms ago means a 300 ms sleep, and one taken
        // 600 ms ago means no sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        try {
            java.lang.reflect.Field last = ClickFilter.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long wait = last.getLong(null) + 500 - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** An account with a password, made the way SignupActivity makes one. */
    static void signUp(String mobile, String password) {
        OrderTestSupport.Reply sms = new OrderTestSupport.Reply();
        UserApi.requestSignupSmsCode(mobile, "s" + mobile, sms);
        sms.await();
        OrderTestSupport.Reply r = new OrderTestSupport.Reply();
        UserApi.completeRegistration(RuntimeEnvironment.getApplication(), mobile,
                BackendServer.smsCode(mobile), "n" + mobile, password, null, r);
        r.await();
    }

    /** The screen started for that request code (the home screen may also have opened others). */
    static ShadowActivity.IntentForResult startedFor(Activity a, int requestCode) {
        // Pops started-for-result intents in order and skips those with other codes. It fails on
        // assertNotNull if they run out before the code appears.
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull(r);
        } while (r.requestCode != requestCode);
        return r;
    }

    /** Waits for the verify button's countdown, which starts when the server has sent a code. */
    static void waitForCode(Activity a) {
        // The button text ends with 秒后重试 only once the countdown runs, so this waits for the
        // server's reply, not just the tap.
        TestBackend.waitFor(() -> text(a, R.id.bt_get_verifycode).endsWith("秒后重试"));
    }

    @Test
    public void passwordLoginFromTheMineTabLogsTheHomeScreenIn() {
        String mobile = "13800005001";
        signUp(mobile, "secret1");
        ActivityController<HomeActivity> hc = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = hc.get();
        // Before login, the account line shows the login/sign-up label.
        assertEquals("登录/注册", text(home, R.id.tv_account));
        tap(home, R.id.rl_mine);
        // A logged-out tap on the mine tab starts login with request code 109. When logged in, the
        // same tap starts my account with 110, as the logout test shows.
        ShadowActivity.IntentForResult started = startedFor(home, 109);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        // Choosing the password tab moves the pager to page 1.
        find(login.findViewById(R.id.tabs_loginway_login), "密码登录").performClick();
        assertEquals(1, ((ViewPager) login.findViewById(R.id.pv_login)).getCurrentItem());
        type(login, R.id.et_mobile_loginpagepass, mobile);
        tap(login, R.id.btn_submit_loginpagepass);
        // Submitting with the password empty only shows this toast, and the screen stays open.
        assertEquals(login.getString(R.string.login_pass_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password_loginpagepass, "secret1");
        tap(login, R.id.btn_submit_loginpagepass);
        TestBackend.waitFor(login::isFinishing);
        // Login finishes with result code 305. The result intent carries the login reply under
        // login_resp, and the mobile is stored in UserPrefs.
        assertEquals(305, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        assertNotNull(result.getSerializableExtra("login_resp"));
        assertTrue(AppConstants.loggedIn);
        assertEquals(mobile, UserPrefs.getMobile());
        // The result is delivered by hand, and pause then resume lets HomeActivity refresh. The
        // header then shows the mobile masked, e.g. 138****5001.
        shadowOf(home).receiveResult(started.intent, 305, result);
        hc.pause().resume();
        assertEquals("138****5001", text(home, R.id.tv_account));
    }

    /** The SMS inbox, as the system's SMS provider answers SmsCodeReader. */
    public static class Inbox extends ContentProvider {
        static String body;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "body"});
            c.addRow(new Object[]{body.hashCode(), body});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void smsLoginWithVoiceCodeAndAutoFilledCode() {
        String mobile = "13800005002";
        // Two texts already sent within ten minutes: the third is offered by voice call.
        OrderTestSupport.Reply r1 = new OrderTestSupport.Reply();
        UserApi.requestLoginSmsCode(mobile, "a", r1);
        r1.await();
        OrderTestSupport.Reply r2 = new OrderTestSupport.Reply();
        UserApi.requestLoginSmsCode(mobile, "b", r2);
        r2.await();
        Robolectric.setupContentProvider(Inbox.class, "sms");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, "1380000");
        // A 7-digit number is refused with the phone toast.
        tap(login, R.id.bt_get_verifycode);
        assertEquals(login.getString(R.string.login_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, mobile);
        tap(login, R.id.bt_get_verifycode);
        // The countdown starts from 30 seconds. While the voice-code popup is open, the window is
        // dimmed to alpha 0.7.
        TestBackend.waitFor(() -> text(login, R.id.bt_get_verifycode).equals("30秒后重试"));
        assertEquals(0.7f, login.getWindow().getAttributes().alpha, 0.01f);
        // The voice popup: confirming asks for the voice call and restores the window.
        clickInPopup(login, R.id.btn_confirm);
        assertEquals(1f, login.getWindow().getAttributes().alpha, 0.01f);
        String code = BackendServer.smsCode(mobile);
        Inbox.body = "【示例应用】您的验证码是" + code + "，请勿泄露";
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://sms"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, text(login, R.id.et_verifycode));
        // The invite field is in the first fragment's view, not in the activity layout.
        TextView invite = login.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.et_invite_code);
        invite.setText("13899999999");
        tap(login, R.id.btn_submit);
        // An invalid invite code is cleared from the field and a toast is shown. The second
        // submit, with the field empty, completes the login.
        TestBackend.waitFor(() -> invite.getText().length() == 0);
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.btn_submit);
        TestBackend.waitFor(login::isFinishing);
        assertEquals(305, shadowOf(login).getResultCode());
        assertTrue(AppConstants.loggedIn);
        // The login stored a non-empty user id.
        assertFalse(UserPrefs.getUserId().isEmpty());
    }

    private static void clickInPopup(Activity a, int id) {
        // Takes the most recent popup the application shadow recorded, then clicks inside its
        // content view after the click filter wait.
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(p);
        waitForClickFilter();
        p.getContentView().findViewById(id).performClick();
    }

    @Test
    public void signupReturnsThePhoneToThePasswordTab() {
        String mobile = "13800005003";
        ActivityController<LoginActivity> lc = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = lc.get();
        tap(login, R.id.tv_register);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The register link starts SignupActivity with request code 104.
        assertEquals(104, started.requestCode);
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, started.intent).setup().get();
        type(signup, R.id.et_mobile, mobile);
        tap(signup, R.id.bt_get_verifycode);
        waitForCode(signup);
        type(signup, R.id.et_verifycode, BackendServer.smsCode(mobile));
        type(signup, R.id.et_password, "secret1");
        type(signup, R.id.et_passwordagin, "secret2");
        tap(signup, R.id.btn_submit);
        // Differing passwords stop the submit with the login_pass_diff toast.
        assertEquals(signup.getString(R.string.login_pass_diff), ShadowToast.getTextOfLatestToast());
        type(signup, R.id.et_passwordagin, "secret1");
        tap(signup, R.id.btn_submit);
        TestBackend.waitFor(signup::isFinishing);
        // Signup finishes with 304 and its result intent. When login receives that result, it
        // switches to the password tab with the mobile filled in.
        assertEquals(304, shadowOf(signup).getResultCode());
        shadowOf(login).receiveResult(started.intent, 304, shadowOf(signup).getResultIntent());
        assertEquals(1, ((ViewPager) login.findViewById(R.id.pv_login)).getCurrentItem());
        assertEquals(mobile, text(login, R.id.et_mobile_loginpagepass));
    }

    @Test
    public void resetPasswordReturnsThePhone() {
        String mobile = "13800005004";
        signUp(mobile, "secret1");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.et_mobile, mobile);
        tap(reset, R.id.bt_get_verifycode);
        waitForCode(reset);
        type(reset, R.id.et_verifycode, BackendServer.smsCode(mobile));
        type(reset, R.id.et_password, "new1");
        type(reset, R.id.et_passwordagin, "new1");
        tap(reset, R.id.btn_submit);
        // The 4-character password new1 is refused as too short; the 7-character newpass is
        // accepted.
        assertEquals(reset.getString(R.string.login_pass_short), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_password, "newpass");
        type(reset, R.id.et_passwordagin, "newpass");
        tap(reset, R.id.btn_submit);
        TestBackend.waitFor(reset::isFinishing);
        // Reset finishes with 303 and returns the mobile in the phone extra.
        assertEquals(303, shadowOf(reset).getResultCode());
        assertEquals(mobile, shadowOf(reset).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void myAccountLogsOutAndTheHomeScreenShowsIt() {
        String mobile = "13800005005";
        OrderTestSupport.login(mobile);
        ActivityController<HomeActivity> hc = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = hc.get();
        // A single check right after setup would not see the final text, so the header is polled
        // until it shows the masked mobile.
        TestBackend.waitFor(() -> text(home, R.id.tv_account).equals("138****5005"));
        tap(home, R.id.rl_mine);
        ShadowActivity.IntentForResult started = startedFor(home, 110);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, started.intent).setup().get();
        assertEquals(mobile, text(account, R.id.tv_account_myaccount));
        tap(account, R.id.btn_logout_myaccount);
        // Logout asks for confirmation, and the dialog's confirm button performs it.
        clickInDialog("确定");
        assertTrue(account.isFinishing());
        assertEquals(305, shadowOf(account).getResultCode());
        assertFalse(AppConstants.loggedIn);
        // Logout empties the stored user id and clears the flag, and the home header goes back to
        // the login label.
        assertEquals("", UserPrefs.getUserId());
        shadowOf(home).receiveResult(started.intent, 305, shadowOf(account).getResultIntent());
        hc.pause().resume();
        assertEquals("登录/注册", text(home, R.id.tv_account));
    }

    @Test
    public void aStoredUserIdRestoresTheSessionAtStart() {
        String mobile = "13800005006";
        OrderTestSupport.login(mobile);
        // Only the flag is cleared, and the user id stored by the login stays. HomeActivity's
        // start uses that id to set loggedIn again.
        AppConstants.loggedIn = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.waitFor(() -> AppConstants.loggedIn);
        assertEquals("138****5006", text(home, R.id.tv_account));
    }
}
