/*
 * Shows a now-playing card with cover, title, artist and play/pause buttons. onCreate scales the
 * design-pixel sizes, styles the views, then calls initPlayer, and onShow calls initPlayer again.
 * When no chapter is current, initPlayer restores the last saved course and its stored chapter
 * index into the player and pauses it. Otherwise refreshPlayerUi shows the current music and
 * toggles the buttons, then posts refreshTask after two seconds. The play button starts the first
 * course when none is current, and otherwise resumes.
 */
package com.dorlaren.main.activities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Music;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.download.ChannelUtils;

public class HomeActivity extends AbstractActivity {
	
	ImageView coverView;
	TextView titleView;
	TextView artistView;
	Button playButton;
	Button pauseButton;
	
	App app;
	IPlayer player;
	Course currentCourse;
	
	Runnable refreshTask;
	
	final int MSG_COVER = 1000;
	
	//dimensions
	int coverWidth = 640;
	int coverHeight = 193;
	int bannerWidth = 640;
	int bannerHeight = 316;
	int titleTextSize = 22;
	int titleMarginTop = 38;
	int artistTextSize = 18;
	int artistMarginTop = 68;
	int buttonWidth = 183;
	int buttonHeight = 182;
	int buttonMarginTop = 98;
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_COVER:
			int width = coverView.getWidth();
			int height = coverView.getHeight();
			if (msg.obj instanceof String) {
				Bitmap cover = ViewBitmapUtils.getCachedFileBitmap(bitmapCache, (String)msg.obj, width, height);
				coverView.setImageBitmap(cover);
			}
			break;
		}
	}
	
	/**
	 * Fetches the player again on each show, so a player created after onCreate is picked up.
	 */
	public void onShow() {
		initPlayer();
	}
	
	/**
	 * In the restore branch it returns without calling refreshPlayerUi, so the labels and buttons
	 * are not updated and refreshTask is not posted. If reading or restoring throws, the exception
	 * is swallowed and control falls through to refreshPlayerUi.
	 */
	void initPlayer() {
		player = app.getPlayer();
		if (null == player) return;
		
		try {
			if (null == app.currentChapter) {
				//check last played
				app.currentCourse = FileUtils.readCourse(App.currentCoursePath);
				if (null != app.currentCourse && null != app.currentCourse.chapters && restoreLastChapter()) {
					player.pause();
				}
				return;
			}
		} catch (Exception e) {
			//ignore
		}
		refreshPlayerUi();
	}
	
	/**
	 * Each call posts refreshTask once after 2000 ms. An exception thrown earlier in the block
	 * skips that post.
	 */
	void refreshPlayerUi() {
		try {
			Music music = player.getCurrentMusic();
			if (null != music) {
				titleView.setText(music.name);
				artistView.setText(music.artist);
			}
			if (player.isPlaying()) {
				playButton.setVisibility(View.GONE);
				pauseButton.setVisibility(View.VISIBLE);
			} else {
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
			}
			
			handler.postDelayed(refreshTask, 2000);
		} catch (Exception e) {
			//ignore
		}
	}
	
	void pausePlayback() {
		if (null == player) return;
		try {
			player.pause();
		} catch (Exception e) {
			//
		}
	}
	
	/**
	 * Reads the stored chapter index from the key last_chapter_by_course_ plus the course id.
	 * Example: a course with 5 chapters and a stored 7 falls back to chapter 0. A null course or
	 * chapter list, or a negative index, throws inside the try, and the method returns false
	 * without touching the player.
	 */
	boolean restoreLastChapter() {
		try {
			//retrieve last position
			int lastChapterIndex = ChannelUtils.getInt("last_chapter_by_course_" + app.currentCourse.id);
			
			//check validity
			if (lastChapterIndex >= app.currentCourse.chapters.size()) {
				lastChapterIndex = 0;
			}
			//to play
			app.currentChapter = (Chapter)app.currentCourse.chapters.get(lastChapterIndex);
			player.setChapter(app.currentChapter);
			return true;
		} catch (Exception e) {
			//ignore
		}
		return false;
	}
	
	/**
	 * With no current course, it picks the first course, restores its chapter, and saves the
	 * course to App.currentCoursePath so initPlayer can read it back later; this branch does not
	 * call resume. If app.allCourses or its list is null, control goes to the resume branch.
	 */
	void startPlayback() {
		if (null == player) return;
		
		if (null == app.currentCourse && app.allCourses != null && app.allCourses.courses != null) { //course is null, start from first
			app.currentCourse = (Course)app.allCourses.courses.get(0);
			if (restoreLastChapter()) { //set the current playing
				FileUtils.saveCourseAsync(App.currentCoursePath, app.currentCourse);
			}
		} else { //just start current playing
			try {
				player.resume();
			} catch (Exception e) {
				//
			}
		}
	}

	/**
	 * refreshTask is created here, before initPlayer can post it.
	 */
	protected void initFields() {
		app = App.getInstance();
		refreshTask = new PlayerRefreshTask(this);
	}
	
	/**
	 * All sizes, heights included, are scaled with scaleWidth, and each field is overwritten, so
	 * this runs once before setupViews.
	 */
	void readDimensions() {
		coverWidth = ViewBitmapUtils.scaleWidth(coverWidth);
		coverHeight = ViewBitmapUtils.scaleWidth(coverHeight);
		bannerWidth = ViewBitmapUtils.scaleWidth(bannerWidth);
		bannerHeight = ViewBitmapUtils.scaleWidth(bannerHeight);
		titleTextSize = ViewBitmapUtils.scaleWidth(titleTextSize);
		titleMarginTop = ViewBitmapUtils.scaleWidth(titleMarginTop);
		artistTextSize = ViewBitmapUtils.scaleWidth(artistTextSize);
		artistMarginTop = ViewBitmapUtils.scaleWidth(artistMarginTop);
		buttonWidth = ViewBitmapUtils.scaleWidth(buttonWidth);
		buttonHeight = ViewBitmapUtils.scaleWidth(buttonHeight);
		buttonMarginTop = ViewBitmapUtils.scaleWidth(buttonMarginTop);
	}

	protected void setupViews() {
		Resources res = getResources();
		
		//cover
		coverView = (ImageView)findViewById(R.id.itemImage);
		Drawable bkg = ViewBitmapUtils.getAssetDrawable(this.bitmapCache, getResources(), "activity_home_img_cover.png", coverWidth, coverHeight);
		coverView.setBackgroundDrawable(bkg);
		
		ImageView containerBorder = (ImageView)findViewById(R.id.containerBorder);
		bkg = ViewBitmapUtils.getCachedDrawable(this.bitmapCache, res, R.drawable.fmbg_audio_cover, coverWidth, coverHeight);
		containerBorder.setBackgroundDrawable(bkg);
		
		//title
		titleView = (TextView)findViewById(R.id.itemTitle);
		ViewBitmapUtils.setTextSizePx(titleView, titleTextSize);
		ViewBitmapUtils.setViewMargins(titleView, 0, titleMarginTop, 0, 0);
		
		//artist name
		artistView = (TextView)findViewById(R.id.artistName);
		ViewBitmapUtils.setTextSizePx(artistView, artistTextSize);
		ViewBitmapUtils.setViewMargins(artistView, 0, artistMarginTop, 0, 0);
		
		//button
		playButton = (Button)findViewById(R.id.buttonPlay);
		bkg = ViewBitmapUtils.getScaledDrawable(this.bitmapCache, res, R.drawable.fmbg_btn_bplay, buttonWidth, buttonHeight);
		playButton.setBackgroundDrawable(bkg);
		ViewBitmapUtils.setViewSize(playButton, buttonWidth, buttonHeight);
		ViewBitmapUtils.setViewMargins(playButton, 0, buttonMarginTop, 0, 0);
		
		//button
		pauseButton = (Button)findViewById(R.id.buttonPause);
		bkg = ViewBitmapUtils.getScaledDrawable(this.bitmapCache, res, R.drawable.fmbg_btn_bpause, buttonWidth, buttonHeight);
		pauseButton.setBackgroundDrawable(bkg);
		ViewBitmapUtils.setViewSize(pauseButton, buttonWidth, buttonHeight);
		ViewBitmapUtils.setViewMargins(pauseButton, 0, buttonMarginTop, 0, 0);
		
		ImageView coverFrame = (ImageView)findViewById(R.id.featureFrame);
		bkg = ViewBitmapUtils.getScaledDrawable(this.bitmapCache, res, R.drawable.fmbg_mask_top, coverWidth, coverHeight);
		coverFrame.setBackgroundDrawable(bkg);
		ViewBitmapUtils.setViewSize(coverFrame, coverWidth, coverHeight);
		
		ImageView texture = (ImageView)findViewById(R.id.bgImage);
		bkg = ViewBitmapUtils.getScaledDrawable(this.bitmapCache, res, R.drawable.fmbg_img_bottomtexture, bannerWidth, bannerHeight);
		texture.setBackgroundDrawable(bkg);
		ViewBitmapUtils.setViewSize(texture, bannerWidth, bannerHeight);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		initFields();
        readDimensions();
        setupViews();
        initPlayer();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonPlay:
			startPlayback();
			break;
		case R.id.buttonPause:
			pausePlayback();
			break;
		}
	}

}
