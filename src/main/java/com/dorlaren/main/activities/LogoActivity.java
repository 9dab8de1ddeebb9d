/*
 * Shows a splash screen of asset images scaled to the screen and gathers the data the app starts
 * with. initPreferences decides whether the guide should be shown, stores that decision in three
 * preference flags and fires four requests on the inherited handler. handleMessage keeps each
 * recognised reply in the App singleton and writes it to its file asynchronously. onCreate runs
 * initFields before scaleSizes and initViews, then queues startRunnable; goToMain and goToGuide
 * each open the next screen and finish this one.
 */
package com.dorlaren.main.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.PackageUtils;
import com.dorlaren.download.PreferenceKey;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.net.json.object.CourseProgress;
import com.dorlaren.net.json.object.Courses;

public class LogoActivity extends AbstractActivity
{
	App app;
	Runnable startRunnable;
	Runnable navigateRunnable;
	Context context;
	
	/**
	 * Starts false and is only ever set to true, by any of the three checks in initPreferences.
	 */
	boolean showGuide = false;

	/**
	 * Design-pixel sizes, all scaled with scaleWidth in scaleSizes, vertical margins included, so
	 * the logo layout keeps its proportions.
	 */
	int logoWidth = 390;
	int logoHeight = 350;
	int logo1Top = 139;
	int logo2Width = 134;
	int logo2Height = 24;
	int logo2Bottom = 28;
	int textWidth= 262;
	int textHeight = 142;
	int bottomMargin = 70;
	
	/**
	 * Starts the push service with the value stored under the meta-data key api_key.
	 */
	private void registerPush() {
		PushManager.startWork(this, 0,
				PackageUtils.getMetaDataString(this, "api_key"));
	}
	
	/**
	 * Reads context, so initFields must have run first. Example of the version check: saved 5 and
	 * installed 6 show the guide and save 6, so the next start compares 6 with 6 and shows the
	 * guide only if another check fires.
	 */
	final void initPreferences()
	{
		if (!FileUtils.fileExists(App.allCoursesPath)) 
		{
			showGuide = true;
		}
		
		int v1 = ChannelUtils.getSavedVersion();
		int v2 = PackageUtils.getVersionCode(context);
		
		Logger.logInfo("LogoActivity","oldV:"+v1+",currentV:"+v2);
		
		if (v2 > v1)
		{
			showGuide = true;
			ChannelUtils.saveVersion(v2);
		}
		if (ChannelUtils.isShowGuide()) {
			Logger.logInfo("LogoActivity", "PreferencesUtil.isShowGuide():true");
			showGuide = true;
		}
		
		// The same decision goes into all three flags, so after this they are all true or all
		// false.
		ChannelUtils.setFlag(PreferenceKey.COURSE, showGuide);
		ChannelUtils.setFlag(PreferenceKey.BOUGHT, showGuide);
		ChannelUtils.setFlag(PreferenceKey.PLAYER, showGuide);
		
		// Replies come back as messages to handleMessage, which keeps each one only when its
		// object has the expected type.
		ActivityUtils.requestAllCourses(handler, true);
		ActivityUtils.requestBoughtCourses(handler);
		ActivityUtils.loadCourseProgress( handler, true);
		ActivityUtils.requestTopics(handler);
	}
	
	protected void initFields()
	{
		app = App.getInstance();
		context = this;
		
		startRunnable = new LogoRefreshTask(this);
		navigateRunnable = new LogoWaitTask(this);
	}
	
