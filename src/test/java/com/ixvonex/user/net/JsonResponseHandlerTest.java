/*
 * Checks JsonResponseHandler in two ways: through real requests to the in-process server, and by
 * passing reply objects straight to onSuccess. Recorder keeps whatever the handler passes to its
 * hooks so the assertions can read it. Code 10 is also checked to clear the shared logged-in flag.
 */
package com.ixvonex.user.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ixvonex.user.TestBackend;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.config.AppConstants;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The {flag,data} / {flag,code,reason} envelope: data goes to onDataReceived, error codes become
 * the app's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonResponseHandlerTest {

    /**
     * onRequestFinish sets finished, which the waitFor calls poll. data and error stay null unless
     * their hooks ran.
     */
    static class Recorder extends JsonResponseHandler {
        JSONObject data;
        String error;
        int code;
        boolean finished;

        @Override
        protected void onDataReceived(JSONObject data) {
            this.data = data;
        }

        @Override
        protected void showError(String error, int code) {
            this.error = error;
            this.code = code;
        }

        @Override
        protected void onRequestFinish() {
            finished = true;
        }
    }

    @Before
    public void setUp() {
        // Starts the server before any UserApi request is made.
        TestBackend.start();
    }

    @Test
    public void repliesFromTheServerReachTheHandler() {
        Recorder ok = new Recorder();
        UserApi.requestLoginVoiceCode("13899990001", "tok", ok);
        TestBackend.waitFor(() -> ok.finished);
        assertNotNull(ok.data);
        assertNull(ok.error);
        // The server has recorded a code for this number, which shows the request reached it.
        assertNotNull(BackendServer.smsCode("13899990001"));

        Recorder wrong = new Recorder();
        // A password login for 13899990002 comes back with code 11. The handler replaces the
        // server's reason with the app's own message for that code.
        UserApi.loginWithPassword(RuntimeEnvironment.getApplication(), "tok", "13899990002", "123456", wrong);
        TestBackend.waitFor(() -> wrong.finished);
        assertNull(wrong.data);
        assertEquals(11, wrong.code);
        assertEquals("手机或验证码错误!", wrong.error);
    }

    @Test
    public void errorCodesMapToMessages() throws Exception {
        // Set true first, so the test can see code 10 clear it.
        AppConstants.loggedIn = true;
        // org.json's JSONObject accepts single quotes and unquoted keys, so these short literals
        // parse.
        Recorder r = reply("{flag:'err',code:10,reason:'x'}");
        assertEquals("信息授权超时，请重试哦!", r.error);
        assertFalse(AppConstants.loggedIn);

        assertEquals("服务器正在维护中，稍后重试就可以啦", reply("{flag:'err',code:-1,reason:'x'}").error);
        assertEquals("当前送达时间段已失效，请重新选择", reply("{flag:'err',code:14006,reason:'x'}").error);
        // a code the app does not know keeps the server's reason
        Recorder unknown = reply("{flag:'err',code:15002,reason:'额度不足'}");
        assertEquals("额度不足", unknown.error);
        assertEquals(15002, unknown.code);
    }

    private static Recorder reply(String json) throws Exception {
        Recorder r = new Recorder();
        // onSuccess is called directly with status 200 and no headers. The handler runs
        // synchronously with no network involved.
        r.onSuccess(200, null, new JSONObject(json));
        return r;
    }
}
