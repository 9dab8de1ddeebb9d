/*
 * Runs the third-party login screen. Tapping the sina or qqzone button records that type, shows a
 * progress dialog and starts authorization through ActivityUtils. Results arrive as handler
 * messages: 805 and 806 send the obtained uid to the server with the matching type string, and 808
 * (server login) and 809 (order binding) dismiss the dialog and finish. onActivityResult passes
 * the auth screen's result to SessionHelper or ServiceManager according to currentType, which
 * survives recreation through the saved-instance bundle.
 */
package com.dorlaren.main.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dorlaren.download.Logger;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.R;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.login.LoginHelper;
import com.dorlaren.main.login.SessionHelper;
import com.dorlaren.main.service.ServiceManager;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.net.json.object.LoginUserInfos;
import com.dorlaren.net.json.object.ResponseHeader;
import com.dorlaren.net.model.ResultBase;

/**
 * 授权登陆界面
 */
public class AuthLoginActivity extends AbstractActivity {

	/**
	 * Design-pixel sizes. applyScale converts them in place once in onCreate, before initViews
	 * reads them.
	 */
	private int sinaButtonWidth = 114;
	private int sinaButtonHeight = 164;
	private int sinaButtonRightMargin = 40;
	
	private int logoWidth = 640;
	private int logoTopMargin = 28;
	private int logoHeight = 640;
	
	private int panelWidth = 450;
	private int panelLeftMargin = 640;
	private int panelHeight = 530;
	
	private int buttonTopMargin = 50;
	private int buttonBottomMargin = 60;
	
	private int buttonSpacing = 40;
	private int hintTextSize = 18;
	private int titleTextSize = 23;
	private int subTextSize = 22;
	
	private int footerWidth = 640;
	private int footerTopMargin = 29;
	
    private int backButtonSize = 88;
	
	/**
	 * 标题栏
	 */
	PromptPanel titleBar;
	/**
	 * 进度条
	 */
	private ProgressDialog progressDialog;
	/**
	 * 当前授权类型
	 */
	private String currentType = "";
	/**
	 * 日志tag
	 */
	private final String tag = getClass().getName();
	/**
	 * 第三方服务管理器
	 */
	private ServiceManager shareManager;
	
	/**
	 * 适配分辨率
	 */
	private void applyScale() {
		// Every field is overwritten, so this must run exactly once. backButtonSize goes through
		// scaleHeight, while the sina button and logo heights go through scaleWidth.
		backButtonSize = ViewBitmapUtils.scaleHeight(backButtonSize);
		sinaButtonWidth = ViewBitmapUtils.scaleWidth(sinaButtonWidth);
		sinaButtonHeight =ViewBitmapUtils.scaleWidth( sinaButtonHeight);
		sinaButtonRightMargin = ViewBitmapUtils.scaleWidth(sinaButtonRightMargin);
		logoWidth =ViewBitmapUtils.scaleWidth( logoWidth);
		logoTopMargin = ViewBitmapUtils.scaleWidth(logoTopMargin);
		logoHeight = ViewBitmapUtils.scaleWidth(logoHeight);
		panelWidth = ViewBitmapUtils.scaleWidth(panelWidth);
		panelLeftMargin = ViewBitmapUtils.scaleWidth(panelLeftMargin);
		panelHeight = ViewBitmapUtils.scaleWidth(panelHeight);
		buttonTopMargin =ViewBitmapUtils.scaleHeight( buttonTopMargin);
		buttonBottomMargin = ViewBitmapUtils.scaleHeight(buttonBottomMargin);
		buttonSpacing = ViewBitmapUtils.scaleHeight(buttonSpacing);
		hintTextSize = ViewBitmapUtils.scaleHeight(hintTextSize);
		titleTextSize = ViewBitmapUtils.scaleHeight(titleTextSize);
		subTextSize = ViewBitmapUtils.scaleHeight(subTextSize);
		footerWidth = ViewBitmapUtils.scaleWidth(footerWidth);
		footerTopMargin = ViewBitmapUtils.scaleWidth(footerTopMargin);
	}
	
	protected void initViews() {
		titleBar = new PromptPanel(this, "快速授权登录", R.drawable.bg_navigation_log, 0);
		View btnLeft = findViewById(R.id.btn_back);
		btnLeft.setOnClickListener(this);
		View btnRight = findViewById(R.id.right_layout);
		btnRight.setOnClickListener(this);

		ImageButton qzBtn = (ImageButton)findViewById(R.id.iv_btn_qz);
		// Both login buttons take the sina button size. Only the sina button gets a right margin,
		// which spaces the two apart.
		ViewBitmapUtils.setViewSize(qzBtn, sinaButtonWidth, sinaButtonHeight);
		
		ImageButton sinaBtn = (ImageButton)findViewById(R.id.iv_btn_sina);
		ViewBitmapUtils.setViewSize(sinaBtn, sinaButtonWidth, sinaButtonHeight);
		ViewBitmapUtils.setViewMargins(sinaBtn, 0, 0, sinaButtonRightMargin, 0);
		
		ImageView logoView = (ImageView)findViewById(R.id.iv_author_logo);
		ViewBitmapUtils.setViewSize(logoView, logoWidth, logoHeight);
		
		ImageView panelView = (ImageView)findViewById(R.id.panel_line);
		ViewBitmapUtils.setViewSize(panelView, panelLeftMargin, panelHeight);
	}
	
