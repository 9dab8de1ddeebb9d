/*
 * Shows the course catalogue as two tabs, a grid of all courses and a list of topics, each first
 * filled from a saved file and later refreshed by handleMessage as replies arrive. onCreate
 * registers three broadcast receivers, takes the App singleton and player (restoring the last
 * course and chapter if no chapter is current), scales all pixel sizes once, builds views, loads
 * topics and selects the grid tab. createHolder lays out one item and bindHolder fills it with
 * text, a cover and the playing animation. playOrBuy opens the player for a bought course or
 * starts payment, whose successful result reaches onPurchaseDone through onActivityResult.
 */
package com.dorlaren.main.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlaren.alipay.AlipayActivity;
import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ImageLoader;
import com.dorlaren.download.BitmapUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.PreferenceKey;
import com.dorlaren.download.StringUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.pay.PaymentManager;
import com.dorlaren.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程列表页面
 */
public class CourseActivity_New extends AbstractActivity {
	/** 当前选中的标签视图用来与未选中的进行区分 */
	private View selectedTab;
	
	/** 应用实例 */
	App app;
	
	/** 课程列表视图 */
	private ListView courseListView;
	
	/** 课程列表适配器 */
	private CourseListAdapter courseListAdapter;
	
	/** 课程网格视图 */
	private GridView courseGridView;
	
	/** 课程网格适配器 */
	private CourseGridAdapter courseGridAdapter;
	
	/**
	 * Title animation panel built in initViews; dismissLoading calls toggleAnimation on it, so
	 * each call flips the animation state rather than only closing it.
	 */
	private PromptPanel loadingDialog;
	
	/** 登录、课程加载和购买状态的广播接收器, released in onDestroy */
	private BroadcastReceiver[] receivers;
	
	/** 购买提示框 */
	private LinearLayout buyLayout;
	
	/**
	 * Guide image visible in the guide's first state; the first click on the guide layout hides it
	 * and shows toggleOffView, and a click while it is hidden closes the guide.
	 */
	private ImageView toggleOnView;
	
	/**
	 * Second guide image, made visible when the first guide click hides toggleOnView.
	 */
	private ImageView toggleOffView;
	
	/** 音乐播放器 */
	IPlayer player;
	
	/*** 上下文 */
	Context context;
	
	/** 课程列表项视图持有者 */
	List<CourseViewHolder> holders;
	
	/** 购买课程跳转请求码 */
	final int BUY_REQUEST_CODE = 2000;
	
	/** 加载课程封面图片消息 */
	final int LOAD_IMAGE_WHAT = 10001;
	
	int gridColumns = 4;
	
	int gridRows = 4;
	
	// 以下尺寸在 scaleViews 中按屏幕进行缩放
	
	int coverWidth = 548;
	
	int coverHeight = 234;
	
	int titleTextSize = 26;
	
	int coverMarginTop = 196;
	
	int padding = 18;
	
	int smallTextSize = 22;
	
	int iconSize = 16;
	
	int itemWidth = 446;
	
	int itemHeight = 196;
	
	int dividerSize = 23;
	
	int subTextSize = 22;
	
	int spacing = 10;
	
	int thumbTop = 92;
	
	int thumbHeight = 234;
	
	/** 第一个标签宽度 */
	int firstTabWidth = 320;
	
	/** 第二个标签宽度 */
	int secondTabWidth = 321;
	
	/** 标签高度 */
	int tabHeight = 87;
	
	int playWidth = 342;
	
	int playHeight = 434;
	
	int unusedSizeE = 281;
	
	int margin = 552;
	
	int offsetX = 0;
	
	int offsetY = 0;
	
	/** 日志标签 */
	final String TAG = getClass().getName();
	
	/** 课次标题 */
	private final String[] chapterNames = new String[] { "第一课", "第二课", "第三课", "第四课", "第五课", "第六课", "第七课", "第八课", "第九课", "第十课" };
	
	/**
	 * Though named as a position, this is scaled by width in scaleViews and used with titleY as
	 * the width and height of toggleOnView in initViews.
	 */
	private int titleX = 326;
	
	private int titleY = 262;
	
	/**
	 * Scaled by width and used with bannerY as the width and height of toggleOffView in initViews.
	 */
	private int bannerX = 640;
	
	private int bannerY = 325;
	
	/** 课程项宽度 */
	int badgeWidth = 273;
	
	/** 课程项高度 */
	int badgeHeight = 305;
	
