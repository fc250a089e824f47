/*
 * Computes MD5 digests as lowercase hex, either of a string's bytes in the platform default
 * charset or of a file's contents read in chunks of 1024 bytes.
 */
package com.ixvonex.user.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	public static String md5(String text) {
		String str = "";
		try {
			byte[] bs = MessageDigest.getInstance("md5").digest(text.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : bs) {
				// Each byte is masked to 0..255 and padded to two hex digits, e.g. 0x0A becomes
				// "0a", so the 16 digest bytes give 32 chars.
				String tmp = Integer.toHexString(b & 0xFF);
				if (tmp.length() == 1)
					sb.append("0" + tmp);
				else
					sb.append(tmp);
			}
			str = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 将文件转换成md5字符串
	 * */
	public static String md5OfFile(String filePath) {
		try {
			MessageDigest md = MessageDigest.getInstance("md5");
			File file = new File(filePath);
			FileInputStream is = new FileInputStream(file);
			byte[] b = new byte[1024];
			int len;
			try {
				while ((len = is.read(b)) != -1) {
					md.update(b, 0, len);
				}
			} finally {
				is.close();
			}
			byte[] bs = md.digest();
			StringBuilder sb = new StringBuilder();
			for (byte tmp : bs) {
				String s = Integer.toHexString(tmp & 0xFF);
				if (s.length() == 1)
					sb.append("0" + s);
				else
					sb.append(s);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
