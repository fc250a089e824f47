/*
 * Plain JUnit checks, with no Android runtime, of PriceUtil's yuan text, of both MD5 helpers
 * against standard test vectors, and of the Base64 class against java.util.Base64 in both
 * directions.
 */
package com.ixvonex.user.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Price text (fen to yuan), the MD5 hex that passwords are sent as, and the Base64 the RSA
 * signature goes through.
 */
public class UtilRulesTest {

    @Test
    public void pricesAreFenShownAsYuan() {
        assertEquals("12.34", PriceUtil.formatPrice(1234));
        // The yuan text always has two decimals: 5 fen shows as 0.05, and 10000 fen keeps its
        // zeros as 100.00.
        assertEquals("0.05", PriceUtil.formatPrice(5));
        assertEquals("100.00", PriceUtil.formatPrice(10000));
    }

    @Test
    public void md5IsLowercaseHex() {
        // Both MD5 helpers must give the standard 32 lowercase hex digits, so a password hashed by
        // either one compares equal.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", PriceUtil.md5Hex("123456"));
    }

    @Test
    public void base64MatchesTheStandardAlphabet() {
        // The ASCII inputs cover every padding case: "" gives "", "f" gives "Zg==", "fo" gives
        // "Zm8=" and "foo" needs no padding. The last input adds multi-byte UTF-8, and its closing
        // "?>>" encodes with a '+' character.
        for (String s : new String[] {"", "f", "fo", "foo", "foob", "支付宝?>>"}) {
            byte[] raw = s.getBytes(StandardCharsets.UTF_8);
            String encoded = Base64.encode(raw);
            assertEquals(java.util.Base64.getEncoder().encodeToString(raw), encoded);
            assertArrayEquals(raw, Base64.decode(encoded));
        }
        // line breaks in a pasted key are skipped
        assertArrayEquals("foobar".getBytes(StandardCharsets.UTF_8), Base64.decode("Zm9v\nYmFy"));
        // a char outside the alphabet before the last pad makes the text no Base64
        assertNull(Base64.decode("Zm9vYmé="));
    }
}
