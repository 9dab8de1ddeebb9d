package com.dorlaren.download;

import android.util.Base64;

/**
 * Makes the URL-safe id of a dynamic image request ("url w h") that the server reads back.
 */
class StringEncoder {
	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
