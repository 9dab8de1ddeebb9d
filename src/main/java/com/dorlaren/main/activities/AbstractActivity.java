/*
 * Base for the app's activities. It keeps a per-activity bitmap cache and the shared
 * universal-image-loader instance, creates the message handler in onCreate, and reports create,
 * pause and resume to EventLogger. On resume it records itself as App's current activity; when no
 * user is logged in, it runs the onNotLoggedIn hook and shows a notice dialog.
 */
package com.dorlaren.main.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.dorlaren.download.EventLogger;
import com.dorlaren.download.Logger;
import com.dorlaren.main.App;
import com.umeng.fb.a_2;
import com.umeng.fb.b_2;

import java.util.Hashtable;
import java.util.Map;

/**
 * Activity基类
 */
public abstract class AbstractActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Activity消息处理器实例
	 */
	protected AbstractActivityHandler handler;
	/**
	 * 图片缓存
	 */
	public Map bitmapCache;
	/**
	 * 图片加载器
	 */
	public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	
	public AbstractActivity() {
		bitmapCache = new Hashtable();
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}
	
	/**
	 * 当未登录时的处理操作
	 */
	protected void onNotLoggedIn() {
	}
	
	/**
	 * 处理异步数据的结果
	 */
	protected void handleMessage(Message msg) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handler stays null until this point, so subclasses that use it must call super.onCreate
		// first.
		handler = new AbstractActivityHandler(this);
		EventLogger.onCreate(this);
		b_2.a(this, a_2.AlertDialog);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.logError("AbstractActivity", "onKeyDown:" + keyCode);
		switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	// The back key finishes the activity here, before super also handles the key.
        	finish();
            break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		EventLogger.onPause(this);
		// The image loader's memory cache is emptied each time any activity pauses.
		imageLoader.clearMemoryCache();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		App.getInstance().setCurrentActivity(this);
		EventLogger.onResume(this);
		
		if (!App.getInstance().isLoggedIn()) {
			onNotLoggedIn();
			DialogUtil.showNoticeDialog(this);
		}
	}
}
