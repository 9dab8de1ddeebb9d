/*
 * Hosts four child activities (course, custom, progress and more) through a LocalActivityManager
 * and shows each child's window as one page of a ViewPager, with four buttons below that switch
 * pages. A child's position in tabViews is its tab index, and the child activity is kept as the
 * view's tag so other methods can reach it. While resumed it registers MainPlayerReceiver for the
 * player's broadcast action, and it refreshes every tab on each resume. A progress reply (message
 * 107) rebuilds the progress tab, and the back and menu keys hide or toggle the bottom menu.
 */
package com.dorlaren.main.activities;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlaren.download.AudioFocusScheduler;
import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.PreferenceKey;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.net.json.object.CourseProgress;
import com.dorlaren.pay.PaymentManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AbstractActivity
{
	/**
	 * Created in onCreate, where dispatchCreate runs before any tab is started.
	 */
	LocalActivityManager tabManager;
	LinearLayout bottomMenu;
	ViewPager viewPager;
	MainPlayerReceiver playerReceiver;
	App app;
	
	/**
	 * Tab views in tab-index order, built by setupTabs; null until then, which refreshTabs checks.
	 */
	List<View> tabViews;
	/**
	 * The four bottom buttons, in the same order as the tabs.
	 */
	List<Button> tabButtons;
	
	/**
	 * These indices must match the order of startTab calls in setupTabs.
	 */
	public final int tabCourse = 0;
	public final int tabCustom = 1;
	public final int tabProgress = 2;
	public final int tabMore = 3;
	private ImageView menuButton;
	
	/**
	 * Design-pixel sizes scaled in place by scaleSizes. tabButtonMargin is used as each bottom
	 * button's width: four buttons of 160 fill the 640-wide menu bar.
	 */
	int tabButtonWidth = 640;
	int tabButtonHeight = 98;
	int tabButtonMargin = 160;
	int tabButtonHeightSmall = 98;
	
	int bottomButtonWidth = 640;
	int bottomButtonHeight = 133;
	
	ViewPager.OnPageChangeListener pageChangeListener = new MainTabListener(this);
	
	/**
	 * The returned view's tag is the child activity (a decor view's own context is not). refreshTabs, selectCourse and
	 * onActivityResult depend on that when they cast it.
	 */
	private View startTab(String tag, Intent intent)
	{
		// Each tab passes its own tag, so each call starts a separate child activity.
		Window window = tabManager.startActivity(tag, intent);
		View view = window.getDecorView();
		view.setTag(window.getContext());
		return view;
	}
	
	/**
	 * Returns this so calls can be chained.
	 */
	public MainActivity selectTab(int index)
	{
		viewPager.setCurrentItem(index);
		return this;
	}
	
	/**
	 * Does nothing before setupTabs has run. Each known tab type gets its own refresh call; tabs
	 * of any other type are passed over.
	 */
	void refreshTabs()
	{
		if(tabViews != null)
		{
			for (View tabView : tabViews)
			{
				// Every tab view's tag must be an AbstractActivity, or this cast throws.
				AbstractActivity activity = (AbstractActivity)tabView.getTag();
				if (activity instanceof ProgressActivity)
				{
					((ProgressActivity)activity).updatePlayingIcons();
				}
				else if (activity instanceof CustomActivity)
				{
					((CustomActivity) activity).refreshItems();
				}
				else if(activity instanceof CourseActivity_New){
					((CourseActivity_New)activity).refreshPlayingIndicators();
				}
				else if (activity instanceof MoreActivity)
				{
					((MoreActivity)activity).handlePlayBroadcast();
				}
			}
		}
	}
	
	@Override
	protected void handleMessage(Message msg) 
	{
		// Stores the progress reply in App, saves it and rebuilds the progress tab's list;
		// super.handleMessage still sees every message, this one included.
		switch(msg.what) {
		case 107:
			if (msg.obj instanceof CourseProgress) {
				app.progressInfo = (CourseProgress)msg.obj;
				FileUtils.saveInfoAsync(App.progressPath, app.progressInfo);
				// Relies on index tabProgress holding the ProgressActivity tab.
				ProgressActivity activity = (ProgressActivity)tabViews.get(tabProgress).getTag();
				activity.populateList();
			}
			break;
		}
		super.handleMessage(msg);
	}
	
	/**
	 * The order of startTab calls fixes the tab indices; views and tabViews are the same list.
	 */
	protected void setupTabs()
	{
		List<View> views = tabViews = new ArrayList<View>();
		View tabView = startTab("Course", new Intent(this, CourseActivity_New.class));
		views.add(tabView);
		
		tabView = startTab("Custom", new Intent(this, CustomActivity.class));
		views.add(tabView);
		
		tabView = startTab("Progress", new Intent(this, ProgressActivity.class));
		views.add(tabView);
		
		tabView = startTab("More", new Intent(this, MoreActivity.class));
		views.add(tabView);
		
		viewPager.setAdapter(new MainPagerAdapter(this));
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Called directly because setting the listener does not report the page already showing.
		pageChangeListener.onPageSelected(viewPager.getCurrentItem());
	}
	
	/**
	 * Throws ClassCastException unless the tab at tabCourse is a CourseActivity_New.
	 */
	public void selectCourse(int index) {
		View tabView = tabViews.get(tabCourse);
		AbstractActivity activity = (AbstractActivity)tabView.getTag();
		((CourseActivity_New)activity).selectTab(index);
	}
	
	void scaleSizes()
	{
		tabButtonWidth = ViewBitmapUtils.scaleWidth(tabButtonWidth);
		tabButtonHeight = ViewBitmapUtils.scaleWidth(tabButtonHeight);
		tabButtonMargin = ViewBitmapUtils.scaleWidth(tabButtonMargin);
		tabButtonHeightSmall = ViewBitmapUtils.scaleWidth(tabButtonHeightSmall);
		
		bottomButtonWidth = ViewBitmapUtils.scaleWidth(bottomButtonWidth);
		bottomButtonHeight = ViewBitmapUtils.scaleWidth(bottomButtonHeight);
	}
	
	
	protected void initViews()
	{
		LinearLayout tabMenu = (LinearLayout)findViewById(R.id.ll_menu_bottom);
		ViewBitmapUtils.setViewSize(tabMenu, tabButtonWidth, tabButtonHeight);
		
		menuButton = (ImageView)findViewById(R.id.ivMenuButton);
		// Made visible only when the course flag is set; otherwise the button keeps the visibility
		// given by the layout.
		if (ChannelUtils.getFlag(PreferenceKey.COURSE)) {
			menuButton.setVisibility(View.VISIBLE);
		}
		menuButton.setOnClickListener(this);
		
		viewPager = (ViewPager)findViewById(R.id.pg_pager);
		
		List<Button> buttons = tabButtons = new ArrayList<Button>();
		
		Button button = (Button)findViewById(R.id.btn_menu_course);
		ViewBitmapUtils.setViewSize(button, tabButtonMargin, tabButtonHeightSmall);
		buttons.add(button);
		
		button = (Button)findViewById(R.id.btn_menu_custom);
		ViewBitmapUtils.setViewSize(button, tabButtonMargin, tabButtonHeightSmall);
		buttons.add(button);
		
		button = (Button)findViewById(R.id.btn_menu_progress);
		ViewBitmapUtils.setViewSize(button, tabButtonMargin, tabButtonHeightSmall);
		buttons.add(button);
		
		button = (Button)findViewById(R.id.btn_menu_more);
		ViewBitmapUtils.setViewSize(button, tabButtonMargin, tabButtonHeightSmall);
		buttons.add(button);
		
		bottomMenu = (LinearLayout)findViewById(R.id.ll_bottom_menu);
		// The confirm button sits inside the bottom menu, so it is looked up there.
		button = (Button)bottomMenu.findViewById(R.id.btn_confirm);
		ViewBitmapUtils.setViewSize(button, bottomButtonWidth, bottomButtonHeight);
	}
	
	/**
	 * In this class only initViews makes the button visible, so once hidden it stays hidden.
	 */
	public void hideMenuButton() {
		menuButton.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK results are passed on, and only to the course tab; any other result is
        // dropped.
        if(Activity.RESULT_OK==resultCode)
        {
    		for (View tabView : tabViews)
    		{
    			Object ctx = tabView.getTag();
    			if (ctx instanceof CourseActivity_New)
    			{
    				((CourseActivity_New)ctx).onActivityResult(requestCode, resultCode, data);
    			}
    		}
        }
    }
	
	
	/**
	 * Each tab button logs its event and then moves the pager to its tab index; a tap on the
	 * bottom menu area hides that menu.
	 */
	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		switch(id)
		{
		case R.id.btn_confirm:
			DialogUtil.showConfirmDialog(this);
			break;
		case R.id.btn_menu_course:
			//点击课程
			EventLogger.logEvent(this,"clesson");
			viewPager.setCurrentItem(tabCourse);
			break;
		case R.id.btn_menu_custom:
			//主页
			EventLogger.logEvent(this,"chomepage");
			viewPager.setCurrentItem(tabCustom);
			break;
		case R.id.btn_menu_progress:
			//进度
			EventLogger.logEvent(this,"cprogress");
			viewPager.setCurrentItem(tabProgress);
			break;
		case R.id.btn_menu_more:
			//更多
			EventLogger.logEvent(this,"cmore");
			viewPager.setCurrentItem(tabMore);
			break;
		case R.id.ll_bottom_menu:
			if (bottomMenu != null)
			{
				bottomMenu.setVisibility(View.GONE);
			}
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		AudioFocusScheduler.postAudioFocus(this, handler);
		
		app = App.getInstance();
		app.registerActivity(this);
		
		tabManager = new LocalActivityManager(this, true);
		// Must run before setupTabs starts the child activities.
		tabManager.dispatchCreate(savedInstanceState);
		
		// scaleSizes precedes initViews, which needs the scaled sizes, and initViews precedes
		// setupTabs, which needs viewPager.
		scaleSizes();
		initViews();
		setupTabs();
		
		DialogUtil.checkUpdate(new ResponseHandler(true));
		PaymentManager.getOrCreate(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.logError("MainActivity","onKeyDown:"+keyCode);
		switch(keyCode){
		// Back never finishes this activity: it hides a shown bottom menu, otherwise it sends the
		// whole task to the background.
		case KeyEvent.KEYCODE_BACK:
			if(bottomMenu.isShown())
				bottomMenu.setVisibility(View.GONE);
			else
				moveTaskToBack(true);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Each menu-key press toggles the bottom menu.
		bottomMenu.setVisibility(bottomMenu.isShown() ? View.GONE : View.VISIBLE);
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Logger.logError("test", "MainActivity->释放播放广播");
		// Paired with the registration in onResume, so the receiver is registered only while this
		// activity is resumed.
		unregisterReceiver(playerReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.logError("test", "MainActivity->注册播放广播");
		// The receiver is created once and reused across pauses and resumes.
		if (playerReceiver == null) {
			playerReceiver = new MainPlayerReceiver(this);
		}
		registerReceiver(playerReceiver, new IntentFilter("com.dorlaren.main.player.PlayerService"));
		
		refreshTabs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The tabs' activities end with this one.
		tabManager.dispatchDestroy(isFinishing());
	}
}
