/*
 * Lets the user pick a share target and carries out the chosen share. onCreate registers the
 * WeChat API and hands it the launch intent before the views are scaled and sized, so onReq and
 * onResp can run before the chooser is built. WeChat targets send a music message when the intent
 * carries extras and a webpage message otherwise. Weibo forwards to ShareThirdActivity, and Qzone
 * goes through ServiceManager with shareHandler and a wait dialog that onResume dismisses. Every
 * WeChat response shows a toast and closes the screen.
 */
package com.dorlaren.main.wxapi;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.BitmapUtils;
import com.dorlaren.download.ErrorCodeProvider;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.Logger;
import com.dorlaren.download.TimeUtils;
import com.dorlaren.download.ToastUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.R;
import com.dorlaren.main.activities.AbstractActivity;
import com.dorlaren.main.activities.DialogUtil;
import com.dorlaren.main.service.ServiceManager;
import com.dorlaren.main.api.ActivityUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Share chooser for WeChat chat, Moments, Weibo and Qzone. It also receives the WeChat SDK's
 * request and response callbacks.
 */
public class WXEntryActivity extends AbstractActivity implements View.OnClickListener,
		IWXAPIEventHandler {
	/**
	 * Created by registerWeChat in onCreate, and every WeChat call below needs it set.
	 */
	private IWXAPI api;

	/**
	 * Design sizes, which applyScaling scales once before initViews reads them.
	 */
	int panelWidth = 640;
	int panelHeight = 341;
	int contentHeight = 557;
	int buttonTop = 91;
	int bottomMargin = 28;
	int iconSize = 40;
	int iconMargin = 30;
	int iconWidth = 114;
	int iconHeight = 114;
	int labelTopMargin = 17;
	int labelSize = 20;

	/**
	 * Each field is replaced with scaleWidth of its current value, so calling this again would
	 * scale numbers that are already scaled.
	 */
	void applyScaling() {
		panelWidth = ViewBitmapUtils.scaleWidth(panelWidth);
		panelHeight = ViewBitmapUtils.scaleWidth(panelHeight);
		contentHeight = ViewBitmapUtils.scaleWidth(contentHeight);
		buttonTop = ViewBitmapUtils.scaleWidth(buttonTop);
		bottomMargin = ViewBitmapUtils.scaleWidth(bottomMargin);
		iconSize = ViewBitmapUtils.scaleWidth(iconSize);
		iconMargin = ViewBitmapUtils.scaleWidth(iconMargin);
		iconWidth = ViewBitmapUtils.scaleWidth(iconWidth);
		iconHeight = ViewBitmapUtils.scaleWidth(iconHeight);
		labelTopMargin = ViewBitmapUtils.scaleWidth(labelTopMargin);
		labelSize = ViewBitmapUtils.scaleWidth(labelSize);
	}

	protected void initViews() {
		Resources res = getResources();

		Drawable dialogDrawable = ViewBitmapUtils.getCachedDrawable(bitmapCache,
				res, R.drawable.img_chosematrial, panelWidth, panelHeight);
		LinearLayout root = (LinearLayout) findViewById(R.id.root);
		root.setBackgroundDrawable(dialogDrawable);
		ViewBitmapUtils.setViewSize(root, panelWidth, panelHeight);

		// The cancel button is sized contentHeight wide by buttonTop high, with bottomMargin as
		// its top margin and iconSize as its text size.
		Button cancelBtn = (Button) findViewById(R.id.up_thirdcancel);
		ViewBitmapUtils.setViewSize(cancelBtn, contentHeight, buttonTop);
		ViewBitmapUtils.setViewMargins(cancelBtn, 0, bottomMargin,
				0, 0);
		ViewBitmapUtils.setTextSizePx(cancelBtn, iconSize);

		LinearLayout weixinRow = (LinearLayout) findViewById(R.id.up_weixinfriendsrow);
		ImageView weixinIcon = (ImageView) findViewById(R.id.up_weixinfriendsicon);
		ViewBitmapUtils.setViewSize(weixinIcon, iconWidth, iconHeight);
		TextView weixinLabel = (TextView) findViewById(R.id.up_weixinfriendslabel);
		ViewBitmapUtils.setViewMargins(weixinLabel, 0, labelTopMargin, 0, 0);
		ViewBitmapUtils.setTextSizePx(weixinLabel, labelSize);

		// Each row after the WeChat chat row gets a left margin of iconMargin, which spaces the
		// four targets apart.
		LinearLayout friendRow = (LinearLayout) findViewById(R.id.up_friendsrow);
		ViewBitmapUtils.setViewMargins(friendRow, iconMargin, 0, 0, 0);
		ImageView friendIcon = (ImageView) findViewById(R.id.up_friendsicon);
		ViewBitmapUtils.setViewSize(friendIcon, iconWidth, iconHeight);
		TextView friendLabel = (TextView) findViewById(R.id.up_friendslabel);
		ViewBitmapUtils.setViewMargins(friendLabel, 0, labelTopMargin, 0, 0);
		ViewBitmapUtils.setTextSizePx(friendLabel, labelSize);

		LinearLayout weiboRow = (LinearLayout) findViewById(R.id.up_weiborow);
		ViewBitmapUtils.setViewMargins(weiboRow, iconMargin, 0, 0, 0);
		ImageView weiboIcon = (ImageView) findViewById(R.id.up_weiboicon);
		ViewBitmapUtils.setViewSize(weiboIcon, iconWidth, iconHeight);
		TextView weiboLabel = (TextView) findViewById(R.id.up_weibolabel);
		ViewBitmapUtils.setViewMargins(weiboLabel, 0, labelTopMargin, 0, 0);
		ViewBitmapUtils.setTextSizePx(weiboLabel, labelSize);

		LinearLayout qzoneRow = (LinearLayout) findViewById(R.id.up_qzonerow);
		ViewBitmapUtils.setViewMargins(qzoneRow, iconMargin, 0, 0, 0);
		ImageView qzoneIcon = (ImageView) findViewById(R.id.up_qzoneicon);
		ViewBitmapUtils.setViewSize(qzoneIcon, iconWidth, iconHeight);
		TextView qzoneLabel = (TextView) findViewById(R.id.up_qzonelabel);
		ViewBitmapUtils.setViewMargins(qzoneLabel, 0, labelTopMargin, 0, 0);
		ViewBitmapUtils.setTextSizePx(qzoneLabel, labelSize);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entry);

		// The api must be registered before it handles the launch intent, which routes any
		// incoming WeChat request or response to onReq and onResp.
		registerWeChat();
		api.handleIntent(getIntent(), this);

		initData();
		applyScaling();
		initViews();
	}

	/**
	 * waitDialog must exist before onResume calls isShowing on it, and running here in onCreate
	 * ensures that.
	 */
	protected void initData() {
		waitDialog = new ProgressDialog(this);

		shareHelper = ServiceManager.getInstance();
		shareHelper.init(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is first passed to the shared ServiceManager and then logged.
		shareHelper.onActivityResult(requestCode, resultCode, data);
		Logger.logInfo("WXEntryActivity", "requestCode:" + requestCode
				+ ",resultCode:" + resultCode + ",data:" + data);
	}

	private ServiceManager shareHelper;

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.up_weiborow:
			EventLogger.logEvent(this, "shareweibo");

			shareToWeibo();
			break;
		case R.id.up_friendsrow:
			EventLogger.logEvent(this, "sharefriend");

			shareToMoments();
			break;
		case R.id.up_weixinfriendsrow:
			EventLogger.logEvent(this, "shareweixin");

			shareToWeChat();
			break;
		case R.id.up_qzonerow:
			EventLogger.logEvent(this, "shareqzone");

			// The wait dialog is shown after the Qzone call and dismissed by onResume when the
			// user comes back, unless the error-code check there shows the account dialog instead.
			ActivityUtils.shareQzone(shareHandler, shareHelper);
			waitDialog.show();
			break;
		case R.id.up_thirdcancel:
			finish();
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler shareHandler = new WXEntryHandler(this);
	/**
	 * Written by WXEntryHandler, and separate from waitDialog.
	 */
	ProgressDialog loadingDialog;
	private ProgressDialog waitDialog;

	/**
	 * Only a request to get or to show a message shows a toast; all other kinds are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX: {
			ToastUtils.show("微信获取信息");
			break;
		}
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: {
			ToastUtils.show("微信显示信息");
			break;
		}
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		int message;
		// For example, a cancel in WeChat arrives as ERR_USER_CANCEL and maps to the user_cancel
		// string. Any code not listed uses the "other" string.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			message = R.string.weixin_share_error_unsupport;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			message = R.string.weixin_share_error_auth_denied;
			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			message = R.string.weixin_share_error_sent_failed;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			message = R.string.weixin_share_error_user_cancel;
			break;
		case BaseResp.ErrCode.ERR_COMM:
			message = R.string.weixin_share_error_comm;
			break;
		case BaseResp.ErrCode.ERR_OK:
			message = R.string.weixin_share_error_ok;
			break;
		default:
			message = R.string.weixin_share_error_other;
			break;
		}

		ToastUtils.showResLong(message);

		// The screen closes after every response, whether or not the share succeeded.
		finish();
	}

	private void registerWeChat() {
		// The same app id string is used both to create the API and to register it.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * Extras mean a music item, and without extras the fixed webpage is shared. The screen closes
	 * only if the send call returns true.
	 */
	private void shareToWeChat() {
		if (api.isWXAppInstalled()) {
			Bundle bundle = getIntent().getExtras();
			boolean result = false;

			if (bundle != null) {
				result = shareMusic(SendMessageToWX.Req.WXSceneSession, bundle);
			} else {
				result = shareWebpage(SendMessageToWX.Req.WXSceneSession);
			}

			if (result) {
				finish();
			}
		} else {
			ToastUtils.show(R.string.wx_to_install);
		}
	}

	private void shareToMoments() {
		if (api.isWXAppInstalled()) {
			int apiVersion = api.getWXAppSupportAPI();
			// Moments sharing needs the installed WeChat to report an API level of at least
			// TIMELINE_SUPPORTED_SDK_INT; older versions get a toast instead.
			if (apiVersion >= Build.TIMELINE_SUPPORTED_SDK_INT) {
				Bundle bundle = getIntent().getExtras();
				boolean result = false;

				if (bundle != null) {
					result = shareMusic(SendMessageToWX.Req.WXSceneTimeline, bundle);
				} else {
					result = shareWebpage(SendMessageToWX.Req.WXSceneTimeline);
				}

				// As with chat sharing, the screen stays open when sendReq returns false.
				if (result) {
					finish();
				}
			} else {
				ToastUtils.show(R.string.wx_update_friendscircle);
			}
		} else {
			ToastUtils.show(R.string.wx_to_install);
		}
	}

	private boolean shareMusic(int scene, Bundle bundle) {
		WXMusicObject music = new WXMusicObject();

		// A missing music_id becomes 0. With music_id 42, the link is the music_url string
		// followed by app=IEM&pt=100&id=42.
		int id = bundle.getInt("music_id", 0);
		String site = "IEM";
		String pt = "100";
		StringBuilder url = new StringBuilder(getString(R.string.music_url));
		url.append("app=").append(site).append("&pt=").append(pt).append("&id")
				.append("=").append(id);

		music.musicUrl = url.toString();
		// Bundle.getString returns null for a missing key, so absent music_url, title or
		// description extras leave those message fields null.
		music.musicDataUrl = bundle.getString("music_url");

		WXMediaMessage msg = new WXMediaMessage(music);
		msg.title = bundle.getString("title");
		msg.description = bundle.getString("description");

		// Both message builders use the app icon scaled to 114 by 114 as the thumbnail, converted
		// to PNG bytes.
		Bitmap bitmap = ViewBitmapUtils.getCachedBitmap(
				bitmapCache, getResources(),
				R.drawable.app_icon, 114, 114);
		msg.thumbData = BitmapUtils.toPngBytes(bitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time becomes the request's transaction id.
		req.transaction = String.valueOf(TimeUtils.now());
		req.message = msg;
		req.scene = scene;

		// The callers close the screen only when this returns true.
		return api.sendReq(req);
	}

	private boolean shareWebpage(int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = getString(R.string.webpage_url);

		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = getString(R.string.webmsg_title);
		msg.description = getString(R.string.webmsg_description);

		Bitmap bitmap = ViewBitmapUtils.getCachedBitmap(
				bitmapCache, getResources(),
				R.drawable.app_icon, 114, 114);
		msg.thumbData = BitmapUtils.toPngBytes(bitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(TimeUtils.now());
		req.message = msg;
		req.scene = scene;

		return api.sendReq(req);
	}

	private void shareToWeibo() {
		// getExtras returns null when the intent has no extras, so an empty bundle is used
		// instead. Setting "Third" to 0 makes ShareThirdActivity open for Weibo.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putInt("Third", 0);
		ActivityNavigator.startActivityWithExtras(this, ShareThirdActivity.class, bundle);

		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Logger.logInfo("WXEntryActivity", "onResume-->");

		// Error code -1001 from ErrorCodeProvider shows the account dialog. Otherwise, a wait
		// dialog still showing from a Qzone share is dismissed.
		if (-1001 == ErrorCodeProvider.getErrorCode()) {
			showShareErrorDialog();
		} else if (waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	private void showShareErrorDialog() {
		String title = getString(R.string.account_login_dialog_title);
		String message = getString(R.string.account_login_dialog_message);
		String goHome = getString(R.string.account_login_dialog_go_main_home);
		String cancel = getString(R.string.download_nagetive);
		// The positive button calls ActivityNavigator.openMain through OpenSettingsListener, and
		// the negative button's listener does nothing.
		DialogUtil.showAlert(this, title, message, goHome, cancel,
				new OpenSettingsListener(this), new CancelListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity explicitly, and the key event is still passed to the
		// superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
