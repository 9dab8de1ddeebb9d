/*
 * Drives a course screen whose lesson and theme slots are built from the shared App instance.
 * onCreate fixes the order: it loads app state, scales the design-pixel sizes, sizes the static
 * views, then fills the lesson slots from app.allCourses and three theme slots from app.topics.
 * Each slot's cover view is tagged with its image URL. When ImageLoader returns a file path at
 * once, a delayed MSG_LOAD_IMAGE message brings the path back to handleMessage, which looks up the
 * view by that tag. A theme click either opens the player or starts a purchase. A purchase result
 * marks the course bought, saves it, and asks the server for fresh data.
 */
package com.dorlaren.main.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.alipay.AlipayActivity;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.api.AccountApi;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ImageLoader;
import com.dorlaren.download.BitmapUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.download.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with lesson slots and three theme slots, filled from app.allCourses and app.topics. Each
 * slot's click goes to onClick, which maps the view id to a fixed index in those lists.
 */
public class CourseActivity extends AbstractActivity {

	/**
	 * Set in initState. Holds allCourses, topics, currentCourse and course, which this screen both
	 * reads and writes.
	 */
	App app;
	/**
	 * Fetched once in initState; refreshPlayingState checks it for null before asking whether it
	 * is playing.
	 */
	IPlayer player;
	
	LinearLayout itemContainer;
	TextView titleView;
	List<LessonViewHolder> lessonItems;
	List<ThemeViewHolder> themeItems;
	
	/**
	 * Request codes match the cases in onActivityResult; MSG_LOAD_IMAGE matches the case in
	 * handleMessage.
	 */
	final int REQUEST_BIRTHDATE = 1000;
	final int REQUEST_PAY = 2000;
	final int MSG_LOAD_IMAGE = 10001;
	
	//dimensions
	int pageWidth = 640;
	/**
	 * These sizes are design values that readDimensions overwrites in place with scaled ones, so
	 * every view method must run after it.
	 */
	int pageHeight = 160;
	
	int containerPaddingTop = 4;
	int containerPaddingBottom = 4;
	
	int containerWidth = 640;
	int containerHeight = 198;
	int titleTextSize = 26;
	int titleMarginLeft = 18;
	int buttonSize = 92;
	int buttonMarginTop = 68;
	int buttonLeft = 113;
	int buttonTop = 92;
	
	int iconWidth = 152;
	int iconHeight = 138;
	
	int themeRowMargin = 3;
	int lessonCoverSize = 206;
	int lessonCoverHeight = 180;
	
	//theme
	int themeTitleSize = 26;
	int themeTitleMarginLeft = 24;
	int themeTitleMarginTop = 137;
	int themePriceSize = 20;
	int themePriceMarginTop = 15;
	int themePriceMarginRight = 32;
	
	int lessonLargeSize = 285;
	int lessonSize = 275;
	int lessonSingleMargin = 42;
	int lessonTitleSize = 34;
	int lessonTitleMarginTop = 216;
	int lessonPriceSize = 28;
	int lessonPriceMarginTop = 31;

	//grid
	int lessonGridSize = 225;
	int lessonGridCoverSize = 215;
	int lessonRowOffset = 30;
	int lessonColumnOffset = 2;
	int lessonGridTitleSize = 28;
	int lessonGridTitleMargin = 165;
	int lessonGridPriceSize = 20;
	int lessonGridPriceMargin = 24;
	
	int playIconSize = 39;
	int playIconMargin = 65;
	int playIconBottom = 100;
	int playIconGridBottom = 70;
	
	Context context;
	
