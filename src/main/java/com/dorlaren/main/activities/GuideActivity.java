/*
 * Shows a three-page intro in a ViewPager, with one indicator dot per page. onCreate scales
 * design-pixel sizes first, then binds the pager and dot panel, then builds the dots and pages.
 * Page images are asset drawables cached in bitmapCache, and onDestroy releases them. The start
 * button on the third page posts finishAction, a GuideReadyChecker, to the handler.
 * goToMainActivity opens MainActivity and leaves this screen.
 */
package com.dorlaren.main.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AbstractActivity {
	App appInstance;

	ViewPager pager;
	LinearLayout indicatorLayout;

	List<View> guidePages;
	List<View> indicatorDots;

	/**
	 * Built once in initApp and reused for every tap, so removeCallbacks in onClick can find a
	 * pending post of this same object.
	 */
	Runnable finishAction;

	/**
	 * Design-pixel sizes that scaleLayoutSizes overwrites in place before any view reads them.
	 */
	int dotMargin = 4, dotPadding = 4;
	int page1ImageWidth = 640, page1ImageHeight = 634, page1ImageTop = 81;
	int page1SubWidth = 640, page1SubHeight = 159;
	int page2ImageWidth = 640, page2ImageHeight = 610, page2ImageTop = 81;
	int page2SubWidth = 640, page2SubHeight = 159;
	int page3ImageWidth = 640, page3ImageHeight = 693, page3ImageTop = 81;
	int page3LayoutWidth = 640, page3LayoutHeight = 159;
	int startButtonWidth = 423, startButtonHeight = 95, startButtonTop = 32;
	int bottomIndicatorMargin = 45;
	int dotSize = 19;
	int dotMarginSmall = 12;

	/**
	 * Adds a dotSize square dot to indicatorLayout and passes startOffset as the third margin
	 * value.
	 */
	ImageView createIndicatorDot(int startOffset) {
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.guide_indicator_dot);
		indicatorLayout.addView(imageView);
		ViewBitmapUtils.setViewSize(imageView, dotSize, dotSize);
		ViewBitmapUtils.setViewMargins(imageView, 0, 0, startOffset, 0);

		return imageView;
	}

	/**
	 * Opens MainActivity and then runs the back handling so the guide closes behind it.
	 */
	void goToMainActivity() {
		ActivityNavigator.open(this, MainActivity.class);
		onBackPressed();
	}

	void reservedHook(){
		
	}
	
	/**
	 * Builds three dots and three pages and sets the adapter and page listener. Only the first two
	 * dots get the small margin; the third gets zero. onPageSelected is called by hand for the
	 * current item because ViewPager does not report the initial page, so the dots start in the
	 * right state.
	 */
	void setupPager() {
		indicatorDots = new ArrayList<View>();

		indicatorDots.add(createIndicatorDot(dotMarginSmall));
		indicatorDots.add(createIndicatorDot(dotMarginSmall));
		indicatorDots.add(createIndicatorDot(0));

		guidePages = new ArrayList<View>();

		guidePages.add(createFirstPage());
		guidePages.add(createSecondPage());
		guidePages.add(createThirdPage());

		pager.setAdapter(new GuidePagerAdapter(this));

		GuidePageListener guidepagelistener = new GuidePageListener(this);

		pager.setOnPageChangeListener(guidepagelistener);
		guidepagelistener.onPageSelected(pager.getCurrentItem());
	}

	protected void initApp() {
		appInstance = App.getInstance();
		finishAction = new GuideReadyChecker(this);
	}

	/**
	 * Scales each size once. For a screen height of 960, page3ImageHeight's base value is swapped
	 * before scaling so the new value goes through the same scaling.
	 */
	void scaleLayoutSizes() {
		dotMargin = ViewBitmapUtils.scaleWidth(dotMargin);
		dotPadding = ViewBitmapUtils.scaleWidth(dotPadding);
		page1ImageWidth = ViewBitmapUtils.scaleWidth(page1ImageWidth);
		page1ImageHeight = ViewBitmapUtils.scaleWidth(page1ImageHeight);
		page1ImageTop = ViewBitmapUtils.scaleHeight(page1ImageTop);
		page1SubWidth = ViewBitmapUtils.scaleWidth(page1SubWidth);
		page1SubHeight = ViewBitmapUtils.scaleWidth(page1SubHeight);
		
		page2ImageWidth = ViewBitmapUtils.scaleWidth(page2ImageWidth);
		page2ImageHeight = ViewBitmapUtils.scaleWidth(page2ImageHeight);
		page2ImageTop = ViewBitmapUtils.scaleHeight(page2ImageTop);
		page2SubWidth = ViewBitmapUtils.scaleWidth(page2SubWidth);
		page2SubHeight = ViewBitmapUtils.scaleWidth(page2SubHeight);
		
		page3LayoutWidth = ViewBitmapUtils.scaleWidth(page3LayoutWidth);
		page3LayoutHeight = ViewBitmapUtils.scaleWidth(page3LayoutHeight);
		page3ImageWidth = ViewBitmapUtils.scaleWidth(page3ImageWidth);
		
		if(ViewBitmapUtils.screenHeight == 960){
			page3ImageHeight = 623;
		}
		
		page3ImageHeight = ViewBitmapUtils.scaleWidth(page3ImageHeight);
		page3ImageTop = ViewBitmapUtils.scaleHeight(page3ImageTop);	
		startButtonWidth = ViewBitmapUtils.scaleWidth(startButtonWidth);
		startButtonHeight = ViewBitmapUtils.scaleWidth(startButtonHeight);
		startButtonTop = ViewBitmapUtils.scaleWidth(startButtonTop);
		bottomIndicatorMargin = ViewBitmapUtils.scaleHeight(bottomIndicatorMargin);
		dotSize = ViewBitmapUtils.scaleWidth(dotSize);
		dotMarginSmall = ViewBitmapUtils.scaleWidth(dotMarginSmall);	
	}

	/**
	 * Must run before setupPager, which adds dots to indicatorLayout and sets the pager's adapter.
	 */
	protected void bindViews() {
		Resources defaultResources = getResources();

		pager = (ViewPager) findViewById(R.id.guide_pager);
		indicatorLayout = (LinearLayout) findViewById(R.id.guide_indicator_panel);	
		ViewBitmapUtils.setViewMargins(indicatorLayout, 0, 0, 0, bottomIndicatorMargin);
	}

	/**
	 * Inflates the first page and gives both images asset drawables at their scaled sizes; loading
	 * through bitmapCache is what lets onDestroy release them.
	 */
	View createFirstPage() {
		Resources defaultResources = getResources();
		View firstPageLayout = getLayoutInflater().inflate(
				R.layout.activity_guide1, null);

		ImageView imageFirst = (ImageView) firstPageLayout.findViewById(R.id.guide_image1_image1);
		imageFirst.setBackgroundDrawable(ViewBitmapUtils.getAssetDrawable(
				bitmapCache, defaultResources, "activity_guide1.png",
				page1ImageWidth, page1ImageHeight));	
		ViewBitmapUtils.setViewSize(imageFirst, page1ImageWidth, page1ImageHeight);
		ViewBitmapUtils.setViewMargins(imageFirst, 0, page1ImageTop, 0, 0);

		ImageView subImageFirst = (ImageView) firstPageLayout.findViewById(R.id.guide_image1_image2);
		subImageFirst.setBackgroundDrawable(ViewBitmapUtils.getAssetDrawable(bitmapCache,
				defaultResources, "activity_guide1_2.png", page1SubWidth,
				page1SubHeight));
		ViewBitmapUtils.setViewSize(subImageFirst, page1SubWidth, page1SubHeight);

		return firstPageLayout;
	}

	View createSecondPage() {
		Resources defaultResources = getResources();
		View secondPageLayout = getLayoutInflater().inflate(
				R.layout.activity_guide2, null);

		ImageView imageSecond = (ImageView) secondPageLayout
				.findViewById(R.id.guide_image2_image1);
		imageSecond.setBackgroundDrawable(ViewBitmapUtils.getAssetDrawable(
				bitmapCache, defaultResources, "activity_guide2.png",
				page2ImageWidth, page2ImageHeight));
		ViewBitmapUtils.setViewSize(imageSecond, page2ImageWidth, page2ImageHeight);
		ViewBitmapUtils.setViewMargins(imageSecond, 0, page2ImageTop, 0, 0);

		ImageView subImageSecond = (ImageView) secondPageLayout
				.findViewById(R.id.guide_image2_image2);
		subImageSecond.setBackgroundDrawable(ViewBitmapUtils.getAssetDrawable(bitmapCache,
				defaultResources, "activity_guide2_2.png", page2SubWidth,
				page2SubHeight));
		ViewBitmapUtils.setViewSize(subImageSecond, page2SubWidth, page2SubHeight);

		return secondPageLayout;
	}

	/**
	 * Same pattern as the first two pages, except the bottom strip is a LinearLayout background
	 * and the start button is sized here.
	 */
	View createThirdPage() {
		Resources defaultResources = getResources();
		View thirdPageLayout = getLayoutInflater().inflate(
				R.layout.activity_guide3, null);

		ImageView imageThird = (ImageView) thirdPageLayout
				.findViewById(R.id.guide_image3_image1);
		imageThird.setBackgroundDrawable(ViewBitmapUtils.getAssetDrawable(
				bitmapCache, defaultResources, "activity_guide3.png",
				page3ImageWidth, page3ImageHeight));
		ViewBitmapUtils.setViewSize(imageThird, page3ImageWidth, page3ImageHeight);
		ViewBitmapUtils.setViewMargins(imageThird, 0, page3ImageTop, 0, 0);

		LinearLayout bottomLayout = (LinearLayout) thirdPageLayout
				.findViewById(R.id.guide_image3_layout);
		bottomLayout.setBackgroundDrawable(ViewBitmapUtils.getAssetDrawable(
				bitmapCache, defaultResources,
				"activity_guide3_3.png", page3LayoutWidth,page3LayoutHeight));
		ViewBitmapUtils.setViewSize(bottomLayout, page3LayoutWidth, page3LayoutHeight);
		
		Button startButton = (Button) thirdPageLayout
				.findViewById(R.id.guide_image3_startbutton);
		ViewBitmapUtils.setViewSize(startButton, startButtonWidth, startButtonHeight);

		return thirdPageLayout;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.guide_image3_startbutton:
			// A poll still waiting from an earlier tap is dropped, so one poller runs.
			handler.removeCallbacks(finishAction);
			handler.post(finishAction);
			break;
		default:
			break;
		}
	}

	/**
	 * Order matters: finishAction and the app come first, then sizes are scaled before bindViews
	 * and setupPager read them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		initApp();
		scaleLayoutSizes();
		bindViews();
		setupPager();
	}

	/**
	 * Releases the cached page bitmaps once the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ViewBitmapUtils.releaseBitmaps(this.bitmapCache);
	}
}
