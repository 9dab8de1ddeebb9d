/*
 * Runs as the background worker for ImageLoader, taking one pending URL per pass from
 * ImageLoader.pendingCallbacks until the app reports it is exiting. Each URL is fetched into the
 * cover directory under its MD5-derived .jpg name. On success the path is cached in
 * ImageLoader.pathCache and every waiting callback gets it. Otherwise the file is deleted, an
 * empty path is cached and the callbacks get null. Either way, the URL's entry is removed from the
 * pending map.
 */
package com.dorlaren.download;

import com.dorlaren.main.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;

class ImageDownloadTask implements Runnable {

	@Override
	public void run() {
		while(!App.getInstance().isExiting()) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				// The first key of the Hashtable's key set is taken, which follows hash order
				// rather than the order in which URLs were queued.
				Iterator<String> iterator = ImageLoader.pendingCallbacks.keySet().iterator();
				if(!iterator.hasNext()) {
					try {
						// With nothing pending, the loop waits 1.3 s in total (300 ms plus 1000
						// ms) before looking again.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				String url = iterator.next();
				InputStream is = null;
				OutputStream os = null;
				File dest = null;
				HttpURLConnection connection = null;
				try {
					// A null connection from UrlConnector is not an exception; it falls through to
					// the failure path below.
					connection = UrlConnector.openConnection(url);
					if(null != connection) {
						connection.setReadTimeout(30000);
						connection.setConnectTimeout(30000);
						connection.connect();
						int responseCode = connection.getResponseCode();
						if(HttpURLConnection.HTTP_OK == responseCode) {
							String filePath = FileUtils.buildFilePath(FileUtils.coverDir, Md5Util.md5Hex(url), ".jpg");
							if(null != filePath) {
								dest = FileUtils.createFile(filePath);
								int totalSize = connection.getContentLength();
								is = connection.getInputStream();
								os = new FileOutputStream(dest);
								byte[] buf = new byte[1024];
								int count = 0;
								while((count = is.read(buf)) > 0) {
									os.write(buf, 0, count);
								}
								os.flush();
								// Success requires the byte count on disk to equal the
								// Content-Length. When the server sends none, getContentLength
								// returns -1, so a 5000-byte file fails the check and is deleted.
								if(totalSize == dest.length()) {
									synchronized(ImageLoader.pathCache) {
										ImageLoader.putCachedPath(url, dest.getPath());
									}
									synchronized(ImageLoader.pendingCallbacks) {
										// Callbacks run on this worker thread while the
										// pendingCallbacks lock is held, so loadImage calls for
										// any URL wait until they return.
										for(DownloadCallback callback : ImageLoader.pendingCallbacks.remove(url)) {
											callback.onDownloaded(dest.getPath(), url);
										}
									}
									// This skips the failure handling; the finally block still
									// closes both streams and the connection first.
									continue;
								}
							}
						}
					}
				} catch(Exception e) {
					Logger.logError("ImageDownload", "Exception-->" + e.getMessage());
					e.printStackTrace();
				} finally {
					try {
						if(is != null) {
							is.close();
						}
						if(os != null) {
							os.close();
						}
						// Also frees the socket of a response other than 200, whose stream was never opened.
						if(connection != null) {
							connection.disconnect();
						}
					} catch(Exception e) {
						Logger.logError("ImageDownload", "Exception-->" + e.getMessage());
						e.printStackTrace();
					}
				}
				// Download failed: drop the partial file and notify the waiting callbacks
				if(null != dest) {
					dest.delete();
				}
				synchronized(ImageLoader.pathCache) {
					ImageLoader.putCachedPath(url, "");
				}
				synchronized(ImageLoader.pendingCallbacks) {
					for(DownloadCallback callback : ImageLoader.pendingCallbacks.remove(url)) {
						callback.onDownloaded(null, url);
					}
				}
			} catch(Exception e) {
				Logger.logError("ImageDownload", "Exception-->" + e.getMessage());
				e.printStackTrace();
			}
		}
	}

}
