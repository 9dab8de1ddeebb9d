/*
 * Lays out the contact screen for the current screen size. onCreate inflates activity_about, then
 * initViews converts every design-pixel field in place through ViewBitmapUtils and applies the
 * results as sizes, margins and text sizes to the logo bar, content block, icon rows and
 * share-button row. onClick sends the back and right-hand title controls to onBackPressed. Each
 * share button logs a named event before opening the matching official address from a string
 * resource in a browser. The layout values are only right after exactly one call to
 * scaleDimensions.
 */
package com.dorlaren.main.activities;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.R;
import com.dorlaren.main.views.PromptPanel;

public class AboutActivity extends AbstractActivity {

	/**
	 * Every size field below holds a design-pixel value until scaleDimensions rewrites it in place
	 * as a device-pixel value, so no layout call may read one before that.
	 */
	private int paddingTopLogo= 4;
	private int paddingBottomLogo = 4;
	
	private int contentWidth = 614;
	private int contentPaddingSide = 18;
	
	private int bannerWidth = 640;
	private int bannerTopMargin = 29;
	
	private int textTopMargin = 36;
	private int titleTextSize = 28;
	
	private int versionTopMargin = 26;
	private int versionBottomMargin = 26;
	private int versionTextSize = 28;
	
	private int iconWidth = 561;
	private int iconHeight = 16;
	private int iconTopMargin = 26;
	private int iconBottomMargin = 56;
	
	private int itemTopMargin = 42;
	private int shareButtonTopMargin = 72;
	
	private int rowIconWidth = 65;
	private int rowIconHeight = 66;
	
	private int shareButtonWidth = 96;
	private int shareButtonHeight = 76;
	
	private int rowTextSize = 26;
	private int rowTextLeftMargin = 22;
	
	/**
	 * setupShareButtons reads the width, height and right margin from this group to size and space
	 * the share buttons.
	 */
	int shareButtonWidthScaled = 96;
	int shareButtonHeightScaled = 76;
	int shareButtonRightMargin = 85;
	int shareButtonSpacing = 22;
	int shareButtonTopScaled = 30;
	
	/**
	 * 行布局
	 */
	private void layoutRow(LinearLayout row, int iconId, int iconWidth, int iconHeight, int textViewId) {
		// The whole row is pushed down by itemTopMargin. The iconWidth and iconHeight parameters
		// shadow the fields of the same name, so the row icon takes the size the caller passes,
		// not the divider icon size.
		ViewBitmapUtils.setViewMargins(row, 0, itemTopMargin, 0, 0);
		ImageView icon = (ImageView) row.findViewById(iconId);
		ViewBitmapUtils.setViewSize(icon, iconWidth, iconHeight);
		
		TextView text = (TextView) row.findViewById(textViewId);
		// rowTextSize is already scaled, so it is handed over as a pixel count; the left margin
		// separates the text from the icon.
		ViewBitmapUtils.setTextSizePx(text, rowTextSize);
		ViewBitmapUtils.setViewMargins(text, rowTextLeftMargin, 0, 0, 0);
	}
	
