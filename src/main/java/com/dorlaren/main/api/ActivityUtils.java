/*
 * Every request is a path-and-query tag appended to base_url_fork. request runs send on a new
 * thread; send chooses the parser by message code, posts the parsed result and routes failures
 * through fail. The static responseHandler registered by checkUpdate serves all failures, so
 * before that call a failure reaches only the caller. Login and logout replies also update the
 * user id held in App and in preferences, which user() adds to later queries.
 */
package com.dorlaren.main.api;

import android.content.Context;
import android.os.Handler;

import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.PackageUtils;
import com.dorlaren.download.ResponseParser;
import com.dorlaren.download.UrlConnector;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.activities.AuthLoginActivity;
import com.dorlaren.main.activities.ResponseHandler;
import com.dorlaren.main.login.LoginHelper;
import com.dorlaren.main.service.ServiceManager;
import com.dorlaren.main.wxapi.ShareThirdActivity;
import com.dorlaren.net.AppVersion;
import com.dorlaren.net.json.object.ErrorInfo;
import com.dorlaren.net.json.object.LoginUserInfos;
import com.dorlaren.net.json.object.ModifyBirthdateResponse;
import com.dorlaren.net.json.object.OrderResponse;
import com.dorlaren.net.json.object.ResponseHeader;
import com.dorlaren.net.json.parser.CourseProgressParser;
import com.dorlaren.net.json.parser.CoursesParser;
import com.dorlaren.net.json.parser.JsonRequest;
import com.dorlaren.net.json.parser.ResponseHeaderParser;
import com.dorlaren.net.model.ResultBase;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * The app's requests to its server (base_url_fork). Each runs off the main thread and answers
 * the caller's handler with the message its handleMessage waits for; a failure goes as 501 to
 * the ResponseHandler that DialogUtil registered and, unless the request is silent, as an
 * ErrorInfo under the same message to the caller.
 */
public class ActivityUtils {
	/**
	 * Set by checkUpdate and never cleared; while it is null, fail answers only the caller.
	 */
	private static Handler responseHandler;

	/** Registers the failure handler and checks for a newer version: its apk comes as 512s, then 511. */
	public static void checkUpdate(final ResponseHandler handler) {
		responseHandler = handler;
		new Thread(new Runnable() {
			public void run() {
				// Sent with no handler and silently, so the version reply goes nowhere else; only
				// a failure reaches the 501 handler.
				ResultBase result = send(null, "version?" + user(), 109, true);
				// The apk is fetched on this same thread, and only when the server's versionCode
				// is above the installed one.
				if (result instanceof AppVersion
						&& ((AppVersion) result).versionCode > PackageUtils.getVersionCode(App.getInstance())) {
					downloadApk(handler, ((AppVersion) result).apkUrl);
				}
			}
		}).start();
	}

