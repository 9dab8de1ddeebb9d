/*
 * Shows the courses the user has bought in a grid. onCreate reads the last saved list from
 * App.boughtCoursesPath and asks the server for a fresh one, then scales the design sizes and
 * builds the views: the grid when a saved list exists, otherwise the empty text and go-home
 * button. The server reply (message 105) replaces and saves the list and refreshes the grid
 * through BoughtAdapter. createItemHolder lays out each cell and bindItem fills it, taking the
 * cover from the image cache, a download delivered as message REQUEST_CODE, or a placeholder;
 * openCourse routes a course to the player or the detail screen.
 */
package com.dorlaren.main.activities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.BitmapUtils;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ImageLoader;
import com.dorlaren.download.Logger;
import com.dorlaren.download.StringUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;

public class BoughtActivity extends AbstractActivity {

	/**
	 * Set in loadCourses. openCourse and openMainTab read it, so they rely on loadCourses having
	 * run in onCreate.
	 */
	private App app;
	/**
	 * 列表布局
	 */
	private GridView courseGrid;
	/**
	 * GridView适配器
	 */
	private BoughtAdapter adapter;
	/**
	 * 课程列表
	 */
	private Courses courses;
	/**
	 * 提示文本
	 */
	private TextView emptyText;
	/**
	 * 日志标签
	 */
	final String tag = getClass().getName();
	/**
	 * 课程项宽度
	 */
	int itemWidth = 273;
	/**
	 * 课程项高度
	 */
	int itemHeight = 305;
	/**
	 * These design-pixel sizes, like itemWidth and itemHeight above, are replaced in place by
	 * scaleDimensions before initViews or createItemHolder reads them.
	 */
	int coverSize = 255;
	int itemCoverHeight = 260;
	
	int badgeSize = 39;
	int badgeTopMargin = 65;
	int badgeMargin = 91;
	
	int thumbSize = 273;
	
	int titleTextSize = 26;
	int titleTopMargin = 200;
	
	int subTextSize = 20;
	int subTopMargin = 35;
	
	int priceTextSize = 22;
	int priceTopMargin = 183;
	
	int dateTextSize = 25;
	int gridSpacing = 20;
	
	/**
	 * 去逛逛按钮
	 */
	private Button goHomeButton;
	/**
	 * 设置封面图片的消息码
	 */
	final int REQUEST_CODE = 10001;
	/**
	 * 去逛逛按钮宽度
	 */
	int goHomeWidth = 200;
	int goHomeHeight = 68;
	
	/**
	 * 创建课程项的视图持有者并完成布局
	 */
	BoughtViewHolder createItemHolder(FrameLayout item, int border, int spacing) {
		// The cell gets the scaled item size, a left margin of border and a top margin of spacing,
		// and is pinned left-top in its parent frame. The holder keeps the cover, badge and text
		// views that bindItem fills later.
		Resources res = getResources();
		BoughtViewHolder holder = new BoughtViewHolder(this);
		holder.layout = item;
		
		item.setOnClickListener(this);
		item.setVisibility(View.VISIBLE);
		ViewBitmapUtils.setViewSize(item, itemWidth, itemHeight);
		ViewBitmapUtils.setViewMargins(item, border, spacing, 0, 0);
		
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)item.getLayoutParams();
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		item.setLayoutParams(lp);
		
