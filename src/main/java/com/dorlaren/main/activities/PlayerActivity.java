/*
 * Drives the playback screen for the app's current course. On create it picks the chapter from the
 * saved per-course index, scales its design-size dimensions to the screen and builds the views.
 * Each resume registers a broadcast receiver for the player service, gives the current chapter to
 * the shared player, refreshes cover, tip, titles and total duration, and posts the progress task
 * on the handler; each pause undoes this unless the chapter list was opened. Cover paths come back
 * through MSG_SET_COVER and chapter tips are hidden through MSG_HIDE_TIP, while clicks and a left
 * fling map to player calls or other screens.
 */
package com.dorlaren.main.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.main.views.AdController;
import com.dorlaren.main.views.CourseLoadListener;
import com.dorlaren.main.views.CourseResult;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.main.wxapi.WXEntryActivity;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Music;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ImageLoader;
import com.dorlaren.download.BitmapUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.TimeUtils;
import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.StringUtils;
import com.dorlaren.download.ToastUtils;

/**
 * 播放界面
 */
public class PlayerActivity extends AbstractActivity implements GestureDetector.OnGestureListener,
		CourseLoadListener {

	/**
	 * 应用实例
	 */
	App app;

	/**
	 * 播放器
	 */
	IPlayer player;

	/**
	 * 封面布局
	 */
	FrameLayout coverLayout;

	/**
	 * 第一次使用界面的提示
	 */
	FrameLayout firstPlayerHint;

	/**
	 * 标题栏
	 */
	PromptPanel titleBar;

	/**
	 * 标题文字
	 */
	TextView titleText;

	/**
	 * 副标题文字
	 */
	TextView subtitleText;

	/**
	 * 暂停按钮
	 */
	Button pauseButton;

	/**
	 * 停止按钮
	 */
	Button stopButton;

	/**
	 * 已播放时长
	 */
	TextView elapsedText;

	/**
	 * 全部时长
	 */
	TextView durationText;

	/**
	 * 进度条
	 */
	SeekBar progressBar;

	/**
	 * 播放界面的提示信息
	 */
	TextView tipText;

	/**
	 * 广告
	 */
	AdController adController;

	/**
	 * 上一次加载的单元
	 */
	Chapter lastChapter;

	/**
	 * 手势识别器，用于处理滑动手势
	 */
	GestureDetector gestureDetector;

	/**
	 * 音乐播放广播接收器
	 */
	MusicStateReceiver musicReceiver;

	/**
	 * 更新进度条的任务
	 */
	ProgressRunnable progressRunnable;

	/**
	 * 跳转时决定是否释放广播接收器<br>
	 * 打开课程单元列表时会保留广播接收器
	 */
	boolean keepReceiver = true;

	/**
	 * Request code for ChapterActivity; onActivityResult matches it to reload the course after a
	 * chapter is chosen.
	 */
	final int chapterRequestCode = 4000;

	// Dimens Start

	/**
	 * Cover Start
	 */
	int coverWidth = 640;
	/**
	 * Width, height, margin and text-size fields hold design-size values until scaleDimensions
	 * overwrites them in place with screen pixels, so that method must run exactly once and before
	 * initViews; a second run would scale them again.
	 */
	int coverHeight = 126;

	int titleTextSize = 22;
	int titleTopMargin = 25;

	int subtitleTextSize = 19;
	int subtitleTopMargin = 55;

	int listTopMargin = 88;

	int timeTextSize = 22;
	int timeLeftMargin = 12;

	int seekBarWidth = 460;
	int seekBarMargin = 7;

	int thumbWidth = 40;
	int thumbHeight = 25;

	int tipTextSize = 22;
	int tipVerticalPadding = 34;
	int tipHorizontalPadding = 24;
	int tipMargin = 22;

	int playButtonWidth = 150;
	int playButtonHeight = 125;

	/**
	 * Content
	 */
	int controlBarWidth = 640;
	int controlBarHeight = 125;

	int prevButtonWidth = 150;
	int prevButtonHeight = 125;

	int pauseButtonWidth = 150;
	int pauseButtonHeight = 125;

	int stopButtonWidth = 150;
	int stopButtonHeight = 125;

	int nextButtonWidth = 150;
	int nextButtonHeight = 125;

	/**
	 * First Hint
	 */
	int hintWidth = 250;
	int hintHeight = 322;

	int hintBottomMargin = 129;
	int hintRightMargin = 7;

	// Dimens End

	// Messages Start
	final int MSG_SET_COVER = 1000;
	/**
	 * MSG_SET_COVER carries a cover path in obj, while MSG_HIDE_TIP has no payload and is sent
	 * 30000 ms (30 seconds) after a tip is shown.
	 */
	final int MSG_HIDE_TIP = 1001;

	// Messages End

	final int flingThreshold = 100;

	@Override
	protected void handleMessage(Message msg) {
		// Runs on the base handler; an MSG_SET_COVER whose obj is not a String is ignored.
		switch (msg.what) {
		case MSG_SET_COVER:
			if (msg.obj instanceof String) {
				// Decodes the file at screen size through bitmapCache, so onDestroy's
				// releaseBitmaps also covers this bitmap.
				Bitmap cover = ViewBitmapUtils.getCachedFileBitmap(bitmapCache, (String) msg.obj, ViewBitmapUtils.screenWidth,
						ViewBitmapUtils.screenHeight);
				coverLayout.setBackgroundDrawable(new BitmapDrawable(cover));
			}
			break;
		case MSG_HIDE_TIP:
			tipText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCourseLoaded(CourseResult result) {
		// Order matters: loadCourse sets app.currentChapter from the new course before updateCover
		// hands that chapter to the player and updateDuration sums its tracks.
		adController.hide();
		app.currentCourse = result.course;
		loadCourse();
		updateCover();
		updateDuration();
	}

	void hideFirstHint() {
		// The stored flag makes initViews hide the hint on every later launch.
		ChannelUtils.setFlag("first_player", true);
		firstPlayerHint.setVisibility(View.GONE);
	}

	void shareWeChat() {
		ActivityNavigator.open(this, WXEntryActivity.class);
	}

	void openChapter() {
		// The result returns to onActivityResult under chapterRequestCode.
		ActivityNavigator.startActivityForResult(this, ChapterActivity.class, chapterRequestCode);
	}

	void openChapterList() {
		// With the flag false, the next onPause keeps the receiver and progress updates running;
		// the following onResume then skips registering again and sets the flag back to true.
		keepReceiver = false;
		ActivityNavigator.open(this, ChaptersActivity.class);
	}

	/**
	 * 停止播放
	 */
	void stopPlayback() {
		// With no player, nothing happens at all; a failing stop is swallowed, and the ad still
		// shows.
		if (player != null) {
			try {
				player.stop();
			} catch (Exception e) {
				// IGNORE
			}

			// The ad is shown over the cover only for multi-chapter courses without a
			// subscription, and only if it is not already showing.
			if (!app.isSingleChapter() && !app.isSubscribed()) {
				if (!adController.isShowing()) {
					adController.show(coverLayout);
				}
			}
		}
	}

	/**
	 * 播放/暂停切换
	 */
	void togglePlay() {
		if (player != null) {
			try {
				// Errors from the player are swallowed, so a failed call leaves the button with no
				// effect; the same holds for next and previous.
				if (player.isPlaying()) player.pause(); else player.resume();
			} catch (Exception e) {
				// IGNORE
			}
		}
	}

	/**
	 * 播放下一首
	 */
	void playNext() {
		if (player != null) {
			try {
				player.next();
			} catch (Exception e) {
				// IGNORE
			}
		}
	}

	/**
	 * 播放上一首
	 */
	void playPrevious() {
		if (player != null) {
			try {
				player.previous();
			} catch (Exception e) {
				// IGNORE
			}
		}
	}

	/**
	 * 启动进度条更新
	 */
	void startProgressUpdates() {
		updateDuration();
		// Removing before posting leaves a single pending copy of the progress task instead of
		// adding another each call.
		handler.removeCallbacks(progressRunnable);
		handler.post(progressRunnable);
	}

	/**
	 * 根据上次播放记录加载上次播放单元
	 */
	void loadLastChapter() {
		// Saves the course to App.currentCoursePath asynchronously before the chapter is chosen.
		FileUtils.saveCourseAsync(App.currentCoursePath, app.currentCourse);

		// The index is keyed by course id, e.g. course id 7 reads "last_chapter_by_course_7"; an
		// index past the end, such as 5 for a course now holding 3 chapters, falls back to 0.
		int lastPosition = ChannelUtils.getInt("last_chapter_by_course_" + app.currentCourse.id);

		if (lastPosition >= app.currentCourse.chapters.size()) {
			lastPosition = 0;
		}

		app.currentChapter = app.currentCourse.chapters.get(lastPosition);
	}

	/**
	 * 根据缓存的课程设置封面和标题
	 */
	void updateCover() {
		Resources r = getResources();
		// The player is fetched from App on each call, so a null player skips the whole refresh.
		player = App.getInstance().getPlayer();

		if (player != null) {
			if (app.currentChapter != null) {
				String chapterTitle = app.currentChapter.name;
				// Single-chapter courses show the course name; others show the chapter name.
				String title = app.isSingleChapter() ? app.currentCourse.name : chapterTitle;

				titleBar.setMessage(title);

				try {
					player.setChapter(app.currentChapter);

					// Tip handling runs only when the chapter id changes, so resuming on the same
					// chapter does not show its tip again.
					if (lastChapter == null || lastChapter.id != app.currentChapter.id) {
						lastChapter = app.currentChapter;

						// Clearing a pending hide first stops an earlier chapter's timer from
						// hiding the new tip early.
						handler.removeMessages(MSG_HIDE_TIP);
						if (StringUtils.isEmpty(app.currentChapter.tip)) {
							tipText.setVisibility(View.GONE);
						} else {
							tipText.setVisibility(View.VISIBLE);
							tipText.setText(app.currentChapter.tip);

							handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_TIP), 30000);
						}
					}

					String cover = null;

					String coverUrl = app.currentChapter.imageUrl;
					// The cover URL is resolved for the screen size; an empty path or an empty
					// load result falls back to the bundled asset cover.
					String coverPath = BitmapUtils.resolveDynamicImageUrl(coverUrl, ViewBitmapUtils.screenWidth,
							ViewBitmapUtils.screenHeight);
					if (!StringUtils.isEmpty(coverPath)) {
						cover = ImageLoader.loadImage(coverPath, new CoverLoadCallback(this));
					}

					if (StringUtils.isEmpty(cover)) {
						Drawable bd = ViewBitmapUtils.getAssetDrawable(bitmapCache, r, "activity_player_img_cover.jpg",
								ViewBitmapUtils.screenWidth, ViewBitmapUtils.screenHeight);
						coverLayout.setBackgroundDrawable(bd);
					} else {
						// A non-empty result is posted rather than applied here, so the decode and
						// background change happen in handleMessage.
						handler.sendMessage(handler.obtainMessage(MSG_SET_COVER, cover));
					}
				} catch (Exception e) {
					// IGNORE
				}
			}
		}
	}

	/**
	 * 设置全部的播放时长
	 */
	void updateDuration() {
		if (player != null) {
			try {
				// Track durations are in seconds (updateProgress compares them with getPosition()
				// / 1000); e.g. tracks of 180 and 240 give a bar maximum of 420 and a formatted
				// total of that length.
				int totalDuration = 0;

				for (Music m : app.currentChapter.musics) {
					totalDuration += m.duration;
				}

				progressBar.setMax(totalDuration);
				durationText.setText(TimeUtils.formatDuration(totalDuration));

				// Any exception, e.g. from a null track list, skips the remaining steps, including
				// the title and artist text.
				Music currentMusic = player.getCurrentMusic();

				titleText.setText(currentMusic.name);
				subtitleText.setText(currentMusic.artist);
			} catch (Exception e) {
				// IGNORE
			}
		}
	}

	/**
	 * 更新播放进度条
	 */
	void updateProgress() {
		if (player != null) {
			if (app.currentChapter != null && app.currentChapter.musics != null) {
				try {
					// Elapsed time is the current track's position plus the full length of every
					// earlier track: tracks [180, 240, 200], index 1 and position 65000 ms give 65
					// + 180 = 245 seconds.
					int currentPosition = player.getCurrentIndex();
					int currentProgressSeconds = player.getPosition() / 1000;

					// A position past the current track's length, e.g. 250 in a 240-second track,
					// is treated as 0 before earlier tracks are added.
					if (currentProgressSeconds > app.currentChapter.musics.get(currentPosition).duration) {
						currentProgressSeconds = 0;
					}

					for (int i = 0; i < currentPosition; i++) {
						Music music = app.currentChapter.musics.get(i);
						currentProgressSeconds += music.duration;
					}

					progressBar.setProgress(currentProgressSeconds);
					elapsedText.setText(TimeUtils.formatDuration(currentProgressSeconds));
				} catch (Exception e) {
					// IGNORE
				}
			}
		}
	}

	protected void loadCourse() {
		// Also sets the app field, so it must run before anything reads app; with no course or no
		// chapter list, app.currentChapter keeps whatever it already held.
		app = App.getInstance();

		if (app.currentCourse != null) {
			if (app.currentCourse.chapters != null) {
				loadLastChapter();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK reloads; the new chapter is shown by the refresh in onResume, which
		// Android calls after onActivityResult.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case chapterRequestCode:
				loadCourse();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Share, chapter-list, previous and next clicks log an event before acting; pause and stop
		// do not.
		switch (v.getId()) {
		case R.id.left_icon:
			finish();
			break;
		case R.id.right_icon:
			EventLogger.logEvent(this, "cshare");
			shareWeChat();
			break;
		case R.id.activity_player_layout_first:
			hideFirstHint();
			break;
		case R.id.activity_player_btn_chapterlist:
			EventLogger.logEvent(this, "showpage");
			openChapterList();
			break;
		case R.id.activity_player_btn_prev:
			EventLogger.logEvent(this, "clast");
			playPrevious();
			break;
		case R.id.activity_player_btn_pause:
			togglePlay();
			break;
		case R.id.activity_player_btn_stop:
			stopPlayback();
			break;
		case R.id.activity_player_btn_next:
			EventLogger.logEvent(this, "cnext");
			playNext();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);

		loadCourse();

		// Without a chapter the screen closes with a toast, and no views are built, so fields such
		// as adController stay null.
		if (app.currentChapter == null) {
			finish();

			ToastUtils.show("课程数据异常");
		} else {
			// Dimensions are scaled first because initViews reads the scaled fields.
			scaleDimensions();

			initViews();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Destroyed while the chapter list is open: the last pause kept the receiver and the
		// progress updates, so they end here.
		if (!keepReceiver) {
			unregisterReceiver(musicReceiver);
			handler.removeCallbacks(progressRunnable);
		}

		// Frees the bitmaps loaded through bitmapCache for covers, thumb, control bar and hint.
		ViewBitmapUtils.releaseBitmaps(bitmapCache);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Only horizontal travel counts: starting at x 400 and ending at 250 moves 150 left, which
		// is past the 100-pixel threshold and opens ChapterActivity; a rightward move past it is
		// consumed with no action, and anything shorter returns false.
		if (e1 != null && e2 != null) {
			if (e1.getX() - e2.getX() > flingThreshold) {
				// 手势向左
				openChapter();
			} else if (e2.getX() - e1.getX() > flingThreshold) {
				// 手势向右
			} else {
				return false;
			}
		}

		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Skipped when the chapter list was opened, so playback updates keep arriving while that
		// screen is in front.
		if (keepReceiver) {
			Logger.logInfo("test", "PlayerActivity->释放播放广播");

			unregisterReceiver(musicReceiver);

			handler.removeCallbacks(progressRunnable);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new detector is made on each resume; onTouchEvent falls back to the default handling
		// until one exists.
		gestureDetector = new GestureDetector(this, this);

		if (keepReceiver) {
			Logger.logInfo("test", "PlayerActivity->注册播放广播");

			if (progressRunnable == null) {
				progressRunnable = new ProgressRunnable(this);
			}

			// Lazily created and then reused, so the instance unregistered in onPause or onDestroy
			// is the same one registered here.
			if (musicReceiver == null) {
				musicReceiver = new MusicStateReceiver(this);
			}

			registerReceiver(musicReceiver, new IntentFilter("com.dorlaren.main.player.PlayerService"));
		}

		// Reset after the check so that only the pause right after openChapterList keeps the
		// receiver.
		keepReceiver = true;

		updateCover();
		updateDuration();
		// Starts progress updates at once, even when registration was skipped above.
		handler.post(progressRunnable);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector != null) {
			return gestureDetector.onTouchEvent(event);
		} else {
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Text sizes and upper vertical margins scale by height, while button, bar, thumb and hint
	 * sizes scale both sides by width, so those keep their design aspect ratio.
	 */
	void scaleDimensions() {
		coverWidth = ViewBitmapUtils.scaleWidth(coverWidth);
		coverHeight = ViewBitmapUtils.scaleHeight(coverHeight);

		titleTextSize = ViewBitmapUtils.scaleHeight(titleTextSize);
		titleTopMargin = ViewBitmapUtils.scaleHeight(titleTopMargin);

		subtitleTextSize = ViewBitmapUtils.scaleHeight(subtitleTextSize);
		subtitleTopMargin = ViewBitmapUtils.scaleHeight(subtitleTopMargin);

		listTopMargin = ViewBitmapUtils.scaleHeight(listTopMargin);

		timeTextSize = ViewBitmapUtils.scaleHeight(timeTextSize);
		timeLeftMargin = ViewBitmapUtils.scaleWidth(timeLeftMargin);

		seekBarWidth = ViewBitmapUtils.scaleWidth(seekBarWidth);
		seekBarMargin = ViewBitmapUtils.scaleWidth(seekBarMargin);

		thumbWidth = ViewBitmapUtils.scaleWidth(thumbWidth);
		thumbHeight = ViewBitmapUtils.scaleWidth(thumbHeight);

		tipTextSize = ViewBitmapUtils.scaleHeight(tipTextSize);
		tipVerticalPadding = ViewBitmapUtils.scaleWidth(tipVerticalPadding);
		tipHorizontalPadding = ViewBitmapUtils.scaleWidth(tipHorizontalPadding);
		tipMargin = ViewBitmapUtils.scaleWidth(tipMargin);

		playButtonWidth = ViewBitmapUtils.scaleWidth(playButtonWidth);
		playButtonHeight = ViewBitmapUtils.scaleWidth(playButtonHeight);

		controlBarWidth = ViewBitmapUtils.scaleWidth(controlBarWidth);
		controlBarHeight = ViewBitmapUtils.scaleWidth(controlBarHeight);

		prevButtonWidth = ViewBitmapUtils.scaleWidth(prevButtonWidth);
		prevButtonHeight = ViewBitmapUtils.scaleWidth(prevButtonHeight);

		pauseButtonWidth = ViewBitmapUtils.scaleWidth(pauseButtonWidth);
		pauseButtonHeight = ViewBitmapUtils.scaleWidth(pauseButtonHeight);

		stopButtonWidth = ViewBitmapUtils.scaleWidth(stopButtonWidth);
		stopButtonHeight = ViewBitmapUtils.scaleWidth(stopButtonHeight);

		nextButtonWidth = ViewBitmapUtils.scaleWidth(nextButtonWidth);
		nextButtonHeight = ViewBitmapUtils.scaleWidth(nextButtonHeight);

		hintWidth = ViewBitmapUtils.scaleWidth(hintWidth);
		hintHeight = ViewBitmapUtils.scaleWidth(hintHeight);

		hintRightMargin = ViewBitmapUtils.scaleWidth(hintRightMargin);
		hintBottomMargin = ViewBitmapUtils.scaleWidth(hintBottomMargin);
	}

	/**
	 * Needs the scaled fields from scaleDimensions and a non-null app.currentChapter, which
	 * onCreate checks first.
	 */
	protected void initViews() {
		Resources r = getResources();

		coverLayout = (FrameLayout) findViewById(R.id.activity_player_layout_cover);

		titleBar = new PromptPanel(this, app.currentChapter.name, R.drawable.titlebar_btn_back,
				R.drawable.ic_action_share);

		FrameLayout bottomLayout = (FrameLayout) findViewById(R.id.activity_player_layout_bottom);
		ViewBitmapUtils.setViewSize((ImageView) bottomLayout.findViewById(R.id.activity_player_img_cover), coverWidth,
				coverHeight);

		titleText = (TextView) bottomLayout.findViewById(R.id.activity_player_txt_title);
		ViewBitmapUtils.setTextSizePx(titleText, titleTextSize);
		ViewBitmapUtils.setViewMargins(titleText, 0, titleTopMargin, 0, 0);

		subtitleText = (TextView) bottomLayout.findViewById(R.id.activity_player_txt_subtitle);
		ViewBitmapUtils.setTextSizePx(subtitleText, subtitleTextSize);
		ViewBitmapUtils.setViewMargins(subtitleText, 0, subtitleTopMargin, 0, 0);

		Button play = (Button) bottomLayout.findViewById(R.id.activity_player_btn_chapterlist);

		// The chapter-list button is hidden for single-chapter courses, so openChapterList is only
		// reachable for multi-chapter ones.
		if (app.isSingleChapter()) {
			play.setVisibility(View.GONE);
		} else {
			play.setVisibility(View.VISIBLE);
			ViewBitmapUtils.setViewSize(play, playButtonWidth, playButtonHeight);
		}

		tipText = (TextView) bottomLayout.findViewById(R.id.activity_player_txt_tip);
		ViewBitmapUtils.setTextSizePx(tipText, tipTextSize);
		ViewBitmapUtils.setViewPadding(tipText, tipHorizontalPadding, tipVerticalPadding, tipHorizontalPadding,
				tipVerticalPadding);
		ViewBitmapUtils.setViewMargins(tipText, tipMargin, 0, tipMargin, 0);

		LinearLayout timeLayout = (LinearLayout) bottomLayout.findViewById(R.id.activity_player_layout_time);
		ViewBitmapUtils.setViewMargins(timeLayout, 0, listTopMargin, 0, 0);

		elapsedText = (TextView) timeLayout.findViewById(R.id.activity_player_txt_elapsed);
		ViewBitmapUtils.setTextSizePx(elapsedText, timeTextSize);
		ViewBitmapUtils.setViewMargins(elapsedText, 0, 0, timeLeftMargin, 0);

		durationText = (TextView) timeLayout.findViewById(R.id.activity_player_txt_duration);
		ViewBitmapUtils.setTextSizePx(durationText, timeTextSize);
		ViewBitmapUtils.setViewMargins(durationText, timeLeftMargin, 0, 0, 0);

		progressBar = (SeekBar) timeLayout.findViewById(R.id.activity_player_progressbar);
		ViewBitmapUtils.setViewSize(progressBar, seekBarWidth, LayoutParams.WRAP_CONTENT);
		ViewBitmapUtils.setViewPadding(progressBar, seekBarMargin, 0, seekBarMargin, 0);
		// Disabled so the bar only shows progress and cannot be dragged to seek.
		progressBar.setEnabled(false);

		Drawable progressDrawable = ViewBitmapUtils.getScaledDrawable(bitmapCache, r,
				R.drawable.activity_player_progressbar_thumb, thumbWidth, thumbHeight);
		progressBar.setThumb(progressDrawable);

		LinearLayout controlLayout = (LinearLayout) findViewById(R.id.activity_player_layout_bottom2);

		Drawable controlBackground = ViewBitmapUtils.getCachedDrawable(bitmapCache, r, R.drawable.activity_player_background_control,
				controlBarWidth, controlBarHeight);
		controlLayout.setBackgroundDrawable(controlBackground);

		Button prev = (Button) controlLayout.findViewById(R.id.activity_player_btn_prev);
		ViewBitmapUtils.setViewSize(prev, prevButtonWidth, prevButtonHeight);

		pauseButton = (Button) controlLayout.findViewById(R.id.activity_player_btn_pause);
		ViewBitmapUtils.setViewSize(pauseButton, pauseButtonWidth, pauseButtonHeight);

		stopButton = (Button) controlLayout.findViewById(R.id.activity_player_btn_stop);
		ViewBitmapUtils.setViewSize(stopButton, stopButtonWidth, stopButtonHeight);

		Button next = (Button) controlLayout.findViewById(R.id.activity_player_btn_next);
		ViewBitmapUtils.setViewSize(next, nextButtonWidth, nextButtonHeight);

		firstPlayerHint = (FrameLayout) findViewById(R.id.activity_player_layout_first);
		// The hint stays visible until hideFirstHint stores the flag.
		if (ChannelUtils.getFlag("first_player")) {
			firstPlayerHint.setVisibility(View.GONE);
		} else {
			firstPlayerHint.setVisibility(View.VISIBLE);
			ImageView iv = (ImageView) firstPlayerHint.findViewById(R.id.activity_player_img_first);
			iv.setBackgroundDrawable(ViewBitmapUtils.getCachedDrawable(bitmapCache, r,
					R.drawable.activity_player_first_img, hintWidth, hintHeight));
			ViewBitmapUtils.setViewSize(iv, hintWidth, hintHeight);
			ViewBitmapUtils.setViewMargins(iv, 0, 0, hintRightMargin, hintBottomMargin);
		}

		// Created last; stopPlayback and onCourseLoaded both call it, so they depend on initViews
		// having run.
		adController = new AdController(this, this);
	}
}
