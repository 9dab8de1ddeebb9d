/*
 * Shows the chapter picker for the app's current course. Up to five fixed slots are filled from
 * the course's chapter list, placed at screen-scaled positions and animated into place, and a buy
 * button appears while the course is not bought. onCreate runs initApp, scaleDimensions,
 * setupViews and populateChapters in that order, and all of them share the App singleton held in
 * app. Clicking a chapter either opens it or, for an unbought course, starts a purchase. A
 * successful purchase marks the course bought in memory and in the topics file, and requests the
 * bought-courses list, which handleMessage saves.
 */
package com.dorlaren.main.activities;

import com.dorlaren.main.R;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.alipay.AlipayActivity;
import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.pay.PaymentManager;

public class ChaptersActivity extends AbstractActivity {
	
	/**
	 * Request code for the AlipayActivity launch in startPurchase; onActivityResult acts only on
	 * this code together with RESULT_OK.
	 */
	final int buyRequestCode = 2000;
	
	ImageView headerImage;
	Button buyButton;
	
	App app;
	
	/**
	 * These sizes and positions start as base values that scaleDimensions overwrites in place with
	 * scaled ones, so it must run once before any view is sized; a second run would scale the
	 * already scaled values again.
	 */
	int buyButtonWidth = 236;
	int buyButtonHeight = 64;
	
	int buyButtonTextSize = 23;
	
	int buyButtonTopMargin = 636;
	
	int buyButtonLeftPadding = 10;
	int buyButtonTopPadding = 10;
	
	int chapterTitleWidth = 140;
	int chapterTitleHeight = 46;
	
	int chapterTitlePadding = 26;
	
	int chapterThumbWidth = 115;
	int chapterThumbHeight = 116;
	
	
	/**
	 * Each chapterN slot has a Left and Top for its layout and a PaddingLeft and PaddingTop for
	 * its title. In base units chapter1 sits lowest and leftmost, and the slots climb up and to
	 * the right toward chapter5.
	 */
	int chapter5Left = 381;
	int chapter5Top = 324;
	
	int chapter5PaddingLeft = 2;
	int chapter5PaddingTop = 1;
	
	
	int chapter4Left = 262;
	int chapter4Top = 389;
	
	int chapter4PaddingLeft = 17;
	int chapter4PaddingTop = 9;
	
	int chapter3Left = 170;
	int chapter3Top = 473;
	
	int chapter3PaddingLeft = 25;
	int chapter3PaddingTop = 12;
	
	int chapter2Left = 105;
	int chapter2Top = 576;
	
	int chapter2PaddingLeft = 32;
	int chapter2PaddingTop = 11;
	
	int chapter1Left = 79;
	int chapter1Top = 695;
	
	int chapter1PaddingLeft = 32;
	int chapter1PaddingTop = 11;
	
	
	/**
	 * Copies currentCourse into app.course so that markCoursePurchased later updates that course.
	 * When PaymentManager is initialized, its dialog handles the payment; otherwise AlipayActivity
	 * is started for a result under buyRequestCode.
	 */
	void startPurchase() {
		EventLogger.logEvent(this,"buypage");
		app.course = app.currentCourse;		
		PaymentManager paymentManager = PaymentManager.getInstance();
		if(paymentManager.isInitialized()) {
			paymentManager.showPayDialog(this);
		}
		else {
			ActivityNavigator.startActivityForResult(this, AlipayActivity.class, buyRequestCode);	
		}
	}
	
	/**
	 * Any bought value other than 1 counts as not bought and sends the user to purchase instead.
	 * Otherwise the index is stored under a key built from the course id; for course id 7, opening
	 * the third chapter stores 2 under "last_chapter_by_course_7". The chosen chapter becomes
	 * app.currentChapter and the activity finishes.
	 */
	void openChapter(int index) {
			
		if(1 != app.currentCourse.bought) {
			
			startPurchase();
		}
		else {
			
			ChannelUtils.putInt("last_chapter_by_course_"+app.currentCourse.id, index);
			Chapter selectedChapter = app.currentCourse.chapters.get(index);
			app.currentChapter = selectedChapter;
			this.finish();
		
		}
		
	}
	

	/**
	 * Handles messages on the inherited handler, which markCoursePurchased passes to
	 * ActivityUtils.requestBoughtCourses. Only what 105 carrying a Courses object is acted on: it
	 * is saved asynchronously to App.boughtCoursesPath. Every other message is ignored.
	 */
	@Override
	protected void handleMessage(Message msg) {
		switch(msg.what) {
		
		case 105:
			if(msg.obj instanceof Courses)
				FileUtils.saveCoursesAsync(App.boughtCoursesPath, (Courses)msg.obj);
			break;
		
		}
	}

