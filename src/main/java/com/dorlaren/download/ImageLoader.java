/*
 * Resolves an image URL to a local file path. loadImage answers at once from pathCache or from the
 * MD5-named file on disk; otherwise it queues the callback under the URL and starts the single
 * ImageDownloadTask worker, which later fills pathCache and calls back. Cache entries are soft
 * references, so a collected path falls back to the disk check.
 */
package com.dorlaren.download;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ImageLoader {
	static Map<String, List<DownloadCallback>> pendingCallbacks = new Hashtable<String, List<DownloadCallback>>();
	static Map<String, SoftReference<String>> pathCache = new Hashtable<String, SoftReference<String>>();
	private static Thread downloadThread;
	
	public static String getCachedPath(String url) {
		if(url == null) return null;
		SoftReference<String> ref = pathCache.get(url);
		if(ref == null) return null;
		return ref.get();
	}
	
	public static String loadImage(String url, DownloadCallback callback) {
		Logger.logWarning("ImageDownload", "下载图片文件, 网络地址:" + url);
		// An empty URL returns null without queuing, so its callback is never invoked.
		if(StringUtils.isEmpty(url)) {
			return null;
		}
		String filePath = null;
		// 从缓存中加载
		if(pathCache.containsKey(url)) {
			filePath = getCachedPath(url);
			if(FileUtils.fileExists(filePath)) {
				return filePath;
			}
		}
		// 判断文件是否存在
		filePath = FileUtils.buildFilePath(FileUtils.coverDir, Md5Util.md5Hex(url), ".jpg");
		if(FileUtils.fileExists(filePath)) {
			return filePath;
		}
		// 添加等待下载列表
		synchronized(pendingCallbacks) {
			// A repeat request for a URL already queued adds its callback to the same list, so one
			// download serves all callers.
			if(pendingCallbacks.containsKey(url)) {
				Logger.logInfo("ImageDownload", "已有等待下载的线程");
				List<DownloadCallback> callbacks = pendingCallbacks.get(url);
				callbacks.add(callback);
			} else {
				Logger.logInfo("ImageDownload", "创建等待下载的线程");
				List<DownloadCallback> callbacks = new ArrayList<DownloadCallback>();
				callbacks.add(callback);
				pendingCallbacks.put(url, callbacks);
			}
		}
		// 创建下载线程, under the lock so that two first callers start one thread
		synchronized(pendingCallbacks) {
			if(null == downloadThread) {
				downloadThread = new Thread(new ImageDownloadTask());
				downloadThread.start();
			}
		}
		return null;
	}

	public static void putCachedPath(String url, String filePath) {
		pathCache.put(url, new SoftReference<String>(filePath));
	}
	
}