	/** 课程封面宽度 */
	int thumbWidth = 255;
	
	/** 课程封面高度 */
	int thumbHeightSmall = 260;
	
	/** 播放动画宽度 */
	int playIconSize = 39;
	
	/** 播放动画高度 */
	int playIconHeight = 65;
	
	/** 播放动画距离顶部大小 */
	int playIconTop = 91;
	
	/**
	 * Side of the square frame image over each item, used both for the cached drawable size and
	 * the view size in createHolder.
	 */
	int iconBoxSize = 273;
	
	/** 课程标题文字大小 */
	int titleSize = 26;
	
	/** 课次文字大小 */
	int statusTextSize = 22;
	
	/** 课次距离顶部大小 */
	int titleTop = 183;
	
	/** 课数文字大小 */
	int dateSize = 20;
	
	/** 课数距离顶部大小 */
	int dateTop = 35;
	
	/** 课程标题距离顶部大小 */
	int priceTop = 216;
	
	int countSize = 25;
	
	/** 网格距离顶部大小 */
	int gridSpacing = 20;
	
	@SuppressLint("UseSparseArrays")
	private Map holderMap = new HashMap();
	
	int bannerWidth = 600;
	
	int bannerHeight = 234;
	
	int buttonWidth = 111;
	
	int buttonHeight = 108;