	/**
	 * The button stays hidden for the first 500 ms, then fades from transparent to opaque over
	 * 1000 ms, so it appears only after the 500 ms header fade has finished.
	 */
	void fadeInButton(Button button) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(1000L);
		alphaAnimation.setStartOffset(500L);
		button.startAnimation(alphaAnimation);
	}
	
	void fadeInImage(ImageView image) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(500L);
		image.startAnimation(alphaAnimation);
	}
	
	/**
	 * TranslateAnimation takes X from, X to, Y from, Y to, so the arguments are reordered here.
	 * Offsets are relative to the layout's laid-out spot, and every caller passes 0, 0 as the end.
	 */
	void slideLayout(LinearLayout layout, int fromX, int fromY, int toX, int toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(500L);
		layout.startAnimation(animation);
	}
	
	/**
	 * Applies one slot's data to its layout. As set in populateChapters, holder.count and
	 * holder.position carry the slot's Left and Top, and holder.total and holder.progress carry
	 * its PaddingLeft and PaddingTop.
	 */
	void bindChapter(ChaptersItemHolder holder, LinearLayout layout) {
		
		Resources resources = getResources();
		
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
		// Top-left gravity makes the margins set next place the layout relative to the parent's
		// top-left corner.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		layout.setLayoutParams(params);
		
		ViewBitmapUtils.setViewMargins(layout, holder.count, holder.position, 0, 0);
		
		// The highlighted slot, which holds the chapter already current, gets no click listener
		// and cannot be reopened; every other slot routes its clicks to onClick.
		layout.setOnClickListener(holder.highlighted ? null : this);
		
		TextView title = (TextView) layout.findViewById(R.id.chapter_title);
		title.setText(holder.chapter.name);
		// holder.icon is a drawable resource used both as the title background and, scaled to
		// thumbnail size through bitmapCache, as the thumb background.
		title.setBackgroundResource(holder.icon);
		
		ViewBitmapUtils.setViewSize(title, chapterTitleWidth, chapterTitleHeight);
		
		ViewBitmapUtils.setViewMargins(title, 0, holder.total, holder.progress, 0);
		
		// The title's pixel text size comes from chapterTitlePadding, which starts as the base
		// value 26 before scaling.
		ViewBitmapUtils.setTextSizePx(title, chapterTitlePadding);
		
		ImageView thumb = (ImageView) layout.findViewById(R.id.chapter_thumb);
		
		thumb.setBackgroundDrawable(
				ViewBitmapUtils.getScaledDrawable(bitmapCache, resources, holder.icon, chapterThumbWidth, chapterThumbHeight)
				);
		
		ViewBitmapUtils.setViewSize(thumb, chapterThumbWidth, chapterThumbHeight);
		
		
	}
	
	/**
	 * Runs after a successful purchase result. It requests the bought-courses list through
	 * handler, hides the buy button and sets app.course.bought to 1, then saves app.topics to the
	 * topics file. It then reads that file back, sets the matching course's bought flag and saves
	 * it again. If the read returns null, the second save is skipped.
	 */
	public void markCoursePurchased() {
		ActivityUtils.requestBoughtCourses(handler);
		buyButton.setVisibility(View.GONE);
		
		app.course.bought = 1;
		
		FileUtils.saveCoursesAsync(App.topicsPath, app.topics);
		
		Courses courses = FileUtils.readCourses(App.topicsPath);

		if(courses != null) {
		
			// Courses are matched by id and the loop stops at the first match; if nothing matches,
			// the file is saved again unchanged.
			for(Course course : courses.courses) {
			
				if(course.id == app.course.id) {
				
					course.bought = app.course.bought;
					break;
				}
			}
		
			FileUtils.saveCoursesAsync(App.topicsPath, courses);
		}
	}
	
	/**
	 * Returns without binding anything when there is no current course or it has no chapter list.
	 * With a count of 3, only slots chapter1 to chapter3 are bound and animated. Slots 4 and 5
	 * keep their layout defaults, and chapters past the fifth have no slot at all.
	 */
	void populateChapters() {

		if(null == app.currentCourse || null == app.currentCourse.chapters)
			return;
				
		int count = app.currentCourse.chapters.size();
		
		// Later chapters slide in from the first chapter's position.
		if(count > 0) {
			
			ChaptersItemHolder holder = new ChaptersItemHolder(this);
			holder.chapter = app.currentCourse.chapters.get(0);
			// Marks the slot holding app.currentChapter by id, which also leaves it without a
			// click listener in bindChapter.
			holder.setHighlighted(holder.chapter.id == app.currentChapter.id);
			holder.count = chapter1Left;
			holder.position = chapter1Top;
			holder.total = chapter1PaddingLeft;
			holder.progress = chapter1PaddingTop;
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.chapter1);
			bindChapter(holder, layout);
			slideLayout(layout, 0, 0, 0, 0);
		}
		
		if(count > 1) {
			
			ChaptersItemHolder holder = new ChaptersItemHolder(this);
			holder.chapter = app.currentCourse.chapters.get(1);
			holder.setHighlighted(holder.chapter.id == app.currentChapter.id);
			holder.count = chapter2Left;
			holder.position = chapter2Top;
			holder.total = chapter2PaddingLeft;
			holder.progress = chapter2PaddingTop;
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.chapter2);
			bindChapter(holder, layout);
			// In base units the start offset is 79 - 105 = -26 horizontally and 695 - 576 = 119
			// vertically, so this slot begins 26 to the left and 119 lower, then moves onto its
			// own spot.
			slideLayout(layout, chapter1Left - chapter2Left, chapter1Top - chapter2Top, 0, 0);
		}

		if(count > 2) {
			
			ChaptersItemHolder holder = new ChaptersItemHolder(this);
			holder.chapter = app.currentCourse.chapters.get(2);
			holder.setHighlighted(holder.chapter.id == app.currentChapter.id);
			holder.count = chapter3Left;
			holder.position = chapter3Top;
			holder.total = chapter3PaddingLeft;
			holder.progress = chapter3PaddingTop;
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.chapter3);
			bindChapter(holder, layout);
			slideLayout(layout, chapter1Left - chapter3Left, chapter1Top - chapter3Top, 0, 0);
		}

		if(count > 3) {
			
			ChaptersItemHolder holder = new ChaptersItemHolder(this);
			holder.chapter = app.currentCourse.chapters.get(3);
			holder.setHighlighted(holder.chapter.id == app.currentChapter.id);
			holder.count = chapter4Left;
			holder.position = chapter4Top;
			holder.total = chapter4PaddingLeft;
			holder.progress = chapter4PaddingTop;
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.chapter4);
			bindChapter(holder, layout);		
			slideLayout(layout, chapter1Left - chapter4Left, chapter1Top - chapter4Top, 0, 0);
		}

		if(count > 4) {
			
			ChaptersItemHolder holder = new ChaptersItemHolder(this);
			holder.chapter = app.currentCourse.chapters.get(4);
			holder.setHighlighted(holder.chapter.id == app.currentChapter.id);
			holder.count = chapter5Left;
			holder.position = chapter5Top;
			holder.total = chapter5PaddingLeft;
			holder.progress = chapter5PaddingTop;
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.chapter5);
			bindChapter(holder, layout);		
			slideLayout(layout, chapter1Left - chapter5Left, chapter1Top - chapter5Top, 0, 0);
		}
	}
	
	/**
	 * Must run before the other setup steps in onCreate, since they all read app.
	 */
	protected void initApp() {
		app = App.getInstance();
	}
	
	/**
	 * Widths, heights, text sizes and paddings go through scaleWidth, while each chapter Top and
	 * the buy button's top margin go through scaleHeight.
	 */
	void scaleDimensions() {
		
		buyButtonWidth = ViewBitmapUtils.scaleWidth(buyButtonWidth);
		
		buyButtonHeight = ViewBitmapUtils.scaleWidth(buyButtonHeight);
		
		buyButtonTextSize = ViewBitmapUtils.scaleWidth(buyButtonTextSize);
		
		buyButtonTopMargin = ViewBitmapUtils.scaleHeight(buyButtonTopMargin);
		
		buyButtonLeftPadding = ViewBitmapUtils.scaleWidth(buyButtonLeftPadding);
		
		buyButtonTopPadding = ViewBitmapUtils.scaleWidth(buyButtonTopPadding);
				
		chapterTitleWidth  = ViewBitmapUtils.scaleWidth(chapterTitleWidth);
		
		chapterTitleHeight = ViewBitmapUtils.scaleWidth(chapterTitleHeight);
		
		chapterTitlePadding = ViewBitmapUtils.scaleWidth(chapterTitlePadding);
		
		chapterThumbWidth = ViewBitmapUtils.scaleWidth(chapterThumbWidth);
		
		chapterThumbHeight = ViewBitmapUtils.scaleWidth(chapterThumbHeight);
		
		
		chapter1Top	= ViewBitmapUtils.scaleHeight(chapter1Top);
		
		chapter1Left = ViewBitmapUtils.scaleWidth(chapter1Left);
		
		chapter1PaddingLeft	= ViewBitmapUtils.scaleWidth(chapter1PaddingLeft);
		
		chapter1PaddingTop = ViewBitmapUtils.scaleWidth(chapter1PaddingTop);
		
		
		chapter2Left = ViewBitmapUtils.scaleWidth(chapter2Left);
		
		chapter2Top	= ViewBitmapUtils.scaleHeight(chapter2Top);
		
		chapter2PaddingLeft	= ViewBitmapUtils.scaleWidth(chapter2PaddingLeft);
		
		chapter2PaddingTop = ViewBitmapUtils.scaleWidth(chapter2PaddingTop);
	
		
		chapter3Left = ViewBitmapUtils.scaleWidth(chapter3Left);
		
		chapter3Top	= ViewBitmapUtils.scaleHeight(chapter3Top);
		
		chapter3PaddingLeft	= ViewBitmapUtils.scaleWidth(chapter3PaddingLeft);
		
		chapter3PaddingTop = ViewBitmapUtils.scaleWidth(chapter3PaddingTop);
		
		
		chapter4Left = ViewBitmapUtils.scaleWidth(chapter4Left);
		
		chapter4Top	= ViewBitmapUtils.scaleHeight(chapter4Top);
		
		chapter4PaddingLeft	= ViewBitmapUtils.scaleWidth(chapter4PaddingLeft);
		
		chapter4PaddingTop = ViewBitmapUtils.scaleWidth(chapter4PaddingTop);
		
		
		chapter5Left = ViewBitmapUtils.scaleWidth(chapter5Left);
		
		chapter5Top	= ViewBitmapUtils.scaleHeight(chapter5Top);
		
		chapter5PaddingLeft	= ViewBitmapUtils.scaleWidth(chapter5PaddingLeft);
		
		chapter5PaddingTop = ViewBitmapUtils.scaleWidth(chapter5PaddingTop);
		
	}
	
	/**
	 * The header fades in in every case. For a bought course the buy button is hidden and the
	 * method returns before sizing it, so the button's sizing and fade run only for unbought
	 * courses.
	 */
	protected void setupViews() {
		
		Resources resources = getResources();
		
		headerImage = (ImageView) findViewById(R.id.chapters_header);
		
		fadeInImage(headerImage);
		
		buyButton = (Button) findViewById(R.id.buy_course_btn);
		
		if(1 == app.currentCourse.bought) {
			buyButton.setVisibility(View.GONE);
			return;
		}
		
		buyButton.setVisibility(View.VISIBLE);
		
		ViewBitmapUtils.setTextSizePx(buyButton, buyButtonTextSize);
		
		ViewBitmapUtils.setViewSize(buyButton, buyButtonWidth, buyButtonHeight);
		
		ViewBitmapUtils.setViewMargins(buyButton, 0, buyButtonTopMargin, 0, 0);
		
		ViewBitmapUtils.setViewPadding(buyButton, 0, buyButtonLeftPadding, buyButtonTopPadding, 0);
		
		fadeInButton(buyButton);
	}

	/**
	 * Only RESULT_OK with buyRequestCode marks the course bought; a cancelled or other result
	 * leaves the button and the flags unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(Activity.RESULT_OK == resultCode) {
			switch(requestCode) {
			case buyRequestCode:
				markCoursePurchased();
				break;
			}
		}
	}

	/**
	 * The clicked view is disabled while its action runs and enabled again afterward, but the back
	 * case returns first and so stays disabled. Each chapter slot logs a "selectpage" event and
	 * opens the chapter at its slot index, 0 to 4.
	 */
	@Override
	public void onClick(View view) {
		
		view.setEnabled(false);
		
		switch(view.getId()) {
		case R.id.chapter_back_btn:
			onBackPressed();
			return;
		
		case R.id.buy_course_btn:
			startPurchase();
			break;
		
		case R.id.chapter1:
			EventLogger.logEvent(this,"selectpage");
			openChapter(0);
			break;
		case R.id.chapter2:
			EventLogger.logEvent(this,"selectpage");
			openChapter(1);
			break;
		case R.id.chapter3:
			EventLogger.logEvent(this,"selectpage");
			openChapter(2);
			break;
		case R.id.chapter4:
			EventLogger.logEvent(this,"selectpage");
			openChapter(3);
			break;
		case R.id.chapter5:
			EventLogger.logEvent(this,"selectpage");
			openChapter(4);
			break;
		}
		
		view.setEnabled(true);
	}
	
	/**
	 * The order matters: app must be set and the dimensions scaled before setupViews and
	 * populateChapters size and place the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chapters);
		
		initApp();
		scaleDimensions();
		setupViews();
		populateChapters();
		
	}
	
	/**
	 * Frees the thumbnail bitmaps that bindChapter cached in bitmapCache.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ViewBitmapUtils.releaseBitmaps(bitmapCache);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