	/**
	 * Each case tests msg.obj with instanceof before casting, so a reply whose object is missing
	 * or of another type is logged and dropped; codes not listed are ignored.
	 */
	@Override
	protected void handleMessage(Message msg) 
	{
		switch(msg.what) {
		case 104:
			Logger.logError("test", "获取专题列表");
			if (msg.obj instanceof Courses) {
				app.topics = (Courses)msg.obj;
				FileUtils.saveCoursesAsync(App.topicsPath, app.topics);
				Logger.logError("test", "获取专题列表"+"->成功");
			}
			break;
		case 105:
			Logger.logError("test", "获取已购课程");
			if (msg.obj instanceof Courses) {
				Logger.logError("test", "获取已购课程->成功");
				app.purchasedCourses = (Courses)msg.obj;
				FileUtils.saveCoursesAsync(App.boughtCoursesPath, (Courses)msg.obj);
			}
			break;
		case 107:
			Logger.logError("test", "获取课程进度");
			if (msg.obj instanceof CourseProgress) {
				app.progressInfo = (CourseProgress)msg.obj;
				FileUtils.saveInfoAsync(App.progressPath, app.progressInfo);
				Logger.logError("test", "获取课程进度"+"->成功");
			}
			break;
		case 205:
			Logger.logError("test", "获取课程列表");
			if (msg.obj instanceof Courses) {
				int type = msg.arg1;
				Courses courses = (Courses)msg.obj;
				// arg1 picks the file: 0 saves to firstCoursesPath, 1 or any other value to
				// secondCoursesPath.
				String key = type == 0 ? App.firstCoursesPath : App.secondCoursesPath;
				FileUtils.saveCoursesAsync(key, courses);
				Logger.logError("test", "获取课程列表"+"->成功");
			}
			break;
		case 206:
			Logger.logError("test", "获取所有课程");
			if (msg.obj instanceof Courses) {
				Courses courses = (Courses)msg.obj;
				FileUtils.saveCoursesAsync(App.allCoursesPath, courses);
				app.allCourses = courses;
				Logger.logError("test", "获取所有课程"+"->成功");
				// Sent after app.allCourses is assigned, so a receiver can read the new list from
				// App.
				sendBroadcast(new Intent("com.dorlaren.main.allcoursesloaded"));
			}
			break;
		}
	}
	
	void scaleSizes()
	{
		logoWidth = ViewBitmapUtils.scaleWidth(logoWidth);
		logoHeight = ViewBitmapUtils.scaleWidth(logoHeight);
		logo1Top = ViewBitmapUtils.scaleWidth(logo1Top);
		logo2Width = ViewBitmapUtils.scaleWidth(logo2Width);
		logo2Height = ViewBitmapUtils.scaleWidth(logo2Height);
		logo2Bottom = ViewBitmapUtils.scaleWidth(logo2Bottom);
		textWidth= ViewBitmapUtils.scaleWidth(textWidth);
		textHeight = ViewBitmapUtils.scaleWidth(textHeight);
		
		bottomMargin = ViewBitmapUtils.scaleWidth(bottomMargin);
	}
	
	protected void initViews()
	{
		Resources res = this.getResources();
		
		FrameLayout bg = (FrameLayout)findViewById(R.id.fl_body);
		// The background is decoded at full screen size and the two logos at their scaled sizes,
		// all through bitmapCache.
		bg.setBackgroundDrawable(ViewBitmapUtils.getAssetDrawable(bitmapCache, res, "img_logo.png", ViewBitmapUtils.screenWidth, ViewBitmapUtils.screenHeight));
		
		ImageView image = (ImageView)findViewById(R.id.iv_logo_top1);
		image.setBackgroundDrawable(ViewBitmapUtils.getAssetDrawable(bitmapCache, res, "img_logo1.png", logoWidth, logoHeight));
		ViewBitmapUtils.setViewSize(image, logoWidth, logoHeight);
		ViewBitmapUtils.setViewMargins(image, 0, logo1Top, 0, 0);
		
		image = (ImageView)findViewById(R.id.iv_logo_top2);
		image.setBackgroundDrawable(ViewBitmapUtils.getAssetDrawable(bitmapCache, res, "img_logo2.png", logo2Width, logo2Height));
		ViewBitmapUtils.setViewSize(image, logo2Width, logo2Height);
		ViewBitmapUtils.setViewMargins(image, 0, 0, 0, logo2Bottom);
		
		image = (ImageView)findViewById(R.id.iv_logo_bottom);
		image.setVisibility(View.GONE);
	}
	
	/**
	 * Queues startRunnable on the handler rather than running it inside onCreate.
	 */
	void scheduleStart()
	{
		handler.post(startRunnable);
	}
	
	/**
	 * finish closes the splash, so back does not return to it; goToGuide does the same.
	 */
	void goToMain()
	{
		ActivityNavigator.open(this, MainActivity.class);
		finish();
	}
	
	void goToGuide()
	{
		ActivityNavigator.open(this, GuideActivityNew.class);
		finish();
	}
	
	/**
	 * Nothing on the splash reacts to clicks.
	 */
	@Override
	public void onClick(View view)
	{
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.logo);
		
		initFields();

		scaleSizes();
		initViews();
		
		scheduleStart();
	    
	    PushManager.isPushEnabled(this);
	    
	    // Push registration runs only while the bind flag is unset.
	    if (!PackageUtils.isBindFlagSet(getApplicationContext())) {
	    	registerPush();
	    }
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ViewBitmapUtils.releaseBitmaps(bitmapCache);
	}
}
