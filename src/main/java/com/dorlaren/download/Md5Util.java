/*
 * Computes MD5 digests of strings and formats them as uppercase hex.
 */
package com.dorlaren.download;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * MD5计算工具类
 */

public class Md5Util {

	public static String md5Hex(String str) {
		if (str != null) {
			byte[] digest = md5Bytes(str);
			if (digest != null) {
				StringBuffer sb = new StringBuffer();
				for (byte b : digest) {
					// Masking with 255 maps the signed byte to 0 to 255. For example, -1 becomes
					// 255 and prints as ff, while 10 prints as a and gets a leading 0 to keep two
					// digits.
					int val = b & 255;
					if (val < 16) {
						sb.append("0");
					}
					sb.append(Integer.toHexString(val));
				}
				return sb.toString().toUpperCase(Locale.CHINA);
			}
		}
		return null;
	}

    /**
     * Each char is cast to byte, keeping only its low 8 bits, so characters above 255 hash as
     * their truncated values rather than as UTF-8. Returns null if MD5 is unavailable.
     */
    public static byte[] md5Bytes(String str) {
        byte[] result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            char[] data = str.toCharArray();
            final byte[] newData = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                newData[i] = (byte) data[i];
            }
            result = messageDigest.digest(newData);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