	private static void downloadApk(Handler h, String url) {
		String path = null;
		try {
			HttpURLConnection conn = UrlConnector.openConnection(url);
			// The file is named after the url's last path segment: a url ending in "/app-2.apk" is
			// saved as apkDir + "app-2.apk".
			File file = FileUtils.createFile(FileUtils.apkDir + url.substring(url.lastIndexOf('/') + 1));
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			String text = App.getInstance().getString(R.string.downloading_apk);
			// percent starts at -1, so the first chunk always sends a 512.
			int total = conn.getContentLength(), done = 0, percent = -1;
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				done += n;
				// A 512 goes out only when the whole percentage changes. With total 1000, reads
				// reaching 250 and then 255 bytes both give 25, so the second sends nothing. The
				// 100L keeps the product in long. arg1 is the total and arg2 the bytes so far.
				if (done * 100L / total != percent) {
					percent = (int) (done * 100L / total);
					h.obtainMessage(512, total, done, text).sendToTarget();
				}
			}
			out.close();
			in.close();
			// Fewer bytes than the announced length leave path null, so 511 reports failure just
			// as an exception would.
			path = done == total ? file.getPath() : null;
		} catch (Exception e) {
			Logger.logException(e);
		}
		// 511 is sent in every case: with the apk path on success, null otherwise.
		h.obtainMessage(511, path).sendToTarget();
	}

	public static void requestAllCourses(Handler h, boolean silent) {
		request(h, "courses/all?" + user(), 206, silent);
	}

	public static void requestBoughtCourses(Handler h) {
		request(h, "courses/bought?" + user(), 105, true);
	}

	public static void requestTopics(Handler h) {
		request(h, "courses/topics?" + user(), 104, true);
	}

	public static void loadCourseProgress(Handler h, boolean silent) {
		request(h, "progress?" + user(), 107, silent);
	}

	public static void requestCustomCourses(Handler h, String tags) {
		request(h, "courses/custom?" + user() + "&tags=" + tags, 108, false);
	}

	/** The courses saved at path, read locally: 113. */
	public static void loadCourses(final Handler h, final String path) {
		new Thread(new Runnable() {
			public void run() {
				// Reads the file on the worker thread and posts whatever readCourses returns under
				// 113. No network is used and no failure routing applies.
				h.obtainMessage(113, FileUtils.readCourses(path)).sendToTarget();
			}
		}).start();
	}

	public static void requestOrder(Handler h, int courseId) {
		// The reply is parsed as an OrderResponse, whose orderId AlipayActivity passes to
		// AlipayPayment.pay.
		request(h, "order?" + user() + "&course=" + courseId, 401, false);
	}

	public static void reportPayment(Handler h, int courseId, String orderId, String tradeId, String orderType) {
		request(h, "pay?" + user() + "&course=" + courseId + "&order=" + orderId + "&trade=" + tradeId
				+ "&type=" + orderType, 402, false);
	}

	public static void loginServer(Handler h, String uid, String platform) {
		// The platform is saved before the request, so it stays set even when login fails. A
		// successful reply stores the user id in send.
		ChannelUtils.setLoginPlatform(platform);
		request(h, "login?uid=" + uid + "&platform=" + platform, 808, false);
	}

	public static void startLogoutTask(Handler h) {
		// Silent. Only on success does send reset the stored user id to 0 and clear the platform.
		request(h, "logout?" + user(), 807, true);
	}

	public static void submitPushId(Handler h, String userId, String channelId) {
		request(h, "push?" + user() + "&push_user=" + userId + "&channel=" + channelId, 110, true);
	}

	public static void recordPlay(Handler h, int user, int chapterId, int musicId) {
		// Uses code 0 and the default header parser; the user id comes from the caller, not from
		// App.
		request(h, "play?user=" + user + "&chapter=" + chapterId + "&music=" + musicId, 0, true);
	}

	public static void clearCache(final Handler h) {
		new Thread(new Runnable() {
			public void run() {
				for (String dir : new String[] { FileUtils.cacheDir, FileUtils.musicDir }) {
					// listFiles returns null for a missing directory, and the loop condition then
					// skips it.
					File[] files = new File(dir).listFiles();
					for (int i = 0; files != null && i < files.length; i++) {
						FileUtils.deleteFile(files[i]);
					}
				}
				// 111 is sent after both directories are processed, whatever deleteFile did.
				h.sendEmptyMessage(111);
			}
		}).start();
	}

	public static void retryRequest(Context context, Handler h, String url, int code) {
		// url must begin with base_url_fork. Cutting that prefix off recovers the tag, which send
		// appends to the base again. Retries are never silent.
		request(h, url.substring(context.getString(R.string.base_url_fork).length()), code, false);
	}

	/** Stand-in sign-in, then 805 with the account in LoginHelper. */
	public static void authorizeSina(AuthLoginActivity activity, Handler h) {
		LoginHelper.authorize(activity, "sina");
		// 805 is sent directly on the calling thread once authorize returns; authorizeQQZone does
		// the same with 806.
		h.sendEmptyMessage(805);
	}

	public static void authorizeQQZone(Handler h, ServiceManager manager) {
		LoginHelper.authorize(App.getInstance(), "qqzone");
		h.sendEmptyMessage(806);
	}

	/** Signs in on Weibo first when its session is not valid, as authorizeSina does. */
	public static void shareWeibo(ShareThirdActivity activity, Handler h, String text) {
		if (!LoginHelper.readAccessToken(activity).isSessionValid()) {
			LoginHelper.authorize(activity, "sina");
		}
		share(h, "weibo", text, 801, 802);
	}

	public static void shareQzone(Handler h, ServiceManager manager) {
		share(h, "qzone", App.getInstance().getString(R.string.webmsg_description), 803, 804);
	}

	private static void share(final Handler h, final String platform, final String text, final int ok,
			final int failed) {
		// 800 goes out at once on the caller's thread, before the worker starts; success and
		// failure follow later from the worker.
		h.sendEmptyMessage(800);
		new Thread(new Runnable() {
			public void run() {
				String uid = LoginHelper.getUid(App.getInstance());
				ResultBase result = null;
				try {
					// With no stored uid, result stays null and the failure code is sent without
					// any request.
					if (uid != null) {
						result = send(null, "share?" + user() + "&platform=" + platform + "&text="
								+ URLEncoder.encode(text, "UTF-8").replace("+", "%20"), 0, true);
					}
				} catch (Exception e) {
					Logger.logException(e);
				}
				// Only a header with status 0 counts as success. A failed send returns null or a
				// non-zero header, and both give the failure code.
				h.sendEmptyMessage(result instanceof ResponseHeader
						&& ((ResponseHeader) result).statusCode == 0 ? ok : failed);
			}
		}).start();
	}

	private static String user() {
		// Reads the uuid at call time, so a request made after login carries the new id.
		return "user=" + App.getInstance().user.uuid;
	}

	private static void request(final Handler h, final String tag, final int what, final boolean silent) {
		new Thread(new Runnable() {
			public void run() {
				send(h, tag, what, silent);
			}
		}).start();
	}

	/** One request: the reply parsed for `what` goes to h; a failure goes through fail. */
	static ResultBase send(Handler h, String tag, int what, boolean silent) {
		App app = App.getInstance();
		ErrorInfo error = new ErrorInfo();
		// Prepared up front so that every failure branch reports the same tag, code and silent
		// flag.
		error.tag = tag;
		error.code = what;
		error.silent = silent;
		try {
			HttpURLConnection conn = UrlConnector.openConnection(app.getString(R.string.base_url_fork) + tag);
			// A null connection is reported with the no-connection message.
			if (conn == null) {
				error.message = app.getString(R.string.net_not_connection_error);
				fail(error, h, error);
				return null;
			}
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// Codes of 400 and above read the error stream, so a server error body is still parsed
			// for its header.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			FileUtils.copyStream(in, out);
			ResultBase result = ResponseParser.parse(parserFor(what), out.toString("UTF-8"));
			// A header with a non-zero status is a refusal from the server. 501 gets the parsed
			// header, the caller gets the ErrorInfo carrying the server's message, and the header
			// is still returned.
			if (result instanceof ResponseHeader && ((ResponseHeader) result).statusCode != 0) {
				error.message = ((ResponseHeader) result).message;
				fail(result, h, error);
				return result;
			}
			// A login reply's uuid becomes the current user and is saved, so the next start
			// reloads it in App.onCreate.
			if (result instanceof LoginUserInfos) {
				app.user.uuid = ((LoginUserInfos) result).userInfo.uuid;
				ChannelUtils.putInt("user_uuid", app.user.uuid);
			} else if (what == 807) {
				app.user.uuid = 0;
				ChannelUtils.putInt("user_uuid", 0);
				ChannelUtils.setLoginPlatform(null);
			}
			if (h != null) {
				// Posted under the request's own code, so one handler can get both results and
				// ErrorInfo objects under the same what, and has to check the type.
				h.obtainMessage(what, result).sendToTarget();
			}
			return result;
		} catch (Exception e) {
			Logger.logException(e);
			// Any exception, including a parse failure, becomes the network error message naming
			// the base url.
			error.message = app.getString(R.string.po_network_error_message, app.getString(R.string.base_url_fork));
			fail(error, h, error);
			return null;
		}
	}

	/** The failure goes to the 501 handler; a request that is not silent also answers h with the error. */
	private static void fail(Object result, Handler h, ErrorInfo error) {
		if (responseHandler != null) {
			// 501 carries either the ErrorInfo or the server's header, depending on the branch.
			responseHandler.obtainMessage(501, result).sendToTarget();
		}
		if (h != null && !error.silent) {
			h.obtainMessage(error.code, error).sendToTarget();
		}
	}

	private static JsonRequest parserFor(int what) {
		// Codes not listed, such as 0, 110 and 807, read only the "response_header" object.
		switch (what) {
		case 107:
			return new CourseProgressParser();
		case 109:
			return new JsonRequest() {
				public ResultBase parseResult(JSONObject json) {
					AppVersion version = new AppVersion();
					// A missing versionCode gives 0 and a missing apkUrl gives null.
					version.versionCode = json.optInt("versionCode");
					version.apkUrl = json.optString("apkUrl", null);
					return version;
				}
			};
		case 401:
		case 402:
			return new JsonRequest() {
				public ResultBase parseResult(JSONObject json) {
					OrderResponse order = new OrderResponse();
					order.orderId = json.optString("orderId", null);
					return order;
				}
			};
		case 808:
			return new JsonRequest() {
				public ResultBase parseResult(JSONObject json) {
					LoginUserInfos infos = new LoginUserInfos();
					JSONObject user = json.optJSONObject("userInfo");
					// A reply without userInfo yields uuid 0, which send then stores as the
					// current user.
					infos.userInfo.uuid = user == null ? 0 : user.optInt("uuid");
					return infos;
				}
			};
		case 101:
			return new JsonRequest() {
				public ResultBase parseResult(JSONObject json) {
					ModifyBirthdateResponse response = new ModifyBirthdateResponse();
					response.code = json.optInt("code");
					return response;
				}
			};
		case 102:
		case 104:
		case 105:
		case 108:
		case 206:
			// All course-list codes share one parser. 113 is not here because loadCourses reads
			// files instead.
			return new CoursesParser();
		default:
			return new JsonRequest() {
				public ResultBase parseResult(JSONObject json) {
					return new ResponseHeaderParser().parse(json.optJSONObject("response_header"));
				}
			};
		}
	}
}
