/*
 * Calls PayManager.pay against a PayTask that answers as scripted, and checks the outcome through
 * a PayResultHandler subclass. The success test also parses the raw answer, extracts the order
 * string, and verifies its RSA signature with the public half of a key pair generated for each
 * test.
 */
package com.ixvonex.user.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixvonex.user.TestBackend;
import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.pay.alipay.PayManager;
import com.ixvonex.user.pay.alipay.PayResult;
import com.ixvonex.user.pay.alipay.PayResultHandler;
import com.ixvonex.user.util.Base64;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Alipay order string PayManager builds, its RSA signature (RsaSigner, with a key made here),
 * and how PayResultHandler reads Alipay's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    /**
     * Outcome keeps the raw message text before the base class parses it, and records which of the
     * three callbacks the parse chose.
     */
    static class Outcome extends PayResultHandler {
        String raw;
        String result;

        @Override
        public void handleMessage(Message msg) {
            raw = (String) msg.obj;
            super.handleMessage(msg);
        }

        @Override
        public void onPaySuccess() {
            result = "success";
        }

        @Override
        public void onPayFailure() {
            result = "failure";
        }

        @Override
        public void onPayPending() {
            result = "pending";
        }
    }

    private KeyPair keys;
    private PayManager payManager;
    private Outcome outcome;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024-bit keys keep generation quick. The private key is handed over as Base64 of its
        // PKCS#8 encoding.
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        outcome = new Outcome();
        payManager = new PayManager(activity, outcome);
        // the key that the ALI_RSA_PRIVATE_KEY resource would hold
        Field key = PayManager.class.getDeclaredField("rsaPrivateKey");
        key.setAccessible(true);
        key.set(null, Base64.encode(keys.getPrivate().getEncoded()));
    }

    @Test
    public void paidOrderStringIsSigned() throws Exception {
        // Scripts the next PayTask answer as paid. The next test, which skips this call, expects a
        // failure.
        PayTask.answerNextPaid();
        payManager.pay("order1", "示例商城", "示例商城", "12.50");
        TestBackend.waitFor(() -> outcome.result != null);
        assertEquals("success", outcome.result);

        String orderInfo = new PayResult(outcome.raw).getResult();
        // The signed content is everything before &sign=". The signature runs to the next quote
        // and is URL-encoded, so it is decoded before the Base64 step.
        int signAt = orderInfo.indexOf("&sign=\"");
        String content = orderInfo.substring(0, signAt);
        assertTrue(content.contains("&out_trade_no=\"order1\"&subject=\"示例商城\""));
        assertTrue(content.contains("&total_fee=\"12.50\"&notify_url=\"" + ApiUrls.ALIPAY_PUSH_URL + "\""));
        // it_b_pay must be the last field of the signed content.
        assertTrue(content.endsWith("&it_b_pay=\"119m\""));
        String tail = orderInfo.substring(signAt + "&sign=\"".length());
        String sign = URLDecoder.decode(tail.substring(0, tail.indexOf('"')), "UTF-8");
        assertTrue(tail.contains("&sign_type=\"RSA\""));

        // SHA1WithRSA over the content's UTF-8 bytes. Verification passes only if RsaSigner signed
        // the same bytes with the same algorithm.
        Signature verifier = Signature.getInstance("SHA1WithRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(content.getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(sign)));
    }

    @Test
    public void cancelledPaymentFailsAndWaitingIsPending() {
        payManager.pay("order2", "示例商城", "示例商城", "1.00");
        TestBackend.waitFor(() -> outcome.result != null);
        assertEquals("failure", outcome.result);

        Message msg = new Message();
        // This message goes to handleMessage directly, without calling pay. A resultStatus of 8000
        // is expected to end in onPayPending.
        msg.obj = "resultStatus={8000};result={};memo={正在处理中}";
        outcome.handleMessage(msg);
        assertEquals("pending", outcome.result);
    }
}
