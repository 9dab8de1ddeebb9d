/*
 * Shows a static theory page: twelve asset images over a tiled background, a title bar with a back
 * icon, and a button that opens an external page. onCreate scales the design sizes, then initViews
 * loads each image at its scaled size through the shared bitmap cache, which onDestroy releases.
 * The back icon finishes the screen.
 */
package com.dorlaren.main.activities;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorlaren.main.R;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.download.ActivityNavigator;

/**
 * 理论详解
 */
public class TheoryActivity extends AbstractActivity {

	/**
	 * 标题栏
	 */
	PromptPanel titleBar;

	// Dimens Start

	int backgroundWidth = 4;
	int backgroundHeight = 4;

	int image01Width = 640;
	int image01Height = 165;

	int image02Width = 640;
	int image02Height = 234;

	int image03Width = 640;
	int image03Height = 303;

	int image04Width = 640;
	int image04Height = 236;

	int image05Width = 640;
	int image05Height = 265;

	int image06Width = 640;
	int image06Height = 243;

	int image07Width = 640;
	int image07Height = 247;

	int image08Width = 640;
	int image08Height = 230;

	int image09Width = 640;
	int image09Height = 172;

	int image10Width = 640;
	int image10Height = 245;

	int image11Width = 640;
	int image11Height = 258;

	int image12Width = 640;
	int image12Height = 129;

	int moreButtonWidth = 640;
	int moreButtonHeight = 129;

	// Dimens End

	void setThemeImage(int id, String filename, int width, int height) {
		// Loads the named asset at the given size, uses it as the view's background and sizes the
		// view to the same width and height, so image and view always match; the id must refer to
		// an ImageView.
		ImageView iv = (ImageView) findViewById(id);
		Drawable db = ViewBitmapUtils.getAssetDrawable(bitmapCache, getResources(), filename, width, height);
		iv.setBackgroundDrawable(db);
		ViewBitmapUtils.setViewSize(iv, width, height);
	}

	/**
	 * Has no body; onCreate still calls it before scaling.
	 */
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_icon:
			finish();
			break;
		case R.id.activity_theory_btn_more:
			// Opens an external page through ActivityNavigator instead of an in-app screen.
			ActivityNavigator.openBrowser(this, "http://openbox.mobilem.360.cn/channel/getUrl?src=cp&app=360box");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theory);

		initData();

		// Must run before initViews, which reads the scaled fields; running it twice would scale
		// the sizes again.
		scaleDimensions();

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Paired with the ViewBitmapUtils loads made in initViews for this context.
		ViewBitmapUtils.releaseBitmaps(bitmapCache);
	}

	/**
	 * Every value, heights included, is scaled with scaleWidth, so each image keeps its design
	 * aspect ratio; e.g. if scaleWidth doubled values, the 640 by 165 first image would become
	 * 1280 by 330.
	 */
	void scaleDimensions() {
		backgroundWidth = ViewBitmapUtils.scaleWidth(backgroundWidth);
		backgroundHeight = ViewBitmapUtils.scaleWidth(backgroundHeight);

		image01Width = ViewBitmapUtils.scaleWidth(image01Width);
		image01Height = ViewBitmapUtils.scaleWidth(image01Height);

		image02Width = ViewBitmapUtils.scaleWidth(image02Width);
		image02Height = ViewBitmapUtils.scaleWidth(image02Height);

		image03Width = ViewBitmapUtils.scaleWidth(image03Width);
		image03Height = ViewBitmapUtils.scaleWidth(image03Height);

		image04Width = ViewBitmapUtils.scaleWidth(image04Width);
		image04Height = ViewBitmapUtils.scaleWidth(image04Height);

		image05Width = ViewBitmapUtils.scaleWidth(image05Width);
		image05Height = ViewBitmapUtils.scaleWidth(image05Height);

		image06Width = ViewBitmapUtils.scaleWidth(image06Width);
		image06Height = ViewBitmapUtils.scaleWidth(image06Height);

		image07Width = ViewBitmapUtils.scaleWidth(image07Width);
		image07Height = ViewBitmapUtils.scaleWidth(image07Height);

		image08Width = ViewBitmapUtils.scaleWidth(image08Width);
		image08Height = ViewBitmapUtils.scaleWidth(image08Height);

		image09Width = ViewBitmapUtils.scaleWidth(image09Width);
		image09Height = ViewBitmapUtils.scaleWidth(image09Height);

		image10Width = ViewBitmapUtils.scaleWidth(image10Width);
		image10Height = ViewBitmapUtils.scaleWidth(image10Height);

		image11Width = ViewBitmapUtils.scaleWidth(image11Width);
		image11Height = ViewBitmapUtils.scaleWidth(image11Height);

		image12Width = ViewBitmapUtils.scaleWidth(image12Width);
		image12Height = ViewBitmapUtils.scaleWidth(image12Height);

		moreButtonWidth = ViewBitmapUtils.scaleWidth(moreButtonWidth);
		moreButtonHeight = ViewBitmapUtils.scaleWidth(moreButtonHeight);
	}

	protected void initViews() {
		Resources res = getResources();

		FrameLayout background = (FrameLayout) findViewById(R.id.activity_theory_layout_background);
		// The background uses getTiledDrawable with its own 4 by 4 design size, scaled the same
		// way as the images.
		Drawable bgDrawable = ViewBitmapUtils.getTiledDrawable(bitmapCache, res,
				R.drawable.activity_theory_background, backgroundWidth, backgroundHeight);
		background.setBackgroundDrawable(bgDrawable);

		// Passes 0 where PlayerActivity passes a share icon, leaving only the back icon handled in
		// onClick.
		titleBar = new PromptPanel(this, "潜脑理论", R.drawable.titlebar_btn_back, 0);

		// Each call pairs a layout id with its asset file and scaled size; the images use heights
		// from 129 to 303 on a 640 design width.
		setThemeImage(R.id.activity_theory_img_01, "theory01.png", image01Width, image01Height);
		setThemeImage(R.id.activity_theory_img_02, "theory02.png", image02Width, image02Height);
		setThemeImage(R.id.activity_theory_img_03, "theory03.png", image03Width, image03Height);
		setThemeImage(R.id.activity_theory_img_04, "theory04.png", image04Width, image04Height);
		setThemeImage(R.id.activity_theory_img_05, "theory05.png", image05Width, image05Height);
		setThemeImage(R.id.activity_theory_img_06, "theory06.png", image06Width, image06Height);
		setThemeImage(R.id.activity_theory_img_07, "theory07.png", image07Width, image07Height);
		setThemeImage(R.id.activity_theory_img_08, "theory08.png", image08Width, image08Height);
		setThemeImage(R.id.activity_theory_img_09, "theory09.png", image09Width, image09Height);
		setThemeImage(R.id.activity_theory_img_10, "theory10.png", image10Width, image10Height);
		setThemeImage(R.id.activity_theory_img_11, "theory11.png", image11Width, image11Height);
		setThemeImage(R.id.activity_theory_img_12, "theory12.png", image12Width, image12Height);

		// The button background comes from an asset at the scaled button size, and its click is
		// handled in onClick.
		Button more = (Button) findViewById(R.id.activity_theory_btn_more);
		Drawable btnDrawable = ViewBitmapUtils.getAssetDrawable(bitmapCache, res, "activity_more_img_third.png",
				moreButtonWidth, moreButtonHeight);
		more.setBackgroundDrawable(btnDrawable);
		ViewBitmapUtils.setViewSize(more, moreButtonWidth, moreButtonHeight);
	}
}