	/** 
	 * Title: 根据当前播放的课程显示或隐藏播放动画
	 * Description: 
	 * @param holder
	 */
	private void updatePlayingIndicator(CourseViewHolder holder) {
		// Any exception is swallowed, so binding and refreshing carry on even when the indicator
		// cannot be updated.
		try {
			// Courses are matched by id, so a different Course object for the same course still
			// counts as playing; the matching item's animation runs only while the player reports
			// playing.
			if (holder.course != null && app.currentCourse != null && holder.course.id == app.currentCourse.id) {
				holder.playingView.setVisibility(View.VISIBLE);
				AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.anim.activity_course_img_anim);
				holder.playingView.setBackgroundDrawable(drawable);
				if (player != null && player.isPlaying()) {
					drawable.start();
				} else {
					drawable.stop();
				}
			} else {
				holder.playingView.setVisibility(View.GONE);
				// Non-matching items stop any animation set earlier; getBackground is null when
				// none was ever set, hence the check.
				AnimationDrawable drawable = (AnimationDrawable) holder.playingView.getBackground();
				if (drawable != null) {
					drawable.stop();
				}
			}
		} catch (Exception e) {
		}
	}

	/** 
	 * Title: 把课程数据绑定到列表项视图
	 * Description: 
	 * @param holder
	 * @param width
	 * @param height
	 * @param index
	 */
	final void bindHolder(CourseViewHolder holder, int width, int height, int index) {
		Resources resources = getResources();
		holder.titleView.setText(holder.course.name);
		holder.countView.setText(getString(R.string.course_total_music, holder.course.chapterCount));
		// index picks the lesson label from ten names, so it must be 0 to 9; index 10 or more
		// throws ArrayIndexOutOfBoundsException.
		holder.lessonView.setText(chapterNames[index]);
		// The URL is built for the target size, so the cache lookup below is keyed on this sized
		// URL.
		String coverUrl = BitmapUtils.resolveDynamicImageUrl(holder.course.imageUrl, width, height);
		String localPath = ImageLoader.getCachedPath(coverUrl);
		// Three paths: a cached file is decoded at once; otherwise a download starts and, if
		// loadImage returns a path, decoding is deferred 300 ms through handler; with no path the
		// placeholder cover is shown.
		if (!StringUtils.isEmpty(localPath)) {
			Bitmap bitmap = ViewBitmapUtils.getCachedFileBitmapResized(bitmapCache, localPath, width, height);
			holder.coverView.setImageBitmap(bitmap);
		} else {
			if (!StringUtils.isEmpty(coverUrl)) {
				localPath = ImageLoader.loadImage(coverUrl, new CourseCallback(this, width, height, holder));
			}
			if (StringUtils.isEmpty(localPath)) {
				Bitmap bitmap = ViewBitmapUtils.getCachedBitmapResized(bitmapCache, resources, R.drawable.layout_course_img_cover, width, height);
				holder.coverView.setImageBitmap(bitmap);
			} else {
				// Array layout is what loadCoverImage unpacks by position: path, URL, width,
				// height, circular flag, target view.
				Message message = handler.obtainMessage(LOAD_IMAGE_WHAT,
						new Object[] { localPath, coverUrl, width, height, true, holder.coverView });
				handler.sendMessageDelayed(message, 300L);
			}
		}
		updatePlayingIndicator(holder);
		dismissLoading();
	}

	/** 
	 * Title: 根据课程类型返回标记图片
	 * Description: 
	 * @param course
	 * @return 图片资源，没有时为0
	 */
	final int getTagDrawableId(Course course) {
		int drawableId = 0;
		// tagType 2 and 3 map to the two corner icons; every other value returns 0, meaning no
		// icon.
		switch (course.tagType) {
			case 2:
				drawableId = R.drawable.course_topic_item_topleft_icon_new;
				break;
			case 3:
				drawableId = R.drawable.course_topic_item_topleft_icon_recommend;
				break;
			default:
				break;
		}
		return drawableId;
	}

	private void dismissLoading() {
		loadingDialog.toggleAnimation();
	}

	/** 
	 * Title: 初始化课程列表项视图
	 * Description: 
	 * @param layout
	 * @param x
	 * @param y
	 * @return
	 */
	CourseViewHolder createHolder(FrameLayout layout, int x, int y) {
		// Every size here comes from the scaled fields, so scaleViews must have run; the item is
		// placed at x, y through top-left gravity plus margins.
		Resources resources = getResources();
		CourseViewHolder holder = new CourseViewHolder(this);
		holder.layout = layout;
		// The whole item is a click target and reports to this activity's onClick.
		layout.setOnClickListener(this);
		layout.setVisibility(View.VISIBLE);
		ViewBitmapUtils.setViewSize(layout, badgeWidth, badgeHeight);
		ViewBitmapUtils.setViewMargins(layout, x, y, 0, 0);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layout.setLayoutParams(layoutParams);
		holder.coverView = (ImageView) layout.findViewById(R.id.img_cover);
		ViewBitmapUtils.setViewSize(holder.coverView, thumbWidth, thumbHeightSmall);
		FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) holder.coverView.getLayoutParams();
		// The cover is centred horizontally at the top of the item, inside the item width
		// badgeWidth.
		coverParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		holder.coverView.setLayoutParams(coverParams);
		holder.playingView = (ImageView) layout.findViewById(R.id.img_anim);
		ViewBitmapUtils.setViewSize(holder.playingView, playIconSize, playIconHeight);
		ViewBitmapUtils.setViewMargins(holder.playingView, 0, playIconTop, 0, 0);
		ImageView frameView = (ImageView) layout.findViewById(R.id.img_top);
		// The frame drawable is taken through bitmapCache at iconBoxSize by iconBoxSize, matching
		// the view size set next.
		frameView.setBackgroundDrawable(ViewBitmapUtils.getCachedDrawable(bitmapCache, resources, R.drawable.layout_course_small_img_top, iconBoxSize, iconBoxSize));
		ViewBitmapUtils.setViewSize(frameView, iconBoxSize, iconBoxSize);
		FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frameView.getLayoutParams();
		frameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		frameView.setLayoutParams(frameParams);
		// Lesson, title and count texts are all centred horizontally and stacked only by their top
		// margins: titleTop, priceTop and dateTop.
		holder.lessonView = (TextView) layout.findViewById(R.id.txt_chapter);
		FrameLayout.LayoutParams lessonParams = (FrameLayout.LayoutParams) holder.lessonView.getLayoutParams();
		lessonParams.gravity = Gravity.CENTER_HORIZONTAL;
		holder.lessonView.setLayoutParams(lessonParams);
		holder.lessonView.setTextColor(resources.getColor(R.color.white));
		ViewBitmapUtils.setTextSizePx(holder.lessonView, statusTextSize);
		ViewBitmapUtils.setViewMargins(holder.lessonView, 0, titleTop, 0, 0);
		holder.titleView = (TextView) layout.findViewById(R.id.txt_name);
		FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) holder.titleView.getLayoutParams();
		titleParams.gravity = Gravity.CENTER_HORIZONTAL;
		holder.titleView.setLayoutParams(titleParams);
		holder.titleView.setTextColor(resources.getColor(R.color.white));
		ViewBitmapUtils.setTextSizePx(holder.titleView, titleSize);
		ViewBitmapUtils.setViewMargins(holder.titleView, 0, priceTop, 0, 0);
		holder.countView = (TextView) layout.findViewById(R.id.txt_num);
		FrameLayout.LayoutParams countParams = (FrameLayout.LayoutParams) holder.countView.getLayoutParams();
		countParams.gravity = Gravity.CENTER_HORIZONTAL;
		holder.countView.setLayoutParams(countParams);
		ViewBitmapUtils.setTextSizePx(holder.countView, dateSize);
		ViewBitmapUtils.setViewMargins(holder.countView, 0, dateTop, 0, 0);
		// Each created holder is kept in holders so refreshPlayingIndicators can reach it; holders
		// must be non-null, which onCreate ensures before initViews.
		holders.add(holder);
		return holder;
	}

	/** 
	 * Title: 刷新所有列表项的播放动画
	 * Description: 
	 */
	public void refreshPlayingIndicators() {
		// holders is null only before onCreate assigns it.
		if (holders != null) {
			for (CourseViewHolder holder : holders) {
				updatePlayingIndicator(holder);
				// dismissLoading runs once per holder, so with three holders the panel animation
				// is toggled three times.
				dismissLoading();
			}
		}
	}

	/** 
	 * Title: 按序号切换标签
	 * Description: 
	 * @param tabIndex
	 */
	public void selectTab(int tabIndex) {
		// Any index other than 0 selects the second tab.
		if (tabIndex == 0) {
			switchTab(findViewById(R.id.btn_type1), tabIndex);
		} else {
			switchTab(findViewById(R.id.btn_type2), tabIndex);
		}
	}

	/**
	 * Title: onCreate
	 * Description:
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_new);
		// Receivers are kept in an array so onDestroy unregisters exactly these three.
		receivers = new BroadcastReceiver[] { new CourseLoginReceiver(this), new CourseAllLoadedReceiver(this), new CourseBoughtReceiver(this) };
		registerReceiver(receivers[0], new IntentFilter("com.dorlaren.main.loginoutstatus"));
		registerReceiver(receivers[1], new IntentFilter("com.dorlaren.main.allcoursesloaded"));
		registerReceiver(receivers[2], new IntentFilter("com.dorlaren.main.boughtstatuschanged"));
		// Order matters: initApp sets app and player, scaleViews must precede any layout, holders
		// must exist before items are created, and loadLocalCourses needs courseListView from
		// initViews.
		initApp();
		scaleViews();
		holders = new ArrayList<CourseViewHolder>();
		initViews();
		loadLocalCourses();
		// Selecting through onClick disables the first tab and records it as selectedTab, just
		// like a tap.
		onClick(findViewById(R.id.btn_type1));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each receiver registered in onCreate is removed here, so none outlives the activity.
		for (BroadcastReceiver receiver : receivers) {
			unregisterReceiver(receiver);
		}
	}

	/** 
	 * Title: 初始化应用程序自身及全局数据
	 * Description: 
	 */
	protected void initApp() {
		app = App.getInstance();
		player = app.getPlayer();
		context = this;
		// initPlayer reads the player from app again and may restore the last chapter.
		initPlayer();
	}

	/** 
	 * Title: 对图片和文字尺寸进行缩放
	 * Description: 
	 */
	void scaleViews() {
		// Runs once from onCreate; a second call would scale already-scaled values again. Most
		// sizes use the width factor; badgeHeight, gridSpacing, titleSize and statusTextSize use
		// the height factor.
		coverWidth = ViewBitmapUtils.scaleWidth(coverWidth);
		coverHeight = ViewBitmapUtils.scaleWidth(coverHeight);
		titleTextSize = ViewBitmapUtils.scaleWidth(titleTextSize);
		coverMarginTop = ViewBitmapUtils.scaleWidth(coverMarginTop);
		padding = ViewBitmapUtils.scaleWidth(padding);
		smallTextSize = ViewBitmapUtils.scaleWidth(smallTextSize);
		iconSize = ViewBitmapUtils.scaleWidth(iconSize);
		itemWidth = ViewBitmapUtils.scaleWidth(itemWidth);
		itemHeight = ViewBitmapUtils.scaleWidth(itemHeight);
		dividerSize = ViewBitmapUtils.scaleWidth(dividerSize);
		subTextSize = ViewBitmapUtils.scaleWidth(subTextSize);
		spacing = ViewBitmapUtils.scaleWidth(spacing);
		thumbTop = ViewBitmapUtils.scaleWidth(thumbTop);
		thumbHeight = ViewBitmapUtils.scaleWidth(thumbHeight);
		firstTabWidth = ViewBitmapUtils.scaleWidth(firstTabWidth);
		secondTabWidth = ViewBitmapUtils.scaleWidth(secondTabWidth);
		tabHeight = ViewBitmapUtils.scaleWidth(tabHeight);
		badgeWidth = ViewBitmapUtils.scaleWidth(badgeWidth);
		badgeHeight = ViewBitmapUtils.scaleHeight(badgeHeight);
		iconBoxSize = ViewBitmapUtils.scaleWidth(iconBoxSize);
		thumbWidth = ViewBitmapUtils.scaleWidth(thumbWidth);
		thumbHeightSmall = ViewBitmapUtils.scaleWidth(thumbHeightSmall);
		countSize = ViewBitmapUtils.scaleWidth(countSize);
		playWidth = ViewBitmapUtils.scaleWidth(playWidth);
		playHeight = ViewBitmapUtils.scaleWidth(playHeight);
		gridSpacing = ViewBitmapUtils.scaleHeight(gridSpacing);
		titleSize = ViewBitmapUtils.scaleHeight(titleSize);
		statusTextSize = ViewBitmapUtils.scaleHeight(statusTextSize);
		titleTop = ViewBitmapUtils.scaleWidth(titleTop);
		priceTop = ViewBitmapUtils.scaleWidth(priceTop);
		dateSize = ViewBitmapUtils.scaleWidth(dateSize);
		dateTop = ViewBitmapUtils.scaleWidth(dateTop);
		playIconSize = ViewBitmapUtils.scaleWidth(playIconSize);
		playIconHeight = ViewBitmapUtils.scaleWidth(playIconHeight);
		playIconTop = ViewBitmapUtils.scaleWidth(playIconTop);
		bannerWidth = ViewBitmapUtils.scaleWidth(bannerWidth);
		bannerHeight = ViewBitmapUtils.scaleWidth(bannerHeight);
		buttonWidth = ViewBitmapUtils.scaleWidth(buttonWidth);
		buttonHeight = ViewBitmapUtils.scaleWidth(buttonHeight);
		titleX = ViewBitmapUtils.scaleWidth(titleX);
		titleY = ViewBitmapUtils.scaleWidth(titleY);
		bannerX = ViewBitmapUtils.scaleWidth(bannerX);
		bannerY = ViewBitmapUtils.scaleWidth(bannerY);
	}

	/** 
	 * Title: 初始化全局视图
	 * Description: 
	 */
	protected void initViews() {
		// The panel must exist before the first dismissLoading call below, which uses it without a
		// null check.
		loadingDialog = new PromptPanel(this, "天才宝宝音乐", 0, R.anim.layout_title_img_anim, true);
		View historyButton = findViewById(R.id.layout_left);
		historyButton.setOnClickListener(this);
		View myCoursesButton = findViewById(R.id.layout_right);
		myCoursesButton.setOnClickListener(this);
		
		dismissLoading();
		
		buyLayout = (LinearLayout) findViewById(R.id.layout_course_guide);
		toggleOnView = (ImageView) findViewById(R.id.layout_course_guide_play_imageview);
		toggleOffView = (ImageView) findViewById(R.id.layout_course_guide_switch_imageview);
		// Both guide images are sized from the scaled titleX/titleY and bannerX/bannerY pairs.
		ViewBitmapUtils.setViewSize(toggleOnView, titleX, titleY);
		ViewBitmapUtils.setViewSize(toggleOffView, bannerX, bannerY);
		buyLayout.setOnClickListener(this);
		
		// 课程提示已关闭时隐藏购买提示框
		if (!ChannelUtils.getFlag(PreferenceKey.COURSE)) {
			buyLayout.setVisibility(View.GONE);
		}
		
		courseGridView = (GridView) findViewById(R.id.activity_course_allcourse_girdview);
		courseListView = (ListView) findViewById(R.id.layout_course_listview);
		ViewBitmapUtils.setViewMargins(courseGridView, 0, gridSpacing, 0, 0);
		Button tabOneButton = (Button) findViewById(R.id.btn_type1);
		ViewBitmapUtils.setViewSize(tabOneButton, firstTabWidth, tabHeight);
		Button tabTwoButton = (Button) findViewById(R.id.btn_type2);
		ViewBitmapUtils.setViewSize(tabTwoButton, secondTabWidth, tabHeight);
		// The grid is filled from the saved all-courses file; if that yields null no adapter is
		// set until handleMessage receives course data.
		app.allCourses = FileUtils.readCourses(App.allCoursesPath);
		if (app.allCourses != null) {
			courseGridAdapter = new CourseGridAdapter(this, this);
			courseGridAdapter.setCourses(app.allCourses);
			courseGridView.setAdapter(courseGridAdapter);
			courseGridAdapter.notifyDataSetChanged();
		}
	}

	/** 
	 * Title: 返回键监听方法
	 * Description: 
	 */
	@Override
	public void onBackPressed() {
		Logger.logInfo(TAG, "onBackPressed---->");
		super.onBackPressed();
	}

	/** 
	 * Title: 页面跳转返回之后的监听
	 * Description: 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful purchase result is handled; everything else is ignored.
		if (Activity.RESULT_OK == resultCode) {
			// Only BUY_REQUEST_CODE leads to onPurchaseDone; other request codes are ignored.
			switch (requestCode) {
				case BUY_REQUEST_CODE:
					onPurchaseDone();
					break;
				default:
					break;
			}
		}
	}

	/** 
	 * Title: 按钮点击监听
	 * Description: 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// The view stays disabled while its action runs and is re-enabled at the end, so repeated
		// taps during handling are ignored.
		v.setEnabled(false);
		switch (v.getId()) {
			case R.id.btn_buy:
				openBuyPage();
				break;
			// Tab cases return before re-enabling, so the chosen tab stays disabled; switchTab
			// uses that disabled state to mark the selection.
			case R.id.btn_type1:
				switchTab(v, 0);
				return;
			case R.id.btn_type2:
				switchTab(v, 1);
				return;
			case R.id.layout_course_guide:
				// First click with toggleOnView visible swaps the two images; a click with it
				// hidden closes the guide, hides the main menu button and stores COURSE as false
				// so initViews hides the guide on later starts.
				boolean toggleOnShown = toggleOnView.getVisibility() == View.VISIBLE;
				if (!toggleOnShown) {
					buyLayout.setVisibility(View.GONE);
					app.getMainActivity().hideMenuButton();
					ChannelUtils.setFlag(PreferenceKey.COURSE, false);
				} else {
					toggleOnView.setVisibility(View.GONE);
					toggleOffView.setVisibility(View.VISIBLE);
				}
				break;
			// Both this layout and btn_right open the player screen.
			case R.id.layout_right:
				ActivityNavigator.open(this, PlayerActivity_New.class);
				break;
			case R.id.btn_right:
				ActivityNavigator.open(this, PlayerActivity_New.class);
				break;
		}
		v.setEnabled(true);
	}

	/** 
	 * Title: 根据点击位置的不同切换课程列表的显示
	 * Description: 
	 * @param v
	 * @param tabIndex
	 */
	void switchTab(View v, int tabIndex) {
		// The previous tab is re-enabled and the new one disabled, so after the first call exactly
		// one tab button is disabled.
		if (selectedTab != null) {
			selectedTab.setEnabled(true);
		}
		selectedTab = v;
		selectedTab.setEnabled(false);
		// The index is also kept in the shared app.currentTab.
		app.currentTab = tabIndex;
		// 0 shows the grid and 1 the list; any other index changes only the selected button, not
		// the visible view.
		switch (tabIndex) {
			case 0:
				courseGridView.setVisibility(View.VISIBLE);
				courseListView.setVisibility(View.GONE);
				break;
			case 1:
				courseListView.setVisibility(View.VISIBLE);
				courseGridView.setVisibility(View.GONE);
				break;
		}
	}
	
	/** 
	 * Title: 购买一个课程
	 * Description: 
	 * @param course
	 */
	void buyCourse(Course course) {
		EventLogger.logEvent(this, "buytheme");
		// app.course records the course being bought; onPurchaseDone later marks this same object
		// bought.
		app.course = course;
		PaymentManager payManager = PaymentManager.getInstance();
		// The payment manager's dialog is used when it is initialized; otherwise the payment
		// activity is started from the main activity with BUY_REQUEST_CODE.
		if (payManager.isInitialized()) {
			payManager.showPayDialog(this);
		} else {
			ActivityNavigator.startActivityForResult(app.getMainActivity(), AlipayActivity.class, BUY_REQUEST_CODE);
		}
	}

	/** 
	 * Title: 打开课程详情
	 * Description: 
	 * @param course
	 */
	void openCourseDetail(Course course) {
		Bundle data = new Bundle();
		// The course travels as a Parcelable under the key ClickCourse, which the detail screen
		// has to read with the same key.
		data.putParcelable("ClickCourse", course);
		ActivityNavigator.startActivityWithExtras(this, CourseDetailActivity.class, data);
	}
	
	/** 
	 * Title: 播放课程或者进入付费界面
	 * Description: 
	 * @param course
	 */
	void playOrBuy(Course course) {
		// A bought value of 1 means the course is owned and playable. Any other value leads to
		// purchase.
		if (1 == course.bought) {
			// Setting app.currentCourse also lets updatePlayingIndicator highlight this course on
			// the next bind or refresh.
			app.currentCourse = course;
			ActivityNavigator.open(this, PlayerActivity_New.class);
		} else {
			buyCourse(course);
		}
	}

	/** 
	 * Title: 加载上次课的信息
	 * Description: 
	 * @return
	 */
	boolean loadLastChapter() {
		boolean loaded = false;
		// Any exception, such as a null currentCourse, an empty chapter list or a negative saved
		// index, makes this return false before the player is touched.
		try {
			// The saved chapter index is stored per course id, and an index past the end falls
			// back to 0; for example a saved 5 on a course with 3 chapters loads chapter 0.
			String key = "last_chapter_by_course_" + app.currentCourse.id;
			int lastChapter = ChannelUtils.getInt(key);
			if (lastChapter >= app.currentCourse.chapters.size()) {
				lastChapter = 0;
			}
			app.currentChapter = app.currentCourse.chapters.get(lastChapter);
			player.setChapter(app.currentChapter);
			loaded = true;
		} catch (Exception e) {
		}
		return loaded;
	}
	
	/** 
	 * Title: 跳转购买页面
	 * Description: 
	 */
	void openBuyPage() {
		ActivityNavigator.open(this, BuyActivity.class);
	}

	/** 
	 * Title: 通知完成课程购买请求
	 * Description: 
	 */
	public void onPurchaseDone() {
		ActivityUtils.requestTopics(handler);
		ActivityUtils.requestAllCourses(handler, true);
		// app.course must have been set by buyCourse. It is marked bought locally while fresh
		// data is requested, and the topics are saved.
		app.course.bought = 1;
		// Only app.topics is saved here, after app.course was marked bought.
		FileUtils.saveCoursesAsync(App.topicsPath, app.topics);
	}
	
	/** 
	 * Title: 初始化音乐播放器
	 * Description: 
	 */
	void initPlayer() {
		player = app.getPlayer();
		if (player != null) {
			// Failures while restoring are swallowed, leaving the player as it was.
			try {
				// Restoring happens only when no chapter is current; the last course comes from
				// its file, and the player resumes only if loadLastChapter succeeds.
				if (app.currentChapter == null) {
					app.currentCourse = FileUtils.readCourse(App.currentCoursePath);
					if ((app.currentCourse != null) && (app.currentCourse.chapters != null) && loadLastChapter()) {
						player.resume();
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	/** 
	 * Title: 加载课程封面
	 * Description: 
	 * @param params
	 */
	void loadCoverImage(Object[] params) {
		// Unpacks by position the array built in bindHolder; index 1, the URL, is not read.
		String coverPath = (String) params[0];

		int width = (Integer) params[2];
		int height = (Integer) params[3];
		// When the flag is true the cover is cut to a circle. bindHolder always passes true.
		boolean circular = (Boolean) params[4];
		ImageView imageView = (ImageView) params[5];
		if (!StringUtils.isEmpty(coverPath)) {
			if (imageView != null) {
				Bitmap coverBitmap;
				// Circular covers use the resized decoder and others the plain cached decoder,
				// both at the requested width and height.
				if (circular) {
					coverBitmap = ViewBitmapUtils.getCachedFileBitmapResized(bitmapCache, coverPath, width, height);
				} else {
					coverBitmap = ViewBitmapUtils.getCachedFileBitmap(bitmapCache, coverPath, width, height);
				}
				imageView.setImageBitmap(coverBitmap);
			}
		}
	}

	
	/** 
	 * Title: 加载本地课程
	 * Description: 
	 */
	void loadLocalCourses() {
		// Topics from the file feed the list; if the file or its course list is missing, no
		// adapter is set, and the topics case in handleMessage then skips the refresh because it
		// checks for a null adapter.
		app.topics = FileUtils.readCourses(App.topicsPath);
		if ((app.topics != null) && (app.topics.courses != null)) {
			courseListAdapter = new CourseListAdapter(this, this);
			courseListAdapter.setCourses(app.topics);
			courseListView.setAdapter(courseListAdapter);
		}
	}

	/** 
	 * Title: onKeyDown
	 * Description: 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.logError("CourseActivity_New", "onKeyDown:" + keyCode);
		boolean result;
		switch (keyCode) {
			// Back moves the whole task to the background without finishing this activity and
			// skips the default handling.
			case KeyEvent.KEYCODE_BACK:
				moveTaskToBack(true);
				result = false;
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}
	
	/** 
	 * Title: 处理接收到的消息
	 * Description: 
	 * @param msg
	 */
	@Override
	protected void handleMessage(Message msg) {
		Courses courses;
		// Each case stores the received data in the shared App fields, saves it to its file where
		// shown, and refreshes the matching adapter.
		switch (msg.what) {
			case 104:
				Logger.logInfo(TAG, "获取TOPICS返回---->");
				// Topics reply: stored and saved, and shown only if the list adapter was created
				// by loadLocalCourses.
				if (msg.obj instanceof Courses) {
					app.topics = (Courses) msg.obj;
					FileUtils.saveCoursesAsync(App.topicsPath, app.topics);
					if (this.courseListAdapter != null) {
						this.courseListAdapter.setCourses(this.app.topics);
						this.courseListAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 105:
				Logger.logInfo(TAG, "获取myOrders返回---->");
				// Bought-course reply: stored and saved; if obj is not a Courses, control falls
				// through into the login-change case and topics, all courses and bought courses
				// are all requested again.
				if ((msg.obj instanceof Courses)) {
					app.purchasedCourses = (Courses) msg.obj;
					FileUtils.saveCoursesAsync(App.boughtCoursesPath, (Courses) msg.obj);
					break;
				}
				// 不是课程数据时继续按登录状态变化处理
			case 810:
				Logger.logInfo(TAG, "登录状态发生变化 重新获取 myOrders topics ---->");
				ActivityUtils.requestTopics(this.handler);
				ActivityUtils.requestAllCourses(this.handler, true);
				ActivityUtils.requestBoughtCourses(this.handler);
				break;
			case 112:
				Logger.logInfo(TAG, "从文件中获取课程返回---->" + " msg.obj:" + msg.obj);
				// File-read reply: a non-Courses obj keeps the previous allCourses; a new grid
				// adapter is created each time but attached only when allCourses is non-null.
				if ((msg.obj instanceof Courses)) {
					this.app.allCourses = ((Courses) msg.obj);
				}
				this.courseGridAdapter = new CourseGridAdapter(this, this);
				if (this.app.allCourses != null) {
					this.courseGridAdapter.setCourses(this.app.allCourses);
					this.courseGridView.setAdapter(this.courseGridAdapter);
					this.courseGridAdapter.notifyDataSetChanged();
				}
				break;
			case 206:
				Logger.logInfo(TAG, "从网络获取课程返回 登录状态变化重新请求所有课程---->");
				// Network reply for all courses: stored, saved to the all-courses file and shown
				// in the grid.
				if ((msg.obj instanceof Courses)) {
					this.app.allCourses = ((Courses) msg.obj);
					FileUtils.saveCoursesAsync(App.allCoursesPath, this.app.allCourses);
					// This reuses the adapter created by initViews or case 112, and makes one only
					// when neither has run yet.
					if (this.courseGridAdapter == null) this.courseGridAdapter = new CourseGridAdapter(this, this);
					this.courseGridAdapter.setCourses(this.app.allCourses);
					this.courseGridView.setAdapter(this.courseGridAdapter);
					this.courseGridAdapter.notifyDataSetChanged();
				}
				break;
			case 208:
				Logger.logInfo(TAG, "课程购买状态发生变化---->");
				// Purchase-state change: uses the sent Courses, otherwise rereads the all-courses
				// file; the adapter then receives whatever that gives, null included.
				if ((msg.obj != null) && ((msg.obj instanceof Courses))) {
					courses = (Courses) msg.obj;
				} else {
					courses = FileUtils.readCourses(App.allCoursesPath);
				}
				this.app.allCourses = courses;
				if (this.courseGridAdapter == null) this.courseGridAdapter = new CourseGridAdapter(this, this);
				this.courseGridAdapter.setCourses(this.app.allCourses);
				this.courseGridView.setAdapter(this.courseGridAdapter);
				this.courseGridAdapter.notifyDataSetChanged();
				break;
			// Deferred cover decode posted by bindHolder with a 300 ms delay.
			case LOAD_IMAGE_WHAT:
				loadCoverImage((Object[]) msg.obj);
				break;
			default:
				break;
		}

	}
}
