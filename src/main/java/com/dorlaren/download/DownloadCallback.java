/*
 * Receives the local file path, or null when the download failed, together with the URL.
 */
package com.dorlaren.download;

public abstract class DownloadCallback {
	public abstract void onDownloaded(String filePath, String url);
}
