package com.dorlaren.download;

public class StringUtils {
	/** null and "" are empty. */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Characters counted against a share's length limit. */
	public static int getLength(String s) {
		return s == null ? 0 : s.codePointCount(0, s.length());
	}
}
