/*
 * Builds a three-page swipe guide with one indicator dot per page, sizing each page's images from
 * design-pixel constants that scaleSizes converts in place for the current screen. onCreate runs
 * initAppAndHandlers, scaleSizes, initViews and setupPager in that order. The scaled sizes, and
 * the pager and dot container found by initViews, must exist before setupPager builds the dots and
 * pages. Tapping the start button posts finishRunnable on the inherited handler. The bitmaps page
 * 3 loads into the inherited bitmapCache are released in onDestroy.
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

public class GuideActivityNew extends AbstractActivity {
	ViewPager pager;
	/**
	 * Filled by setupPager with the three page views in swipe order; dotViews holds one dot per
	 * page in the same order.
	 */
	List<View> pageViews;
	
	List<View> dotViews;
	LinearLayout dotContainer;
	
	Runnable finishRunnable;
	
	App app;
	
	int dotMarginStart = 4;
	int dotMarginEnd = 4;
	
	/**
	 * Sizes in design pixels, replaced by scaled values in scaleSizes. Heights go through
	 * scaleWidth like the widths, so an image keeps its 623:762 ratio on any screen; only the top
	 * offsets and dotContainerBottom use scaleHeight.
	 */
	int page1ImageWidth = 623;
	int page1ImageHeight = 762;
	int page1ImageTop = 81;
	int page1SecondWidth = 640;
	int page1SecondHeight = 181;
	
	int page2ImageWidth = 623;
	int page2ImageHeight = 762;
	int page2ImageTop = 81;
	int page2SecondWidth = 640;
	int page2SecondHeight = 181;
	
	int page3ImageWidth = 623;
	int page3ImageHeight = 762;
	int page3ImageTop = 81;
	int page3LayoutWidth = 640;
	int page3LayoutHeight = 181;
	
	int startButtonWidth = 440;
	int startButtonHeight = 142;
	
	int dotSize = 32;
	int dotContainerBottom = 45;
	int dotIconSize = 19;
	int dotIconSpacing = 12;
	
	final void noOp()
	{
	}
	
	/**
	 * Adds the new dot to dotContainer and sizes it as a dotIconSize square, so initViews must
	 * have set dotContainer first or this throws a NullPointerException.
	 */
	ImageView createDot(int leftMargin)
	{
		ImageView view = new ImageView(this);
		view.setBackgroundResource(R.drawable.img_point);
		dotContainer.addView(view);
		
		ViewBitmapUtils.setViewSize(view, dotIconSize, dotIconSize);
		ViewBitmapUtils.setViewMargins(view, 0, 0, leftMargin, 0);
		return view;
	}
	
	/**
	 * Leaves the guide through onBackPressed rather than finish once MainActivity is opened.
	 */
	void goToMain()
	{
		ActivityNavigator.open(this, MainActivity.class);
		onBackPressed();
	}
	
	void setupPager()
	{
		dotViews = new ArrayList<View>();
		// Three dots for three pages; only the first two get dotIconSpacing as a margin, the third
		// gets 0.
		dotViews.add(createDot(dotIconSpacing));
		dotViews.add(createDot(dotIconSpacing));
		dotViews.add(createDot(0));
		
		pageViews = new ArrayList<View>();
		pageViews.add(createPage1View());
		pageViews.add(createPage2View());
		pageViews.add(createPage3View());
		
		pager.setAdapter(new GuidePagerAdapterNew(this));
		
		GuideNewPageListener listener = new GuideNewPageListener(this);
		pager.setOnPageChangeListener(listener);
		// mark the dot of the page shown first
		listener.onPageSelected(pager.getCurrentItem());
	}

	/**
	 * onClick posts finishRunnable, which is created only here, so this must run before any tap on
	 * the start button.
	 */
	protected void initAppAndHandlers()
	{
		app = App.getInstance();
		finishRunnable = new GuideNewReadyChecker(this);
	}
	
	/**
	 * Converts every size field in place, so it must run exactly once and before initViews and
	 * setupPager read the sizes; a second call would scale already-scaled values again.
	 */
	void scaleSizes()
	{
		dotMarginStart = ViewBitmapUtils.scaleWidth(dotMarginStart);
		dotMarginEnd = ViewBitmapUtils.scaleWidth(dotMarginEnd);
		
		page1ImageWidth = ViewBitmapUtils.scaleWidth(page1ImageWidth);
		page1ImageHeight = ViewBitmapUtils.scaleWidth(page1ImageHeight);
		page1ImageTop = ViewBitmapUtils.scaleHeight(page1ImageTop);
		page1SecondWidth = ViewBitmapUtils.scaleWidth(page1SecondWidth);
		page1SecondHeight = ViewBitmapUtils.scaleWidth(page1SecondHeight);
		
		page2ImageWidth = ViewBitmapUtils.scaleWidth(page2ImageWidth);
		page2ImageHeight = ViewBitmapUtils.scaleWidth(page2ImageHeight);
		page2ImageTop = ViewBitmapUtils.scaleHeight(page2ImageTop);
		page2SecondWidth = ViewBitmapUtils.scaleWidth(page2SecondWidth);
		page2SecondHeight = ViewBitmapUtils.scaleWidth(page2SecondHeight);
		
		page3LayoutWidth = ViewBitmapUtils.scaleWidth(page3LayoutWidth);
		page3LayoutHeight = ViewBitmapUtils.scaleWidth(page3LayoutHeight);
		page3ImageWidth = ViewBitmapUtils.scaleWidth(page3ImageWidth);
		page3ImageHeight = ViewBitmapUtils.scaleWidth(page3ImageHeight);
		page3ImageTop = ViewBitmapUtils.scaleHeight(page3ImageTop);
		startButtonWidth = ViewBitmapUtils.scaleWidth(startButtonWidth);
		startButtonHeight = ViewBitmapUtils.scaleWidth(startButtonHeight);
		
		dotSize = ViewBitmapUtils.scaleWidth(dotSize);
		dotContainerBottom = ViewBitmapUtils.scaleHeight(dotContainerBottom);
		dotIconSize = ViewBitmapUtils.scaleWidth(dotIconSize);
		dotIconSpacing = ViewBitmapUtils.scaleWidth(dotIconSpacing);
	}
	
	protected void initViews()
	{
		Resources res = getResources();
		pager = (ViewPager)findViewById(R.id.pg_pager);
		
		dotContainer = (LinearLayout)findViewById(R.id.ll_guide_page_dot_container);
		// Lifts the dot row by the scaled dotContainerBottom; only the last margin argument is
		// non-zero.
		ViewBitmapUtils.setViewMargins(dotContainer, 0, 0, 0, dotContainerBottom);
	}
	
	/**
	 * Inflated with no parent; only its two inner images are resized, to the scaled page-1 sizes.
	 */
	View createPage1View()
	{
		View view = getLayoutInflater().inflate(R.layout.guide_new_page1, null);
		
		ImageView image = (ImageView)view.findViewById(R.id.iv_guide_page1_icon);
		ViewBitmapUtils.setViewSize(image, page1ImageWidth, page1ImageHeight);
		
		image = (ImageView)view.findViewById(R.id.iv_guide_page1_second_icon);
		ViewBitmapUtils.setViewSize(image, page1SecondWidth, page1SecondHeight);
		
		return view;
	}

	View createPage2View()
	{
		Resources res = this.getResources();
		View view = getLayoutInflater().inflate(R.layout.guide_new_page2, null);
		
		ImageView image = (ImageView)view.findViewById(R.id.iv_guide_page2_icon);
		ViewBitmapUtils.setViewSize(image, page2ImageWidth, page2ImageHeight);
		
		image = (ImageView)view.findViewById(R.id.iv_guide_page2_second_icon);
		ViewBitmapUtils.setViewSize(image, page2SecondWidth, page2SecondHeight);
		
		return view;
	}
		
	/**
	 * Unlike pages 1 and 2, the background image and the button row get bitmaps decoded at their
	 * scaled sizes through bitmapCache, which onDestroy releases; the row is then sized to match
	 * its bitmap.
	 */
	View createPage3View()
	{
		Resources res = this.getResources();
		
		View view = getLayoutInflater().inflate(R.layout.guide_new_page3, null);
		
		ImageView image = (ImageView)view.findViewById(R.id.iv_guide_page3_icon);
		image.setBackgroundDrawable(ViewBitmapUtils.getCachedDrawable(bitmapCache, res, R.drawable.img_guide_background, page3ImageWidth, page3ImageHeight));
		
		LinearLayout layout = (LinearLayout)view.findViewById(R.id.imageButton1);
		layout.setBackgroundDrawable(ViewBitmapUtils.getCachedDrawable(bitmapCache, res, R.drawable.button_purple, page3LayoutWidth, page3LayoutHeight));
		ViewBitmapUtils.setViewSize(layout, page3LayoutWidth, page3LayoutHeight);

		Button startButton = (Button)view.findViewById(R.id.guide_new_start_button);
		ViewBitmapUtils.setViewSize(startButton, startButtonWidth, startButtonHeight);
		
		return view;
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		switch(id)
		{
		case R.id.guide_new_start_button:
			// A poll still waiting from an earlier tap is dropped, so one poller runs.
			handler.removeCallbacks(finishRunnable);
			handler.post(finishRunnable);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_new);
		
		// scaleSizes must precede initViews and setupPager, which read the scaled sizes; initViews
		// must precede setupPager, which needs pager and dotContainer.
		initAppAndHandlers();
		scaleSizes();
		initViews();
		
		setupPager();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Frees the page-3 bitmaps after the base class has run its own teardown.
		ViewBitmapUtils.releaseBitmaps(bitmapCache);
	}
}
