/*
 * Progress screen: a star banner chosen from the overall percent, then one row per progress item
 * with a title, a percent label and a read-only 0–100 bar. onCreate runs initDependencies,
 * scaleDimensions, initViews and populateList in that order, because views are sized with the
 * scaled dimensions and rows read the App and player fetched first. Each row shows either a
 * playing-status icon or its cover icon, depending on whether its course is the one playing. Row
 * taps go to ProgressLessonClick, which has helpers here to look up, play or offer a course for
 * purchase.
 */
package com.dorlaren.main.activities;

import com.dorlaren.main.R;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.CourseProgressItem;
import com.dorlaren.net.json.object.Courses;

import java.util.ArrayList;
import java.util.List;

public class ProgressActivity extends AbstractActivity {
	App app;
	IPlayer player;
	ImageView cover;
	LinearLayout itemsContainer;

	/**
	 * Sizes in reference-layout pixels. scaleDimensions converts them to screen pixels in place,
	 * so it must run before any view is sized.
	 */
	int bgOffsetX = 4;
	int bgOffsetY = 4;
	int coverWidth = 640;
	int coverHeight = 175;
	int itemWidth = 593;
	int itemHeight = 103;
	int itemTopMargin = 20;
	int itemLeftMargin = 15;
	int itemBottomMargin = 8;
	int titleTextSize = 25;
	int percentTextSize = 18;
	int barWidth = 513;
	int barHeight = 23;
	int barMarginLeft = 13;
	int iconSize = 53;

	/**
	 * Holders of the rows made by the last populateList. The list stays null when no progress
	 * items were found; updatePlayingIcons then hits its catch and skips the loop.
	 */
	List<ProgressViewHolder> items;
	private PromptPanel titleBar;

	/**
	 * Called after each icon refresh and once from initViews.
	 */
	private void refreshTitle() {
		titleBar.toggleAnimation();
	}

	/**
	 * Looks the course up in the selected course first, then the in-memory course list, then the
	 * course file at App.topicsPath. Returns null when none of them has the id.
	 */
	Course findCourseById(int courseId) {

		if (app.currentCourse != null && app.currentCourse.id == courseId) {
			return app.currentCourse;
		}

		if (app.allCourses != null && app.allCourses.courses != null) {
			for (Course course : app.allCourses.courses) {
				if (course.id == courseId)
					return course;
			}
		}
		// Reads the course file from disk each time both in-memory lookups miss.
		Courses result = FileUtils.readCourses(App.topicsPath);
		if (result != null && result.courses != null) {
			for (Course course : result.courses) {
				if (course.id == courseId)
					return course;
			}
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_right:
			ActivityNavigator.open(this, PlayerActivity_New.class);
			break;
		case R.id.btn_right:
			ActivityNavigator.open(this, PlayerActivity_New.class);
		default:
			break;
		}
	}

	/**
	 * Hides both icons on every row, then shows the status icon on rows of the playing course and
	 * the cover icon on all other rows. Any exception ends the loop quietly; the title is
	 * refreshed in either case.
	 */
	public void updatePlayingIcons() {
		Logger.logInfo("ProgressActivity", "handlePlayBroadcast-->");

		try {
			for (ProgressViewHolder holder : items) {
				holder.cover.setVisibility(View.GONE);
				holder.status.setVisibility(View.GONE);

				// Example: player playing course 7 gives status on rows with courseId 7 and cover
				// elsewhere; with the player stopped, every row shows its cover.
				if (player.isPlaying()
						&& app.currentCourse != null
						&& app.currentCourse.id == holder.section.courseId) {
					holder.status.setVisibility(View.VISIBLE);
				} else {
					holder.cover.setVisibility(View.VISIBLE);
				}

			}
		} catch (Exception e) {
		}
		refreshTitle();
	}