	/**
	 * Builds the large-layout holder. It sets this activity as click listener so onClick gets the
	 * slot, sizes the cover to lessonSize inside a lessonLargeSize border, and centres title and
	 * price. Appending to lessonItems is what lets refreshPlayingState reach the holder, so
	 * lessonItems must already exist, as loadLessons ensures. The play icon is sized playIconSize
	 * by playIconMargin, with playIconBottom as its bottom margin.
	 */
	LessonViewHolder createLessonItem(FrameLayout v, int marginRight) {
		Resources res = getResources();
		LessonViewHolder lessonItem = new LessonViewHolder(this);
		v.setOnClickListener(this);
		v.setVisibility(View.VISIBLE);
		ViewBitmapUtils.setViewMargins(v, 0, 0, marginRight, 0);
		
		lessonItem.coverView = (ImageView)v.findViewById(R.id.itemImage);
		ViewBitmapUtils.setViewSize(lessonItem.coverView, lessonSize, lessonSize);
		
		lessonItem.playIcon = (ImageView)v.findViewById(R.id.badge_play);
		ViewBitmapUtils.setViewSize(lessonItem.playIcon, playIconSize, playIconMargin);
		ViewBitmapUtils.setViewMargins(lessonItem.playIcon, 0, 0, 0, playIconBottom);
		
		ImageView background = (ImageView)v.findViewById(R.id.containerBorder);
		background.setBackgroundDrawable(ViewBitmapUtils.getScaledDrawable(bitmapCache, res, R.drawable.lesson_img_big,
				lessonLargeSize, lessonLargeSize));
		ViewBitmapUtils.setViewSize(background, lessonLargeSize, lessonLargeSize);
		
		lessonItem.titleView = (TextView)v.findViewById(R.id.itemTitle);
		FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams)lessonItem.titleView.getLayoutParams();
		layout.gravity = Gravity.CENTER_HORIZONTAL;
		lessonItem.titleView.setLayoutParams(layout);
		ViewBitmapUtils.setTextSizePx(lessonItem.titleView, lessonTitleSize);
		ViewBitmapUtils.setViewMargins(lessonItem.titleView, 0, lessonTitleMarginTop, 0, 0);
	
		lessonItem.priceView = (TextView)v.findViewById(R.id.price);
		layout = (FrameLayout.LayoutParams)lessonItem.priceView.getLayoutParams();
		layout.gravity = Gravity.CENTER_HORIZONTAL;
		lessonItem.priceView.setLayoutParams(layout);
		ViewBitmapUtils.setTextSizePx(lessonItem.priceView, lessonPriceSize);
		ViewBitmapUtils.setViewMargins(lessonItem.priceView, 0, lessonPriceMarginTop, 0, 0);
		
		this.lessonItems.add(lessonItem);
		