		ImageView cover = (ImageView) item.findViewById(R.id.iv_item_cover);
		holder.cover = cover;
		ViewBitmapUtils.setViewSize(cover, coverSize, coverSize);
		FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams)cover.getLayoutParams();
		// Cover and selection overlay are both centred at the top of the same frame, so the
		// 273-pixel overlay frames the 255-pixel cover (design sizes).
		coverParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		cover.setLayoutParams(coverParams);
		
		ImageView badge = (ImageView) item.findViewById(R.id.iv_item_update_badge);
		holder.badge = badge;
		ViewBitmapUtils.setViewSize(badge, badgeSize, badgeTopMargin);
		ViewBitmapUtils.setViewMargins(badge, 0, badgeMargin, 0, 0);
		
		ImageView thumb = (ImageView) item.findViewById(R.id.iv_item_selected);
		// The overlay bitmap is drawn from bitmapCache at thumbSize square and set as the view's
		// background.
		Drawable drawable = ViewBitmapUtils.getCachedDrawable(bitmapCache, res, R.drawable.ic_select_p, thumbSize, thumbSize);
		thumb.setBackgroundDrawable(drawable);
		ViewBitmapUtils.setViewSize(thumb, thumbSize, thumbSize);
		FrameLayout.LayoutParams thumbParams = (FrameLayout.LayoutParams)thumb.getLayoutParams();
		thumbParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		thumb.setLayoutParams(thumbParams);
		
		TextView statusText = (TextView) item.findViewById(R.id.tv_item_course_price);
		holder.status = statusText;
		FrameLayout.LayoutParams statusParams = (FrameLayout.LayoutParams)statusText.getLayoutParams();
		statusParams.gravity = Gravity.CENTER_HORIZONTAL;
		statusText.setLayoutParams(statusParams);
		statusText.setTextColor(res.getColor(R.color.white_));
		ViewBitmapUtils.setTextSizePx(statusText, priceTextSize);
		// The price text sits 183 and the title 200 design pixels from the top of the 305-pixel
		// cell, so both lie low over the cover. Price and title are white; the date text keeps its
		// layout colour.
		ViewBitmapUtils.setViewMargins(statusText, 0, priceTopMargin, 0, 0);
		
		TextView titleText = (TextView) item.findViewById(R.id.tv_item_name);
		holder.title = titleText;
		FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams)titleText.getLayoutParams();
		titleParams.gravity = Gravity.CENTER_HORIZONTAL;
		titleText.setLayoutParams(titleParams);
		titleText.setTextColor(res.getColor(R.color.white_));
		ViewBitmapUtils.setTextSizePx(titleText, titleTextSize);
		ViewBitmapUtils.setViewMargins(titleText, 0, titleTopMargin, 0, 0);
		
		TextView subText = (TextView) item.findViewById(R.id.tv_item_update_date);
		holder.subtitle = subText;
		FrameLayout.LayoutParams subParams = (FrameLayout.LayoutParams)subText.getLayoutParams();
		subParams.gravity = Gravity.CENTER_HORIZONTAL;
		subText.setLayoutParams(subParams);
		ViewBitmapUtils.setTextSizePx(subText, subTextSize);
		ViewBitmapUtils.setViewMargins(subText, 0, subTopMargin, 0, 0);
		
		return holder;
	}
	
	/**
	 * 将课程数据绑定到课程项，封面优先取本地缓存
	 */
	void bindItem(final BoughtViewHolder holder, final int width, final int height) {
		Resources res = getResources();
		// holder.course must already be set. The subtitle comes from the none_date format string
		// filled with the course's update date.
		Course course = holder.course;
		
		holder.title.setText(course.name);
		
		String subtext = getString(R.string.none_date, course.updateDate);
		holder.subtitle.setText(subtext);
		
		// The image address is resolved for the requested width and height, so the cache lookup
		// uses the size-specific address.
		String cover = BitmapUtils.resolveDynamicImageUrl(course.imageUrl, width, height);
		String path = ImageLoader.getCachedPath(cover);
		// There are three outcomes. A cached file is decoded at width by height at once. Otherwise
		// a download starts for a non-empty address; if it yields no path, the bg_upd_s
		// placeholder is shown, and if it yields a path, the cover is set 300 ms later through
		// REQUEST_CODE.
		if (!StringUtils.isEmpty(path)) {
			Bitmap bitmap = ViewBitmapUtils.getCachedFileBitmapResized(bitmapCache, path, width, height);
			holder.cover.setImageBitmap(bitmap);
		} else {
			if (!StringUtils.isEmpty(cover)) {
				path = ImageLoader.loadImage(cover, new BoughtCallback(this, width, height, holder));
			}
			if (StringUtils.isEmpty(path)) {
				Bitmap bitmap = ViewBitmapUtils.getCachedBitmapResized(bitmapCache, res, R.drawable.bg_upd_s, width, height);
				holder.cover.setImageBitmap(bitmap);
			} else {
				// Slot order must match setCoverImage: [0] local path, [1] address, [2] width, [3]
				// height, [4] true to decode resized through the cache, [5] the cover view.
				Message msg = handler.obtainMessage(REQUEST_CODE, new Object[]{path, cover, width, height, true, holder.cover});
				handler.sendMessageDelayed(msg, 300);
			}
		}
	}
	
	/**
	 * 打开主页
	 */
	private void openMainTab() {
		// Switches the main activity to tab 0 and its course 0, then closes this screen.
		app.getMainActivity().selectTab(0).selectCourse(0);
		finish();
	}
	
	/**
	 * 处理适配分辨率
	 */
	private void scaleDimensions() {
		// Each value is overwritten, so this runs once. itemHeight, titleTextSize and gridSpacing
		// go through scaleHeight; all the others go through scaleWidth.
		itemWidth = ViewBitmapUtils.scaleWidth(itemWidth);
		itemHeight = ViewBitmapUtils.scaleHeight(itemHeight);
		coverSize = ViewBitmapUtils.scaleWidth(coverSize);
		itemCoverHeight = ViewBitmapUtils.scaleWidth(itemCoverHeight);
		badgeSize = ViewBitmapUtils.scaleWidth(badgeSize);
		badgeTopMargin = ViewBitmapUtils.scaleWidth(badgeTopMargin);
		badgeMargin = ViewBitmapUtils.scaleWidth(badgeMargin);
		thumbSize = ViewBitmapUtils.scaleWidth(thumbSize);
		titleTextSize = ViewBitmapUtils.scaleHeight(titleTextSize);
		titleTopMargin = ViewBitmapUtils.scaleWidth(titleTopMargin);
		subTextSize = ViewBitmapUtils.scaleWidth(subTextSize);
		subTopMargin = ViewBitmapUtils.scaleWidth(subTopMargin);
		dateTextSize = ViewBitmapUtils.scaleWidth(dateTextSize);
		gridSpacing = ViewBitmapUtils.scaleHeight(gridSpacing);
		priceTextSize = ViewBitmapUtils.scaleWidth(priceTextSize);
		priceTopMargin = ViewBitmapUtils.scaleWidth(priceTopMargin);
		goHomeWidth = ViewBitmapUtils.scaleWidth(goHomeWidth);
		goHomeHeight = ViewBitmapUtils.scaleWidth(goHomeHeight);
	}
	
	/**
	 * 加载已购课程
	 */
	protected void loadCourses() {
		app = App.getInstance();
		// The server is asked in every case; its reply (105) fills the grid.
		ActivityUtils.requestBoughtCourses(handler);
		// The saved file is read after the request is sent. The file gives the first view, and the
		// reply (105) updates it.
		Courses ms = FileUtils.readCourses(App.boughtCoursesPath);
		// A null result, a missing list or an empty list leaves courses null. initViews then
		// shows the no-course text and the go-home button with the grid hidden.
		if (ms == null || ms.courses == null || ms.courses.size() < 1) {
			return;
		}
		// Only a non-empty saved list is kept.
		this.courses = ms;
	}
	
	@Override
	protected void handleMessage(Message msg) {
		// The base hook runs before the switch here; AuthLoginActivity runs it after.
		super.handleMessage(msg);
		switch (msg.what) {
		// 已购课程列表返回
		case 105:
			Logger.logInfo(tag, "获取myOrders返回---->");
			if (msg.obj instanceof Courses) {
				courses = (Courses)msg.obj;
				// The reply replaces courses and is written to the file. The grid is refreshed
				// only if the adapter already exists; a grid hidden at start (nothing saved) is
				// shown once the reply lists courses.
				FileUtils.saveCoursesAsync(App.boughtCoursesPath, (Courses)msg.obj);
				if (this.courses == null) {
					return;
				}
				// Example: started with no saved list, the grid is hidden and has no adapter. A
				// reply with 3 courses passes the size check and shows the grid; a reply with 0
				// courses leaves the empty view. Once the grid has an adapter, every reply
				// refreshes it, even an empty one.
				if (adapter != null && (courseGrid.getAdapter() != null || courses.courses.size() > 0)) {
					goHomeButton.setVisibility(View.GONE);
					adapter.setCourses(this.courses);
					courseGrid.setAdapter(adapter);
					courseGrid.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case REQUEST_CODE:
			// Delayed cover message posted by bindItem.
			setCoverImage((Object[])msg.obj);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bought);
		// super.onCreate has created handler, which loadCourses needs for its request. loadCourses
		// must precede initViews, which picks grid or empty view from courses, and scaleDimensions
		// must precede initViews, which reads goHomeWidth and goHomeHeight.
		loadCourses();
		scaleDimensions();
		initViews();
	}

	/**
	 * 打开课程：只有一节时直接播放，否则进入课程详情。
	 */
	void openCourse(Course course) {
		// A course with exactly one chapter goes to the player through app.currentCourse. Zero or
		// several chapters open CourseDetailActivity with the course as the parcelable extra
		// "ClickCourse".
		if (course.chapters.size() == 1) {
			app.currentCourse = course;
			ActivityNavigator.open(this, PlayerActivity_New.class);
		} else {
			Bundle extras = new Bundle();
			extras.putParcelable("ClickCourse", course);
			ActivityNavigator.startActivityWithExtras(this, CourseDetailActivity.class,extras);
		}
	}
	
	/**
	 * 为ImageView设置封面图片。
	 * 
	 * @param params
	 * 以下为参数元素以及说明
	 * [
	 * String imageUrl 图片本地地址,
	 * String 原始图片地址,
	 * int maxWidth 图片最大宽度,
	 * int maxHeight 图片最大高度, 
	 * Boolean useCache 是否使用缓存
	 * ImaegView imageView 要设置图片的组件
	 * ]
	 */
	void setCoverImage(Object[] params) {
		// The casts assume the slot order bindItem builds. A wrong type in any slot throws
		// ClassCastException, and a null in slots 2 to 4 fails on unboxing.
		String imageUrl = (String)params[0];
		int maxWidth = (Integer)params[2];
		int maxHeight = (Integer)params[3];
		boolean useCache = (Boolean)params[4];
		ImageView imageView = (ImageView)params[5];
		// An empty path or a missing view leaves the current image in place.
		if (StringUtils.isEmpty(imageUrl) || imageView == null) {
			return;
		}
		Bitmap bitmap = null;
		// useCache picks getCachedFileBitmapResized, otherwise getCachedFileBitmap; both go
		// through bitmapCache with the same size bounds.
		if (useCache) {
			bitmap = ViewBitmapUtils.getCachedFileBitmapResized(bitmapCache, imageUrl, maxWidth, maxHeight);
		} else {
			bitmap = ViewBitmapUtils.getCachedFileBitmap(bitmapCache, imageUrl, maxWidth, maxHeight);	
		}
		imageView.setImageBitmap(bitmap);
	}

	protected void initViews() {
		@SuppressWarnings("unused")
		PromptPanel panel = new PromptPanel(this, "已购", R.drawable.bg_navigation_log, 0);
		View btnLeft = findViewById(R.id.btn_back);
		btnLeft.setOnClickListener(this);
		View btnRight = findViewById(R.id.right_layout);
		btnRight.setOnClickListener(this);
		goHomeButton = (Button) findViewById(R.id.btn_go_home);
		ViewBitmapUtils.setViewSize(goHomeButton, goHomeWidth, goHomeHeight);
		courseGrid = (GridView) findViewById(R.id.gv_my_bought_course);
		emptyText = (TextView) findViewById(R.id.layout_empty);
		
		// The adapter is created even when there are no courses, so a later 105 reply can fill it.
		adapter =  new BoughtAdapter(this, this);

		// With courses loaded, the grid gets its adapter now and covers the loading text.
		// Otherwise the grid is hidden and the empty text shows.
		if (courses != null) {
			goHomeButton.setVisibility(View.GONE);
			adapter.setCourses(courses);
			courseGrid.setAdapter(adapter);
			emptyText.setText(R.string.loading);
		} else {
			emptyText.setText(R.string.none_course);
			courseGrid.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.btn_back:
			// All three title controls call finish directly rather than onBackPressed.
			finish();
			break;
		case R.id.right_layout:
		case R.id.right_btn:
			finish();
			break;
		// Leaves for the main tab's first course through openMainTab.
		case R.id.btn_go_home:
			openMainTab();
			break;
		}
	}
}
