package com.dorlaren.download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * URL连接
 * 
 */
public class UrlConnector {

	/**
	 * Returns null for an empty URL, or when the error code is anything other than -1002.
	 */
	public static HttpURLConnection openConnection(String url)
			throws IOException {
		HttpURLConnection connection = null;
		if (!StringUtils.isEmpty(url)) {
			StringBuilder buffer = new StringBuilder();
			// Each character is encoded on its own, except % / : = & ?. Keeping % stops existing
			// escapes from being encoded twice. Example: "a b/é.jpg" becomes "a%20b/%C3%A9.jpg".
			for (int i = 0, size = url.length(); i < size; i++) {
				String c = url.substring(i, i + 1);
				if (c.matches("[%/:=&?]+")) {
					buffer.append(c);
				} else {
					// URLEncoder turns a space into "+", so it is swapped for "%20" to be valid in
					// a path.
					buffer.append(URLEncoder.encode(c, "UTF-8").replace("+",
							"%20"));
				}
			}
			url = buffer.toString();

			if (-1002 == ErrorCodeProvider.getErrorCode()) {
				URL target = new URL(url);
				if (ErrorCodeProvider.proxyEnabled) {
					// Send the request to the proxy host and pass the original host in a header
					String host = target.getHost();
					int port = target.getPort();
					int proxyPort = 80;
					String proxied = null;
					// Only the first occurrence, the URL's authority, is replaced; the path and
					// query keep theirs.
					if (port != -1)
						proxied = url.replaceFirst(Pattern.quote(host + ":" + port),
								ErrorCodeProvider.proxyHost + ":" + proxyPort);
					else
						proxied = url.replaceFirst(Pattern.quote(host), ErrorCodeProvider.proxyHost
								+ ":" + proxyPort);
					target = new URL(proxied);
					connection = (HttpURLConnection) target.openConnection();
					connection.setRequestProperty("X-Online-Host", host);
				} else {
					connection = (HttpURLConnection) target.openConnection();
				}
			}
		}

		return connection;
	}

}
