/*
 * Formats integer fen amounts as yuan text, parses yuan text into fen, and hashes strings with MD5
 * as hex.
 */
package com.ixvonex.user.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PriceUtil {
	public static String formatPrice(int price) {
		// The sign is written separately and both parts use abs, so -5 gives "-0.05" and not
		// "0.-5"; 12345 gives "123.45".
		return String.format("%s%d.%02d", price < 0 ? "-" : "", Math.abs(price / 100), Math.abs(price % 100));
	}

	public static Float parseYuanToFen(String price) {
		Float result = 0f;

		try {
			// Null or unparseable input leaves 0; the product is not rounded, so it may carry a
			// fraction.
			result = Float.parseFloat(price) * 100;
		} catch (Exception e) {
		}

		return result;
	}

	public static String md5Hex(String str) {
		byte[] digest = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Uses UTF-8, so the result equals Md5Util.md5 only where the default charset gives
			// the same bytes.
			digest = md.digest(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			AppLogger.debug("NoSuchAlgorithmException caught!");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder hexString = new StringBuilder(2 * digest.length);
		for (byte b : digest) {
			if ((b & 0xFF) < 0x10) {
				hexString.append("0");
			}
			hexString.append(Integer.toHexString(b & 0xFF));
		}
		return hexString.toString();
	}
}