	@Override
	protected void handleMessage(Message msg) {
		int statusCode;
		switch (msg.what) {
		// 新浪微博授权成功
		case 805:
			// The uid is read back through LoginHelper and sent with the type "sina". The dialog
			// is shown again because onResume dismisses any showing dialog when this activity
			// returns to the front.
			String weiboUid = LoginHelper.getUid(this);
			Logger.logInfo(tag, "====>新浪微博登录成功！uid:" + weiboUid);
			progressDialog.show();
        	ActivityUtils.loginServer(handler, weiboUid, "sina");
			break;
		// QQ空间授权成功
		case 806:
			// Same path as 805, but the server call carries "qqzone".
			String qzoneUid = LoginHelper.getUid(this);
			Logger.logInfo(tag, "====>QQ空间登录成功！uid:" + qzoneUid);
			progressDialog.show();
        	ActivityUtils.loginServer(handler, qzoneUid, "qqzone");
			break;
		// 服务器登录成功
		case 808:
			int uuid = 0;
			// uuid stays 0 when obj is not a ResultBase; it only feeds the log line.
			if (msg.obj instanceof ResultBase) {
				LoginUserInfos infos = (LoginUserInfos)msg.obj;
				uuid = infos.userInfo.uuid;
			}
			progressDialog.dismiss();
			// The dialog is dismissed before finish so it is not left attached to a finishing
			// activity.
			this.finish();
			Logger.logInfo(tag, "====>登录服务器成功！uuid:" + uuid);
			break;
		// 绑定用户订单成功
		case 809:
			progressDialog.dismiss();
			statusCode = 0;
			// statusCode stays 0 when obj is not a ResultBase and, as with 808, only feeds the
			// log.
			if (msg.obj instanceof ResultBase) {
				ResponseHeader header = (ResponseHeader)msg.obj;
				statusCode = header.statusCode;
			}
			Logger.logInfo(tag, "====>绑定用户订单成功！status:" + statusCode);
			this.finish();
			break;
		}
		// The base hook runs after the switch for every code, including codes not handled here.
		super.handleMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logInfo(tag, "onCreate===>");
		setContentView(R.layout.activity_auth_login);
		// The dialog and shareManager are created here, before any click can call show() or pass
		// shareManager to authorizeQQZone.
		progressDialog = new ProgressDialog(this);
		shareManager = ServiceManager.getInstance();
		shareManager.init(this);
		
		// applyScale must come before initViews, which reads the scaled sizes.
		applyScale();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Bitmaps gathered in the base class's cache are released before the activity goes away.
		ViewBitmapUtils.releaseBitmaps(bitmapCache);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Routes the auth screen's result by the type chosen at the last tap. When no type was
		// set, neither helper receives it.
		if ("sina".equals(currentType)) {
			SessionHelper.handleActivityResult(requestCode, resultCode, data);
		} else if ("qqzone".equals(currentType)) {
			shareManager.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.logInfo(tag, "onSaveInstanceState===>");
		// Saving the type lets onActivityResult route correctly if the system recreates this
		// activity while the auth screen is in front.
		outState.putString("currentType", currentType);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Logger.logInfo(tag, "onRestoreInstanceState===>");
		// The two-argument getString supplies the empty default when the key is missing. That
		// overload needs API level 12, which the NewApi suppression covers.
		currentType = savedInstanceState.getString("currentType", "");
	}

	@Override
	protected void onResume() {
		Log.i(tag, "onResume-->");
		// Dismisses a progress dialog left showing when the user comes back from an authorization
		// screen, with or without success. Messages 805 and 806 show it again for the server call.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
	    // 返回
	    case R.id.btn_back:
	    case R.id.right_layout:
	    case R.id.right_btn:
	        onBackPressed();
	        break;
	    // 点击新浪微博
        case R.id.iv_btn_sina:
        	// The type is set before authorization starts so onActivityResult knows which helper
        	// gets the result.
        	this.currentType = "sina";
        	progressDialog.show();
        	ActivityUtils.authorizeSina(this, handler);
            break;
        // 点击QQ空间
        case R.id.iv_btn_qz:
        	this.currentType = "qqzone";
        	progressDialog.show();
        	ActivityUtils.authorizeQQZone(handler, shareManager);
            break;
	    default:
	        break;
	    }
	}
}