	/**
	 * Sizes a row inflated from view_progress_item, fills it from holder.section and stores its
	 * views in the holder. holder.section must be set first.
	 */
	void bindItemView(ProgressViewHolder holder, LinearLayout grid) {

		ViewBitmapUtils.setViewSize(grid, itemWidth, itemHeight);

		ViewBitmapUtils.setViewMargins(grid, 0, itemTopMargin, 0, 0);
		ViewBitmapUtils.setViewPadding(grid, itemLeftMargin, 0, 0, 0);

		// Each row gets its own listener bound to its progress item.
		grid.setOnClickListener(new ProgressLessonClick(this, holder.section));
		RelativeLayout bar = (RelativeLayout) grid
				.findViewById(R.id.seekbar_container);

		ViewBitmapUtils.setViewSize(bar, barWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ViewBitmapUtils.setViewMargins(bar, 0, 0, itemBottomMargin, 0);

		holder.title = (TextView) grid.findViewById(R.id.text);
		// Items of type 1 get a fixed suffix after their title.
		if (1 == holder.section.type)
			holder.title.setText(holder.section.title + "(专题)");
		else
			holder.title.setText(holder.section.title);

		ViewBitmapUtils.setTextSizePx(holder.title, titleTextSize);
		holder.subtitle = (TextView) grid.findViewById(R.id.percent);
		holder.subtitle.setText(holder.section.percent + "%");
		ViewBitmapUtils.setTextSizePx(holder.subtitle, percentTextSize);
		// The bar is disabled so it can't be dragged. With a max of 100, percent maps straight
		// onto progress: 35 fills 35% of the bar.
		holder.seekBar = (SeekBar) grid.findViewById(R.id.progress);
		holder.seekBar.setEnabled(false);
		holder.seekBar.setMax(100);
		holder.seekBar.setProgress(holder.section.percent);

		ViewBitmapUtils.setViewSize(holder.seekBar, barWidth, barHeight);
		ViewBitmapUtils.setViewMargins(holder.seekBar, 0, barMarginLeft, 0, 0);

		// Any exception while finding or sizing the icons is swallowed; the row keeps its title
		// and bar.
		try {
			
			holder.cover = (ImageView) grid.findViewById(R.id.img);
			ViewBitmapUtils.setViewSize(holder.cover, iconSize, iconSize);
			holder.status = (ImageView) grid.findViewById(R.id.statusImage);
			ViewBitmapUtils.setViewSize(holder.status, iconSize, iconSize);
			
			
			holder.cover.setVisibility(View.GONE);
			holder.status.setVisibility(View.GONE);

			if (player.isPlaying()
					&& app.currentCourse != null
					&& app.currentCourse.id == holder.section.courseId) {
				holder.status.setVisibility(View.VISIBLE);
			} else {
				holder.cover.setVisibility(View.VISIBLE);
			}
			
			

		} catch (Exception e) {
		}
		
	}

	/**
	 * Makes the course the app's current course, then opens the player screen.
	 */
	void playCourse(Course course) {
		app.currentCourse = course;
		ActivityNavigator.open(this, PlayerActivity_New.class);
	}

	/**
	 * Looks only in app.purchasedCourses; returns null when that list is missing or lacks the id.
	 */
	Course findPurchasedCourse(int courseId) {
		if (app.purchasedCourses != null
				&& app.purchasedCourses.courses != null) {
			for (Course course : app.purchasedCourses.courses) {
				if (course.id == courseId)
					return course;
			}
		}
		return null;
	}

	/**
	 * Picks the banner from the overall percent: 0 gives star0, 1–20 star2, 21–50 star3, 51–80
	 * star4, above 80 star5. For example, 50 gives star3 and 51 gives star4. Missing progress info
	 * or items also gives star0.
	 */
	public void populateList() {

		// Clearing first keeps repeated calls from stacking rows.
		itemsContainer.removeAllViews();

		int bgResId;
		if (app.progressInfo != null && app.progressInfo.items != null) {
			if (app.progressInfo.percent == 0)
				bgResId = R.drawable.star0;
			else if (app.progressInfo.percent > 80)
				bgResId = R.drawable.star5;
			else if (app.progressInfo.percent > 50)
				bgResId = R.drawable.star4;
			else if (app.progressInfo.percent > 20)
				bgResId = R.drawable.star3;
			else
				bgResId = R.drawable.star2;

			// A fresh list replaces the old holders, so updatePlayingIcons sees only the current
			// rows.
			items = new ArrayList<ProgressViewHolder>();

			for (CourseProgressItem item : app.progressInfo.items) {
				ProgressViewHolder holder = new ProgressViewHolder(this);
				holder.section = item;
				items.add(holder);

				LinearLayout grid = (LinearLayout) getLayoutInflater().inflate(
						R.layout.view_progress_item, null);
				itemsContainer.addView(grid);
				bindItemView(holder, grid);
			}
		} else {
			bgResId = R.drawable.star0;
		}

		Drawable drawable = getResources().getDrawable(bgResId);
		ViewBitmapUtils.setViewSize(cover, coverWidth, coverHeight);
		cover.setBackgroundDrawable(drawable);
	}

	/**
	 * Only bought 1 plays the course. Any other value shows the buy prompt instead.
	 */
	void playOrBuy(Course course) {
		if (1 != course.bought) {
			showBuyDialog(course);
		} else {
			app.currentCourse = course;
			ActivityNavigator.open(this, PlayerActivity_New.class);
		}
	}

	/**
	 * Single-button notice; its button is handled by a ProgressDialogClick that holds the course.
	 */
	void showBuyDialog(Course course) {
		DialogUtil.showAlert(this, "天才宝宝音乐",
				"本专题音乐您还没有购买，快去课程页面购买吧。", "知道了", null,
				new ProgressDialogClick(this, course), null);
	}

	/**
	 * Fetches the App singleton and its player, which populateList and the icon logic read.
	 */
	protected void initDependencies() {
		app = App.getInstance();
		player = App.getInstance().getPlayer();
	}

	void scaleDimensions() {
		bgOffsetX = ViewBitmapUtils.scaleWidth(bgOffsetX);
		bgOffsetY = ViewBitmapUtils.scaleWidth(bgOffsetY);
		coverWidth = ViewBitmapUtils.scaleWidth(coverWidth);
		coverHeight = ViewBitmapUtils.scaleWidth(coverHeight);
		itemWidth = ViewBitmapUtils.scaleWidth(itemWidth);
		itemHeight = ViewBitmapUtils.scaleWidth(itemHeight);
		// Only the top margin scales with screen height; every other value, heights included,
		// scales with width.
		itemTopMargin = ViewBitmapUtils.scaleHeight(itemTopMargin);
		itemLeftMargin = ViewBitmapUtils.scaleWidth(itemLeftMargin);
		itemBottomMargin = ViewBitmapUtils.scaleWidth(itemBottomMargin);
		titleTextSize = ViewBitmapUtils.scaleWidth(titleTextSize);
		percentTextSize = ViewBitmapUtils.scaleWidth(percentTextSize);
		barWidth = ViewBitmapUtils.scaleWidth(barWidth);
		barHeight = ViewBitmapUtils.scaleWidth(barHeight);
		barMarginLeft = ViewBitmapUtils.scaleWidth(barMarginLeft);
		iconSize = ViewBitmapUtils.scaleWidth(iconSize);
	}

	/**
	 * Sets up the title bar, the tiled background and the banner size, and finds the container
	 * that populateList fills. Both side layouts send their clicks to onClick.
	 */
	protected void initViews() {
		Resources res = getResources();

		titleBar = new PromptPanel(this, "进度", 0, R.anim.layout_title_img_anim, true);
		
		findViewById(R.id.layout_left).setOnClickListener(this);
		findViewById(R.id.layout_right).setOnClickListener(this);
		refreshTitle();

		LinearLayout gradient = (LinearLayout) findViewById(R.id.layout_content);		

		// The tile is repeated with the scaled offsets and drawn through the inherited
		// bitmapCache.
		Drawable drawable = ViewBitmapUtils.getTiledDrawable(bitmapCache, res,
				R.drawable.bg_tile, bgOffsetX, bgOffsetY);
		gradient.setBackgroundDrawable(drawable);

		cover = (ImageView) findViewById(R.id.cover);
		ViewBitmapUtils.setViewSize(cover, coverWidth, coverHeight);
		itemsContainer = (LinearLayout) findViewById(R.id.container_grid);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_progress);
		Logger.logError("test", "创建进度界面");
		initDependencies();
		scaleDimensions();
		initViews();
		populateList();
	}
}