	/**
	 * 适配分辨率
	 */
	private void scaleDimensions() {
		// Each field is replaced by its scaled value, so a second call would scale the scaled
		// numbers again; initViews calls this once, before anything else. Some heights (logo
		// paddings, iconHeight, rowIconHeight, the share button heights) go through scaleWidth, so
		// they follow the same rule as the matching widths.
		paddingTopLogo = ViewBitmapUtils.scaleWidth(paddingTopLogo);
		paddingBottomLogo = ViewBitmapUtils.scaleWidth(paddingBottomLogo);
		
		contentWidth = ViewBitmapUtils.scaleWidth(contentWidth);
		contentPaddingSide = ViewBitmapUtils.scaleHeight(contentPaddingSide);
		
		bannerWidth = ViewBitmapUtils.scaleWidth(bannerWidth);
		bannerTopMargin = ViewBitmapUtils.scaleWidth(bannerTopMargin);
		
		textTopMargin = ViewBitmapUtils.scaleHeight(textTopMargin);
		titleTextSize = ViewBitmapUtils.scaleHeight(titleTextSize);
		
		versionTopMargin = ViewBitmapUtils.scaleHeight(versionTopMargin);
		versionBottomMargin = ViewBitmapUtils.scaleHeight(versionBottomMargin);
		versionTextSize = ViewBitmapUtils.scaleHeight(versionTextSize);
		
		iconWidth = ViewBitmapUtils.scaleWidth(iconWidth);
		iconHeight = ViewBitmapUtils.scaleWidth(iconHeight);
		iconTopMargin = ViewBitmapUtils.scaleHeight(iconTopMargin);
		iconBottomMargin = ViewBitmapUtils.scaleHeight(iconBottomMargin);
		
		shareButtonTopMargin = ViewBitmapUtils.scaleHeight(shareButtonTopMargin);
		
		itemTopMargin = ViewBitmapUtils.scaleHeight(itemTopMargin);
		rowIconWidth = ViewBitmapUtils.scaleWidth(rowIconWidth);
		rowIconHeight = ViewBitmapUtils.scaleWidth(rowIconHeight);
		
		shareButtonWidth = ViewBitmapUtils.scaleWidth(shareButtonWidth);
		shareButtonHeight = ViewBitmapUtils.scaleWidth(shareButtonHeight);
		
		rowTextSize = ViewBitmapUtils.scaleHeight(rowTextSize);
		rowTextLeftMargin = ViewBitmapUtils.scaleWidth(rowTextLeftMargin);
		
		shareButtonWidthScaled = ViewBitmapUtils.scaleWidth(shareButtonWidthScaled);
		shareButtonHeightScaled = ViewBitmapUtils.scaleWidth(shareButtonHeightScaled);
		shareButtonRightMargin = ViewBitmapUtils.scaleWidth(shareButtonRightMargin);
		shareButtonSpacing = ViewBitmapUtils.scaleWidth(shareButtonSpacing);
		shareButtonTopScaled = ViewBitmapUtils.scaleHeight(shareButtonTopScaled);
	}
	
	private void setupShareButtons() {
		LinearLayout shareRow = (LinearLayout) findViewById(R.id.layout_share);
		// The share row starts itemTopMargin below the last text row and keeps
		// shareButtonTopMargin free beneath it.
		ViewBitmapUtils.setViewMargins(shareRow, 0, itemTopMargin, 0, shareButtonTopMargin);
		
		Button weiboButton = (Button) shareRow.findViewById(R.id.btn_weibo);
		ViewBitmapUtils.setViewSize(weiboButton, shareButtonWidthScaled, shareButtonHeightScaled);
		// Only the weibo and tencent buttons get shareButtonRightMargin; the web button gets no
		// margin.
		ViewBitmapUtils.setViewMargins(weiboButton, 0, 0, shareButtonRightMargin, 0);
		
		Button tencentButton = (Button) shareRow.findViewById(R.id.btn_tencent);
		ViewBitmapUtils.setViewSize(tencentButton, shareButtonWidthScaled, shareButtonHeightScaled);
		ViewBitmapUtils.setViewMargins(tencentButton, 0, 0, shareButtonRightMargin, 0);
		
		Button webButton = (Button) shareRow.findViewById(R.id.btn_web);
		ViewBitmapUtils.setViewSize(webButton, shareButtonWidthScaled, shareButtonHeightScaled);
	}

	/**
	 * Empty. onCreate calls it after initViews, so anything added here runs once the views exist.
	 */
	protected void initData() {
	}