		return lessonItem;
	}
	
	/**
	 * Grid variant of createLessonItem. It adds a top margin and uses the grid cover, border, text
	 * and play-icon sizes. loadLessons passes lessonColumnOffset as marginTop for the second row
	 * and lessonRowOffset as marginRight for the left column.
	 */
	LessonViewHolder createLessonItemAt(FrameLayout v, int marginTop, int marginRight) {
		Resources res = getResources();
		LessonViewHolder lessonItem = new LessonViewHolder(this);
		v.setOnClickListener(this);
		v.setVisibility(View.VISIBLE);
		ViewBitmapUtils.setViewMargins(v, 0, marginTop, marginRight, 0);
		
		lessonItem.coverView = (ImageView)v.findViewById(R.id.itemImage);
		ViewBitmapUtils.setViewSize(lessonItem.coverView, lessonGridCoverSize, lessonGridCoverSize);
		
		lessonItem.playIcon = (ImageView)v.findViewById(R.id.badge_play);
		ViewBitmapUtils.setViewSize(lessonItem.playIcon, playIconSize, playIconMargin);
		ViewBitmapUtils.setViewMargins(lessonItem.playIcon, 0, 0, 0, playIconGridBottom);
		
		ImageView background = (ImageView)v.findViewById(R.id.containerBorder);
		background.setBackgroundDrawable(ViewBitmapUtils.getScaledDrawable(bitmapCache, res, R.drawable.lesson_img_grid,
				lessonGridSize, lessonGridSize));
		ViewBitmapUtils.setViewSize(background, lessonGridSize, lessonGridSize);
		
		lessonItem.titleView = (TextView)v.findViewById(R.id.itemTitle);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)lessonItem.titleView.getLayoutParams();
		params.gravity = Gravity.CENTER_HORIZONTAL;
		lessonItem.titleView.setLayoutParams(params);
		ViewBitmapUtils.setTextSizePx(lessonItem.titleView, lessonGridTitleSize);
		ViewBitmapUtils.setViewMargins(lessonItem.titleView, 0, lessonGridTitleMargin, 0, 0);
	
		lessonItem.priceView = (TextView)v.findViewById(R.id.price);
		params = (FrameLayout.LayoutParams)lessonItem.priceView.getLayoutParams();
		params.gravity = Gravity.CENTER_HORIZONTAL;
		lessonItem.priceView.setLayoutParams(params);
		ViewBitmapUtils.setTextSizePx(lessonItem.priceView, lessonGridPriceSize);
		ViewBitmapUtils.setViewMargins(lessonItem.priceView, 0, lessonGridPriceMargin, 0, 0);
		
		this.lessonItems.add(lessonItem);
		
		return lessonItem;
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOAD_IMAGE:
			applyLoadedImage((Object[])msg.obj);
			break;
		case 102: //courses loaded
			if (msg.obj instanceof Courses) {
				FileUtils.saveCoursesAsync(App.allCoursesPath, (Courses)msg.obj);
			}
			break;
		}
	}
	
	/**
	 * Returns nothing; loadThemes reads the new holder back from themeItems by position. Cover and
	 * border share the lessonCoverSize by lessonCoverHeight box, the title sits left at a fixed
	 * offset, and the price is pinned right.
	 */
	void createThemeItem(FrameLayout v) {
		Resources res = getResources();
		ThemeViewHolder themeItem = new ThemeViewHolder(this);
		v.setOnClickListener(this);
		v.setVisibility(View.VISIBLE);
		ViewBitmapUtils.setViewMargins(v, 0, 0, themeRowMargin, 0);
		
		themeItem.coverView = (ImageView)v.findViewById(R.id.itemImage);
		ViewBitmapUtils.setViewSize(themeItem.coverView, lessonCoverSize, lessonCoverHeight);
		
		ImageView background = (ImageView)v.findViewById(R.id.containerBorder);
		background.setBackgroundDrawable(ViewBitmapUtils.getScaledDrawable(bitmapCache, res, R.drawable.lesson_img_pack,
				lessonCoverSize, lessonCoverHeight));
		ViewBitmapUtils.setViewSize(background, lessonCoverSize, lessonCoverHeight);
		
		themeItem.titleView = (TextView)v.findViewById(R.id.itemTitle);
		FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams)themeItem.titleView.getLayoutParams();
		layout.gravity = Gravity.LEFT;
		themeItem.titleView.setLayoutParams(layout);
		ViewBitmapUtils.setTextSizePx(themeItem.titleView, themeTitleSize);
		ViewBitmapUtils.setViewMargins(themeItem.titleView, themeTitleMarginLeft, themeTitleMarginTop, 0, 0);
	
		themeItem.priceView = (TextView)v.findViewById(R.id.price);
		layout = (FrameLayout.LayoutParams)themeItem.priceView.getLayoutParams();
		layout.gravity = Gravity.RIGHT;
		themeItem.priceView.setLayoutParams(layout);
		ViewBitmapUtils.setTextSizePx(themeItem.priceView, themePriceSize);
		ViewBitmapUtils.setViewMargins(themeItem.priceView, 0, themePriceMarginTop, themePriceMarginRight, 0);
		
		themeItems.add(themeItem);
	}
	
	/**
	 * lessonItem.course must be set before the call. The image URL is resolved for the given size
	 * and stored as the cover's tag, so applyLoadedImage can later find the view.
	 * ImageLoader.loadImage returns a file path when one is ready now. An empty path, or an empty
	 * URL that skips the load altogether, shows the empty_course_grid placeholder.
	 */
	void bindLessonItem(LessonViewHolder lessonItem, int width, int height) {
		Resources res = getResources();
		
		//text
		lessonItem.titleView.setText(lessonItem.course.name);
		lessonItem.priceView.setText(getString(R.string.text_course_rmb, lessonItem.course.price));
		
		//image
		String filePath = null;
		String imageUrl = BitmapUtils.resolveDynamicImageUrl(lessonItem.course.imageUrl, width, height);
		if (!StringUtils.isEmpty(imageUrl)) {
			lessonItem.coverView.setTag(imageUrl);
			filePath = ImageLoader.loadImage(imageUrl, new LessonImageCallback(this, width, height));
		}
		
		if (StringUtils.isEmpty(filePath)) {
			Bitmap bitmap = ViewBitmapUtils.getCachedBitmapResized(bitmapCache, res, R.drawable.empty_course_grid, width, height);
			lessonItem.coverView.setImageBitmap(bitmap);
		} else {
			// Payload order (path, url, width, height, isLessonItem) must match the casts in
			// applyLoadedImage. The flag true selects the resized file decode there. The bitmap is
			// applied 300 ms later, not at once.
			Message msg = this.handler.obtainMessage(MSG_LOAD_IMAGE, 
					new Object[]{filePath, imageUrl, width, height, true});
			this.handler.sendMessageDelayed(msg, 300);
		}
	}
	
	/**
	 * Same flow as bindLessonItem, but the size is always the theme cover box, the placeholder is
	 * empty_theme, and the payload flag is false, so applyLoadedImage uses the non-resized decode.
	 */
	void bindThemeItem(ThemeViewHolder themeItem, Course course) {
		Resources res = getResources();
		
		//text
		themeItem.titleView.setText(course.name);
		themeItem.priceView.setText(getString(R.string.text_course_rmb, course.price));
		
		//image
		String filePath = null;
		String imageUrl = BitmapUtils.resolveDynamicImageUrl(course.imageUrl, lessonCoverSize, lessonCoverHeight);
		if (!StringUtils.isEmpty(imageUrl)) {
			themeItem.coverView.setTag(imageUrl);
			filePath = ImageLoader.loadImage(imageUrl, new ThemeImageCallback(this));
		}
		
		if (StringUtils.isEmpty(filePath)) {
			Bitmap bitmap = ViewBitmapUtils.getCachedBitmap(bitmapCache, res, R.drawable.empty_theme, lessonCoverSize, lessonCoverHeight);
			themeItem.coverView.setImageBitmap(bitmap);
		} else {
			Message msg = this.handler.obtainMessage(MSG_LOAD_IMAGE, 
					new Object[]{filePath, imageUrl, lessonCoverSize, lessonCoverHeight, false});
			this.handler.sendMessageDelayed(msg, 300);
		}
	}
	
	/**
	 * app.course must remain set until onPurchaseSuccess, which dereferences it.
	 */
	void buyCourse(Course course) {
		EventLogger.logEvent(this, "buytheme");
	
		app.course = course;
		
		// The pay screen is started from app.getMainActivity() with REQUEST_PAY. In this class,
		// onActivityResult turns a RESULT_OK for that code into onPurchaseSuccess.
		ActivityNavigator.startActivityForResult(app.getMainActivity(), AlipayActivity.class, REQUEST_PAY);
	}
	
	/**
	 * Finds the target by searching itemContainer for a view whose tag equals imageUrl. If the
	 * slot has been rebound to another URL, or the view is not under itemContainer, the lookup
	 * gives null and the image is dropped. An empty filePath also does nothing.
	 */
	void applyLoadedImage(Object[] payload) {
		String filePath = (String)payload[0];
		String imageUrl = (String)payload[1];
		int width = (Integer)payload[2];
		int height = (Integer)payload[3];
		Boolean isLessonItem = (Boolean)payload[4];
		
		if (!StringUtils.isEmpty(filePath)) {
			ImageView imageView = (ImageView)itemContainer.findViewWithTag(imageUrl);
			if (imageView != null) {
				Bitmap bitmap = null;
				if (isLessonItem) {
					bitmap = ViewBitmapUtils.getCachedFileBitmapResized(bitmapCache, filePath, width, height);
				} else {
					bitmap = ViewBitmapUtils.getCachedFileBitmap(bitmapCache, filePath, width, height);
				}
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	
	/**
	 * Shows the play icon only on slots whose course id equals app.currentCourse.id. It animates
	 * the icon while the player reports playing and stops it otherwise; every other slot's icon is
	 * hidden and stopped. Exceptions inside each slot's try are swallowed, so one failing slot
	 * does not stop the loop. It returns early if loadLessons has not built lessonItems.
	 */
	public void refreshPlayingState() {
		if (null == lessonItems) return;
		
		for (LessonViewHolder lessonItem : lessonItems) {
			AnimationDrawable drawable = (AnimationDrawable)lessonItem.playIcon.getBackground();
			
			try {
				if (lessonItem.course != null && app.currentCourse != null && lessonItem.course.id == app.currentCourse.id) {
					lessonItem.playIcon.setVisibility(View.VISIBLE);
					if (player != null && player.isPlaying()) {
						drawable.start();
					} else {
						drawable.stop();
					}
				} else {
					lessonItem.playIcon.setVisibility(View.GONE);
					drawable.stop();
				}
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * app.currentCourse is set before PlayerActivity opens; refreshPlayingState later compares
	 * slots against it.
	 */
	void openPlayer(Course course) {
		app.currentCourse = course;
		ActivityNavigator.open(this, PlayerActivity.class);
	}
	
	void openBirthdate() {
		ActivityNavigator.startActivityForResult(app.getMainActivity(), BirthdateActivity.class, REQUEST_BIRTHDATE);
	}
	
	/**
	 * Only bought == 1 counts as owned and goes straight to the player. Any other value, 0
	 * included, starts buyCourse.
	 */
	void onThemeClicked(Course course) {
		if (1 != course.bought) {
			buyCourse(course);
		} else {
			app.currentCourse = course;
			ActivityNavigator.open(this, PlayerActivity.class);
		}
	}
	
	void openBuy() {
		ActivityNavigator.open(this, BuyActivity.class);
	}
	
	/**
	 * This marks the same Course object that sits in app.topics.courses, because onClick passes
	 * that list element on to buyCourse. Saving app.topics therefore persists the flag. The server
	 * refresh comes back through the handler.
	 */
	void onPurchaseSuccess() {
		// The refresh request is sent before the local flag is set and saved, so the local update
		// does not wait for the server.
		AccountApi.requestCourses(handler);
		
		//setbought flag
		app.course.bought = 1;
		FileUtils.saveCoursesAsync(App.topicsPath, app.topics);
	}
	
	/**
	 * Four or more courses give the 2x2 grid, which reads indices 0 to 3. Otherwise the large
	 * layout reads 0 and 1 and hides slots 3 and 4. The title is set only in grid mode.
	 */
	void loadLessons() {
		if (app.allCourses == null || app.allCourses.courses == null) return;
		// A new list replaces the old one, so a reload after the birthdate result drops the
		// previous holders and refreshPlayingState sees only the current slots.
		this.lessonItems = new ArrayList<LessonViewHolder>();
		
		// Example: five courses take the grid and show indices 0 to 3, so the fifth is not shown.
		// Three courses take the large layout and show only 0 and 1.
		if (app.allCourses.courses.size() > 3) { //grid
			if (!StringUtils.isEmpty(app.allCourses.title)) titleView.setText(app.allCourses.title);
			
			// Left-column slots get lessonRowOffset as right margin; second-row slots get
			// lessonColumnOffset as top margin.
			LessonViewHolder lessonItem = createLessonItemAt((FrameLayout)findViewById(R.id.lessonContainer1), 0, lessonRowOffset);
			lessonItem.course = app.allCourses.courses.get(0);
			bindLessonItem(lessonItem, lessonGridCoverSize, lessonGridCoverSize);
			
			lessonItem = createLessonItemAt((FrameLayout)findViewById(R.id.lessonContainer2), 0, 0);
			lessonItem.course = app.allCourses.courses.get(1);
			bindLessonItem(lessonItem, lessonGridCoverSize, lessonGridCoverSize);
			
			lessonItem = createLessonItemAt((FrameLayout)findViewById(R.id.lessonContainer3), lessonColumnOffset, lessonRowOffset);
			lessonItem.course = app.allCourses.courses.get(2);
			bindLessonItem(lessonItem, lessonGridCoverSize, lessonGridCoverSize);
			
			lessonItem = createLessonItemAt((FrameLayout)findViewById(R.id.lessonContainer4), lessonColumnOffset, 0);
			lessonItem.course = app.allCourses.courses.get(3);
			bindLessonItem(lessonItem, lessonGridCoverSize, lessonGridCoverSize);
		} else { //big size
			LessonViewHolder lessonItem = createLessonItem((FrameLayout)findViewById(R.id.lessonContainer1), lessonSingleMargin);
			lessonItem.course = app.allCourses.courses.get(0);
			bindLessonItem(lessonItem, lessonSize, lessonSize);
			
			lessonItem = createLessonItem((FrameLayout)findViewById(R.id.lessonContainer2), 0);
			lessonItem.course = app.allCourses.courses.get(1);
			bindLessonItem(lessonItem, lessonSize, lessonSize);
			
			// Hiding containers 3 and 4 also keeps their onClick cases from firing, since those
			// cases read indices 2 and 3.
			findViewById(R.id.lessonContainer3).setVisibility(View.GONE);
			findViewById(R.id.lessonContainer4).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Exactly three theme slots. Indices 0 to 2 are read, so app.topics.courses needs at least
	 * three entries. Each create must come before its bind, because the bind reads the holder the
	 * create just added.
	 */
	void loadThemes() {
		if (app.topics == null || app.topics.courses == null) return;
		
		// Like lessonItems, replaced on each call; nothing in this screen reloads themes after
		// onCreate.
		this.themeItems = new ArrayList<ThemeViewHolder>();
		//contains three themes
		createThemeItem((FrameLayout)findViewById(R.id.themeContainer1));
		bindThemeItem(themeItems.get(0), app.topics.courses.get(0));
		createThemeItem((FrameLayout)findViewById(R.id.themeContainer2));
		bindThemeItem(themeItems.get(1), app.topics.courses.get(1));
		createThemeItem((FrameLayout)findViewById(R.id.themeContainer3));
		bindThemeItem(themeItems.get(2), app.topics.courses.get(2));
	}
	
	/**
	 * context is set to this activity; the player reference is not refreshed later in this screen.
	 */
	protected void initState() {
		app = App.getInstance();
		player = this.app.getPlayer();
		context = this;
	}

	/**
	 * Each field is replaced by its scaled value. A second call would scale values that are
	 * already scaled, so it runs once, in onCreate, before any view is sized. Most fields use
	 * scaleWidth, while a few heights and margins use scaleHeight, as listed.
	 */
	void readDimensions() {
		pageWidth = ViewBitmapUtils.scaleWidth(pageWidth);
		pageHeight = ViewBitmapUtils.scaleWidth(pageHeight);
		
		containerPaddingTop = ViewBitmapUtils.scaleWidth(containerPaddingTop);
		containerPaddingBottom = ViewBitmapUtils.scaleWidth(containerPaddingBottom);
		
		containerWidth = ViewBitmapUtils.scaleWidth(containerWidth);
		containerHeight = ViewBitmapUtils.scaleHeight(containerHeight);
		titleTextSize = ViewBitmapUtils.scaleWidth(titleTextSize);
		titleMarginLeft = ViewBitmapUtils.scaleWidth(titleMarginLeft);
		buttonSize = ViewBitmapUtils.scaleWidth(buttonSize);
		buttonMarginTop = ViewBitmapUtils.scaleWidth(buttonMarginTop);
		buttonLeft = ViewBitmapUtils.scaleWidth(buttonLeft);
		buttonTop = ViewBitmapUtils.scaleWidth(buttonTop);
		
		iconWidth = ViewBitmapUtils.scaleWidth(iconWidth);
		iconHeight = ViewBitmapUtils.scaleHeight(iconHeight);
		
		lessonCoverSize = ViewBitmapUtils.scaleWidth(lessonCoverSize);
		lessonCoverHeight = ViewBitmapUtils.scaleHeight(lessonCoverHeight);
		themeRowMargin = ViewBitmapUtils.scaleWidth(themeRowMargin);
		themeTitleSize = ViewBitmapUtils.scaleHeight(themeTitleSize);
		themeTitleMarginLeft = ViewBitmapUtils.scaleWidth(themeTitleMarginLeft);
		themeTitleMarginTop = ViewBitmapUtils.scaleHeight(themeTitleMarginTop);
		themePriceSize = ViewBitmapUtils.scaleWidth(themePriceSize);
		themePriceMarginTop = ViewBitmapUtils.scaleHeight(themePriceMarginTop);
		themePriceMarginRight = ViewBitmapUtils.scaleWidth(themePriceMarginRight);
		
		lessonLargeSize = ViewBitmapUtils.scaleWidth(lessonLargeSize);
		lessonSize = ViewBitmapUtils.scaleWidth(lessonSize);
		lessonSingleMargin = ViewBitmapUtils.scaleWidth(lessonSingleMargin);
		lessonTitleSize = ViewBitmapUtils.scaleWidth(lessonTitleSize);
		lessonTitleMarginTop = ViewBitmapUtils.scaleWidth(lessonTitleMarginTop);
		lessonPriceSize = ViewBitmapUtils.scaleWidth(lessonPriceSize);
		lessonPriceMarginTop = ViewBitmapUtils.scaleHeight(lessonPriceMarginTop);
		
		lessonGridSize = ViewBitmapUtils.scaleWidth(lessonGridSize);
		lessonGridCoverSize = ViewBitmapUtils.scaleWidth(lessonGridCoverSize);
		lessonRowOffset = ViewBitmapUtils.scaleWidth(lessonRowOffset);
		lessonColumnOffset = ViewBitmapUtils.scaleHeight(lessonColumnOffset);
		lessonGridTitleSize = ViewBitmapUtils.scaleWidth(lessonGridTitleSize);
		lessonGridTitleMargin = ViewBitmapUtils.scaleWidth(lessonGridTitleMargin);
		lessonGridPriceSize = ViewBitmapUtils.scaleWidth(lessonGridPriceSize);
		lessonGridPriceMargin = ViewBitmapUtils.scaleHeight(lessonGridPriceMargin);
		
		playIconSize = ViewBitmapUtils.scaleWidth(playIconSize);
		playIconMargin = ViewBitmapUtils.scaleWidth(playIconMargin);
		playIconBottom = ViewBitmapUtils.scaleWidth(playIconBottom);
		playIconGridBottom = ViewBitmapUtils.scaleWidth(playIconGridBottom);
	}
	
	/**
	 * Stores itemContainer, which applyLoadedImage searches by tag, and titleView, which
	 * loadLessons fills in grid mode. The rest only sizes and backs static views, and the buy
	 * button is sized buttonLeft by buttonTop.
	 */
	protected void setupViews() {
		Resources res = getResources();
		
		this.itemContainer = (LinearLayout)findViewById(R.id.itemContainer);
		
		//page container
		FrameLayout frame = (FrameLayout)findViewById(R.id.bodyContainer);
		frame.setBackgroundDrawable(ViewBitmapUtils.getScaledDrawable(bitmapCache, res, R.drawable.course_bar_main, 
				pageWidth, pageHeight));
		ViewBitmapUtils.setViewSize(frame, pageWidth, pageHeight);
		
		//lesson title
		this.titleView = (TextView)findViewById(R.id.lessonTitle);
		ViewBitmapUtils.setTextSizePx(this.titleView, titleTextSize);
		ViewBitmapUtils.setViewMargins(this.titleView, titleMarginLeft, 0, 0, 0);
		
		//button change age
		Button btn = (Button)findViewById(R.id.buttonAge);
		ViewBitmapUtils.setViewSize(btn, buttonSize, buttonSize);
		ViewBitmapUtils.setViewMargins(btn, 0, buttonMarginTop, 0, 0);
		
		btn = (Button)findViewById(R.id.buttonBuy);
		ViewBitmapUtils.setViewSize(btn, buttonLeft, buttonTop);
		
		//container
		LinearLayout container = (LinearLayout)findViewById(R.id.actionBarContainer);
		container.setBackgroundDrawable(ViewBitmapUtils.getTiledDrawable(bitmapCache, res, R.drawable.course_bar_on,
				containerPaddingTop, containerPaddingBottom));
		
		//theme
		ViewBitmapUtils.setViewSize((FrameLayout)findViewById(R.id.themeContainer), containerWidth, containerHeight);
		
		//icon
		ImageView imageView = (ImageView)findViewById(R.id.packLogo);
		ViewBitmapUtils.setViewSize(imageView, iconWidth, iconHeight);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course);
		initState();
		
		readDimensions();
		setupViews();
		loadLessons();
		loadThemes();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (RESULT_OK != resultCode) return;

		switch (requestCode) {
		case REQUEST_PAY:
			onPurchaseSuccess();
			break;
		case REQUEST_BIRTHDATE: //birthday selected
			loadLessons(); //refresh
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonAge:
			EventLogger.logEvent(this, "changeage");
			openBirthdate();
			break;
		case R.id.lessonContainer1:
			EventLogger.logEvent(this, "clicklesson");
			openPlayer(this.app.allCourses.courses.get(0));
			break;
		case R.id.lessonContainer2:
			EventLogger.logEvent(this, "clicklesson");
			openPlayer(this.app.allCourses.courses.get(1));
			break;
		case R.id.lessonContainer3:
			EventLogger.logEvent(this, "clicklesson");
			openPlayer(this.app.allCourses.courses.get(2));
			break;
		case R.id.lessonContainer4:
			EventLogger.logEvent(this, "clicklesson");
			openPlayer(this.app.allCourses.courses.get(3));
			break;
		case R.id.themeContainer1:
			EventLogger.logEvent(this, "ctheme1");
			onThemeClicked(this.app.topics.courses.get(0));
			break;
		case R.id.themeContainer2:
			EventLogger.logEvent(this, "ctheme2");
			onThemeClicked(this.app.topics.courses.get(1));
			break;
		case R.id.themeContainer3:
			EventLogger.logEvent(this, "ctheme3");
			onThemeClicked(this.app.topics.courses.get(2));
			break;
		case R.id.buttonBuy:
			openBuy();
			break;
		}
	}

}