	protected void initViews() {
		
		// Must come before every layout call below, since they all read the scaled fields.
		scaleDimensions();
		
		Resources res = getResources();
		
		@SuppressWarnings("unused")
		PromptPanel panel = new PromptPanel(this, "联系我们", R.drawable.bg_navigation_log, 0);
		
		View btnLeft = findViewById(R.id.btn_back);
		btnLeft.setOnClickListener(this);
		
		View btnRight = findViewById(R.id.right_layout);
		btnRight.setOnClickListener(this);
		
		LinearLayout logoBar = (LinearLayout) findViewById(R.id.layout_logo);
		// The logo bar background is built from bg_about_logo through the base class's shared
		// bitmapCache, with the scaled top and bottom paddings.
		Drawable tile = ViewBitmapUtils.getTiledDrawable(bitmapCache, res, R.drawable.bg_about_logo, paddingTopLogo, paddingBottomLogo);
		logoBar.setBackgroundDrawable(tile);
		
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		// The width is fixed to the scaled 614 and the height follows the content.
		ViewBitmapUtils.setViewSize(contentLayout, contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The scaled contentPaddingSide serves as both the top and bottom margin of the content
		// block.
		ViewBitmapUtils.setViewMargins(contentLayout, 0, contentPaddingSide, 0, contentPaddingSide);
		
		TextView titleText = (TextView) contentLayout.findViewById(R.id.title_text);
		ViewBitmapUtils.setTextSizePx(titleText, titleTextSize);
		ViewBitmapUtils.setViewMargins(titleText, 0, textTopMargin, 0, 0);
		
		TextView versionText = (TextView) contentLayout.findViewById(R.id.text_version);
		ViewBitmapUtils.setTextSizePx(versionText, versionTextSize);
		ViewBitmapUtils.setViewMargins(versionText, 0, versionTopMargin, 0, versionBottomMargin);
		
		ImageView topIcon = (ImageView) contentLayout.findViewById(R.id.icon_top);
		// The top and bottom icons share one size and differ only in top margin: 26 versus 56
		// design pixels before scaling.
		ViewBitmapUtils.setViewSize(topIcon, iconWidth, iconHeight);
		ViewBitmapUtils.setViewMargins(topIcon, 0, iconTopMargin, 0, 0);
		
		ImageView bottomIcon = (ImageView) contentLayout.findViewById(R.id.icon_bottom);
		ViewBitmapUtils.setViewSize(bottomIcon, iconWidth, iconHeight);
		ViewBitmapUtils.setViewMargins(bottomIcon, 0, iconBottomMargin, 0, 0);
		
		LinearLayout weiboRow = (LinearLayout) contentLayout.findViewById(R.id.layout_weibo);
		// Only the weibo row goes through layoutRow, which also sizes its icon. The tencent,
		// weixin and qq entries below are single text views, so their text size and top margin are
		// set on the text itself.
		layoutRow(weiboRow, R.id.img_weibo, rowIconWidth, rowIconHeight, R.id.text_weibo);
		
		TextView tencentText = (TextView) contentLayout.findViewById(R.id.text_tencent);
		ViewBitmapUtils.setTextSizePx(tencentText, rowTextSize);
		ViewBitmapUtils.setViewMargins(tencentText, 0, itemTopMargin, 0, 0);
		
		TextView weixinText = (TextView) contentLayout.findViewById(R.id.text_weixin);
		ViewBitmapUtils.setTextSizePx(weixinText, rowTextSize);
		ViewBitmapUtils.setViewMargins(weixinText, 0, itemTopMargin, 0, 0);
		
		TextView qqText = (TextView) contentLayout.findViewById(R.id.text_qq);
		ViewBitmapUtils.setTextSizePx(qqText, rowTextSize);
		ViewBitmapUtils.setViewMargins(qqText, 0, itemTopMargin, 0, 0);
		
		// The share row is looked up from the whole activity, not from contentLayout.
		setupShareButtons();
	}

	@Override
	public void onClick(View v) {
		// Back, the right title area and right_btn all leave through onBackPressed. Each share
		// button first logs its event name (cweibo, ctencent, cweb) through EventLogger, then
		// opens the address held in its string resource. Any other id is ignored.
		switch (v.getId()) {
		// 返回
		case R.id.btn_back:
		case R.id.right_layout:
		case R.id.right_btn:
			onBackPressed();
			break;
		case R.id.btn_weibo:
			EventLogger.logEvent(AboutActivity.this,"cweibo");
			ActivityNavigator.openBrowser(AboutActivity.this, getString(R.string.official_weibo));
			break;
		case R.id.btn_tencent:
			EventLogger.logEvent(AboutActivity.this,"ctencent");
			ActivityNavigator.openBrowser(AboutActivity.this, getString(R.string.official_tencent));
			break;
		case R.id.btn_web:
			EventLogger.logEvent(AboutActivity.this,"cweb");
			ActivityNavigator.openBrowser(AboutActivity.this, getString(R.string.official_web));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews. Otherwise its findViewById lookups return null
		// and the first setOnClickListener throws.
		setContentView(R.layout.activity_about);

		initViews();
		initData();
	}
}
