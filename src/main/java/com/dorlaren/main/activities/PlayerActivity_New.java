/*
 * Runs the playback screen for the app's current course chapter. onCreate calls initData, which
 * picks the stored last chapter, then initDimensions and initViews, which scale the reference
 * sizes and apply them to the views. The screen drives the shared player obtained from App.
 * Updates reach it through a broadcast receiver and a progress runnable posted to the activity's
 * handler. The sleep timer keeps its choice in minutes under the "timing_pause" preference and its
 * Timer in App, so it outlives the activity. The volume bar mirrors the music stream, and the
 * hardware volume keys step it.
 */
package com.dorlaren.main.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.BitmapUtils;
import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.StringUtils;
import com.dorlaren.download.TimeUtils;
import com.dorlaren.download.PreferenceKey;
import com.dorlaren.download.ToastUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.main.views.RoundProgressBar;
import com.dorlaren.main.wxapi.WXEntryActivity;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Music;

import java.util.Timer;

/**
 * 播放界面
 */
public class PlayerActivity_New extends AbstractActivity {
  
  /**
   * Cleared only by openChapters. While it is false, onPause keeps the receiver and progress
   * callbacks alive, and the next onResume skips registering the receiver again before setting it
   * back to true.
   */
  boolean isActive = true;
  private SeekBar volumeSeekBar;
  AudioManager audioManager;
  private int maxVolume;
  int currentVolume;
  
  App app;
  IPlayer player;
  DisplayImageOptions displayOptions;
  
  FrameLayout coverLayout;
  ImageView coverImage;
  FrameLayout tipLayout;
  PromptPanel musicTitleView;
  RoundProgressBar progressBar;
  TextView titleText;
  TextView artistText;
  TextView chapterTipText;
  Button playButton;
  Button pauseButton;
  TextView timeText;
  Button timing0Button;
  Button timing11Button;
  Button timing21Button;
  Button timing31Button;
  LinearLayout timingLayout;
  /**
   * Chapter whose tip, cover and timer reset were last applied by refreshChapter, compared by id
   * so that repeated refreshes of the same chapter do not redo that work.
   */
  Chapter playingChapter;
  
  PlayerServiceReceiver playerReceiver;
  PlayerProgressUpdater progressUpdater;
  /**
   * Request code that onActivityResult checks to reload the data and chapter after a successful
   * result.
   */
  final int requestCodeChapters = 4000;
  
  /**
   * These sizes and the icon sizes below are in reference-layout pixels until initDimensions
   * replaces each one in place with its scaled value, so they must be scaled exactly once and
   * before any view uses them.
   */
  int coverWidth = 640;
  int coverHeight = 126;
  int titleMargin = 22;
  int subtitleMargin = 25;
  int artistTop = 19;
  int tipMargin = 55;
  int lyricsTop = 88;
  int timeTextSize = 20;
  int padding = 12;
  int seekWidth = 460;
  int smallPadding = 7;
  int thumbWidth = 20;
  int thumbHeight = 30;
  int tipTextSize = 22;
  int tipPadding = 34;
  int tipPaddingSide = 24;
  int tipOuterMargin = 22;
  int prevButtonWidth = 150;
  int prevButtonHeight = 125;
  int timingTop = 642;
  int progressWidth = 640;
  int nextButtonWidth = 125;
  int progressBarWidth = 100;
  int progressBarHeight = 100;
  int controlWidth = 112;
  int controlHeight = 112;
  int shareWidth = 112;
  int shareHeight = 112;
  int favWidth = 112;
  int favHeight = 112;
  int timingWidth = 250;
  int timingHeight = 322;
  int lyricsHeight = 129;
  int timingPadding = 7;
  int timingLayoutWidth = 640;
  int timingMargin = 241;
  int timingButtonWidth = 60;
  int timingButtonHeight = 60;
  int timingTextSize = 26;
  int timingTextTop = 22;
  int timingBtnWidth = 45;
  int timingBtnHeight = 44;
  int timingBtnPadding = 8;
  int lyricsWidth = 80;
  /**
   * Message that hides the chapter tip; refreshChapter posts it with a 30 second delay.
   */
  final int MSG_HIDE_TIP = 1001;
  int titleTextSize = 28;
  int artistTextSize = 20;
  
  final int thumbSize = 100;
  
  final String logTag = this.getClass().getName();
  
  private ImageView firstIcon;
  private ImageView secondIcon;
  private ImageView thirdIcon;
  private int iconFirstWidth=326;
  private int iconFirstHeight=262;
  private int iconSecondWidth=353;
  private int iconSecondHeight=335;
  private int iconThirdWidth=353;
  private int iconThirdHeight=335;
  

  
  protected void initData() {
    app = App.getInstance();
    // Shows the default player image while loading, for an empty URL and on failure, decodes as
    // RGB_565 and caches on disk but not in memory.
    displayOptions = new DisplayImageOptions.Builder()
      .showImageOnLoading(R.drawable.player_default_images)
      .showImageForEmptyUri(R.drawable.player_default_images)
      .showImageOnFail(R.drawable.player_default_images)
      .bitmapConfig(Bitmap.Config.RGB_565)
      .cacheOnDisk(true)
      .cacheInMemory(false)
      .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
      .build();
    // The last chapter is only looked up when a course with a chapter list exists; otherwise
    // app.currentChapter keeps its earlier value and onCreate closes the screen if that is null.
    if (null != app.currentCourse 
        && null != app.currentCourse.chapters) {
      loadLastChapter();
    }
    
  }
  
  protected void initViews() {
    coverLayout = (FrameLayout)this.findViewById(R.id.coverLayout);
    coverImage = (ImageView)this.findViewById(R.id.player_image_cover);
    // Reads app.currentChapter.name, which is only reached after onCreate has checked that the
    // chapter is not null.
    musicTitleView = new PromptPanel(this, app.currentChapter.name,
        R.drawable.tips_transparent_l_new, R.drawable.tips_transparent_r);

    findViewById(R.id.back).setOnClickListener(this);
    findViewById(R.id.share).setOnClickListener(this);
    
    FrameLayout titleLayout = (FrameLayout)this.findViewById(R.id.player_framelayout_title);

    ViewBitmapUtils.setViewSize((ImageView)titleLayout.findViewById(R.id.player_image_lyrics), coverWidth, coverHeight);
    titleText = (TextView)this.findViewById(R.id.music_title_text);
    ViewBitmapUtils.setTextSizePx(titleText, titleTextSize);
    artistText = (TextView)this.findViewById(R.id.music_artist_text);
    ViewBitmapUtils.setTextSizePx(artistText, artistTextSize);
    
    
    Button openChaptersButton = (Button)titleLayout.findViewById(R.id.player_btn_chapters);

    // A single-chapter course has no chapter list to open, so the button is removed from the
    // layout instead of being sized.
    if (app.isSingleChapter()) {
      openChaptersButton.setVisibility(View.GONE);
    } else {
      openChaptersButton.setVisibility(View.VISIBLE);
      ViewBitmapUtils.setViewSize(openChaptersButton, prevButtonWidth,prevButtonHeight);
      ViewBitmapUtils.setViewMargins(openChaptersButton, 0, timingTop, 0, 0);
    }
    
    chapterTipText = (TextView)this.findViewById(R.id.player_chapter_tip);
    ViewBitmapUtils.setTextSizePx(chapterTipText, tipTextSize);
    ViewBitmapUtils.setViewPadding(chapterTipText, tipPaddingSide, tipPadding, tipPaddingSide, tipPadding);
    ViewBitmapUtils.setViewMargins(chapterTipText, tipOuterMargin, tipOuterMargin, tipOuterMargin, tipOuterMargin);
    LinearLayout lyricsTextLayout = (LinearLayout)titleLayout.findViewById(R.id.lyricsSlideLayout);
    ViewBitmapUtils.setViewMargins(lyricsTextLayout, 0, lyricsTop, 0, 0);
    
    timeText = (TextView)this.findViewById(R.id.tv_time_int);
    ViewBitmapUtils.setTextSizePx(timeText, timeTextSize);
    progressBar = (RoundProgressBar)this.findViewById(R.id.progressbar);
    ViewBitmapUtils.setViewSize(progressBar, progressBarWidth, progressBarHeight);
    progressBar.setEnabled(false);
    
    LinearLayout controlLayout = (LinearLayout)this.findViewById(R.id.player_btn_linearlayout);
    
    ViewBitmapUtils.setViewSize((Button)controlLayout.findViewById(R.id.player_btn_last), progressBarWidth,progressBarHeight);
    playButton = (Button)controlLayout.findViewById(R.id.player_btn_play);
    ViewBitmapUtils.setViewSize(playButton, controlWidth, controlHeight);
    
    pauseButton = (Button)controlLayout.findViewById(R.id.player_btn_pause);
    ViewBitmapUtils.setViewSize(pauseButton, controlWidth, controlHeight);
    Button nextButton = (Button)controlLayout.findViewById(R.id.player_btn_next);
    ViewBitmapUtils.setViewSize(nextButton, controlWidth, controlHeight);
    
    tipLayout = (FrameLayout)this.findViewById(R.id.tipsLayout);
    // The tutorial overlay appears only while the PLAYER flag is still set; hideTip clears it, so
    // the overlay is shown until the user steps through it once.
    if (!ChannelUtils.getFlag(PreferenceKey.PLAYER)) {
      tipLayout.setVisibility(View.GONE);
    }
    
    firstIcon = (ImageView)findViewById(R.id.player_icon_first);
    ViewBitmapUtils.setViewSize(firstIcon, iconFirstWidth, iconFirstHeight);
    thirdIcon = (ImageView)findViewById(R.id.player_icon_third);
    ViewBitmapUtils.setViewSize(thirdIcon, iconSecondWidth, iconSecondHeight);
    secondIcon = (ImageView)findViewById(R.id.player_icon_second);
    ViewBitmapUtils.setViewSize(secondIcon, iconThirdWidth, iconThirdHeight);
    
    
    // Timing panel and volume bar are set up last, after the control buttons they sit beside.
    layoutTimingViews(controlLayout);
    initVolumeBar();
  }
  
  
  private void initVolumeBar(){
    // Routes the hardware volume keys to the music stream while this screen is in front.
    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
     volumeSeekBar = (SeekBar) this.findViewById(R.id.player_seekbar_volume);  
     audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE); 
     //返回最大音量.  
     maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
     // The bar's range is 0 to the stream's maximum, so one bar step equals one system volume
     // step.
     volumeSeekBar.setMax(maxVolume);  
     currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
     volumeSeekBar.setProgress(currentVolume);  
     volumeSeekBar.setOnSeekBarChangeListener(new PlayerVolumeSeekListener(this));  
     volumeSeekBar.setOnTouchListener(new PlayerVolumeTouchListener(this));
     // The scaled thumb is stored in bitmapCache, which onDestroy releases.
     Drawable tumbDrawable = ViewBitmapUtils.getScaledDrawable(
       bitmapCache, this.getResources(),
       R.drawable.volume_thumb, thumbWidth, thumbHeight);
     volumeSeekBar.setThumb(tumbDrawable);
  }
  
  /**
   * 隐藏教程
   */
  void hideTip() {
    tipLayout.setVisibility(View.GONE);
    // Persisting false keeps initViews from showing the tutorial again on later visits.
    ChannelUtils.setFlag(PreferenceKey.PLAYER, false);
  }
  
  @Override
  protected void handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_HIDE_TIP:
        // Fired 30 seconds after refreshChapter shows a non-empty tip.
        this.chapterTipText.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }
  
  /**
   * 启动微信分享
   */
  void openShare() {
    ActivityNavigator.open(this, WXEntryActivity.class);
  }
  
  /**
   * 打开课程目录
   */
  void openChapters() {
    // Set before leaving so onPause leaves the receiver registered and the progress updates
    // running while the chapter list is in front.
    isActive = false;
    ActivityNavigator.open(this, ChaptersActivity.class);
  }
  

  private String buildTitle(Music music) {
    // Builds the label for musicTitleView. For a multi-chapter course it is a section label plus
    // the chapter name, and for a single-chapter course it is the course name.
    String chapter = app.currentChapter.name;
    
    if (!app.isSingleChapter()) {
      int index = -1;
      // The loop does not stop at a match, so with duplicate names the last matching chapter's
      // position is used.
      for (int i = 0; i < app.currentCourse.chapters.size(); i++) {
        if (chapter.equals(app.currentCourse.chapters.get(i).name)) {
          index = i;
        }
      }
      // A name that is not in the list is returned as it is, without a section label.
      if(-1 == index){
        return chapter;
      }
      // Positions 0 to 4 get fixed section labels. For example, position 2 with name "Intro" gives
      // the third-section label, a space, then "Intro". From position 5 on the label is empty, so
      // the result is a space followed by the name.
      switch (index) {
        case 0:
          chapter = "第一节";
          break;
        case 1:
          chapter = "第二节";
          break;
        case 2:
          chapter = "第三节";
          break;
        case 3:
          chapter = "第四节";
          break;
        case 4:
          chapter = "第五节";
          break;
        default:
          chapter = "";
          break;
      }
      return chapter+" "+app.currentChapter.name;
    } else {
      return app.currentCourse.name;
    }
  }
  
  /**
   * 暂停
   */
  void pausePlayback() {
    // Pausing also cancels the sleep timer: the stored choice goes to 0, the App timer is
    // cancelled and the buttons are refreshed. Any exception from the player is caught and
    // ignored.
    if (player != null) {
      try {
        player.pause();
        ChannelUtils.putInt("timing_pause", 0);
        this.scheduleTimer(0);
        this.updateTimingButtons();
      } catch (Exception e) {
      }
    }
  }
  
  /**
   * 继续
   */
  void resumePlayback() {
    if (player != null) {
      try {
        player.resume();
      } catch (Exception e) {
      }
    }
  }
  
  /**
   * 下一首
   */
  void playNext() {
    if (player != null) {
      try {
        player.next();
      } catch (Exception e) {
      }
    }
  }
  
  /**
   * 上一首
   */
  void playPrevious() {
    if (player != null) {
      try {
        player.previous();
      } catch (Exception e) {
      }
    }
  }
  
  /**
   * 刷新播放
   */
  void refreshPlayback() {
    this.updateMusicInfo();
    // The 50 ms delay lets the music info settle before the progress runnable first runs.
    handler.postDelayed(progressUpdater, 50);
  }
  
  /**
   * 加载上次播放课程
   */
  void loadLastChapter() {
    // Saves the course to App.currentCoursePath without blocking, then reads the chapter index
    // stored under a key built from the course id.
    FileUtils.saveCourseAsync(App.currentCoursePath, app.currentCourse);
    int offset = ChannelUtils.getInt("last_chapter_by_course_" + app.currentCourse.id);
    int size = app.currentCourse.chapters.size();
    // A stored index that no longer fits the chapter list falls back to the first chapter; a
    // course without chapters leaves none, and onCreate closes the screen.
    if (offset >= size) {
      offset = 0;
    }
    app.currentChapter = offset < size ? app.currentCourse.chapters.get(offset) : null;
  }
  
  /**
   * 传递播放节目
   */
  void refreshChapter() {
    // Fetched from App on each call rather than held from creation, so the shared player that App
    // currently returns is used.
    player = App.getInstance().getPlayer();
    if (player != null && app.currentChapter != null) {
      try {
        // The chapter is handed to the player on every call. The tip, cover and timer reset below
        // run only when the chapter differs by id from playingChapter, or on the first call.
        player.setChapter(app.currentChapter);
        if (playingChapter == null 
            || playingChapter.id != app.currentChapter.id) {
          playingChapter = app.currentChapter;
          
          // Drops any pending hide from the previous chapter, so it cannot hide the new tip before
          // its own 30 seconds pass.
          handler.removeMessages(MSG_HIDE_TIP);
          if (StringUtils.isEmpty(app.currentChapter.tip)) {
            this.chapterTipText.setVisibility(View.GONE);
          } else {
            this.chapterTipText.setVisibility(View.VISIBLE);
            this.chapterTipText.setText(app.currentChapter.tip);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_TIP),30000);
          }
          String courseImage = null;
          if (app.currentChapter != null) {
            courseImage = BitmapUtils.resolveImageUrl(app.currentChapter.imageUrl);            
          }
          // The memory cache is cleared before the new cover is loaded; the display options
          // already keep covers out of memory and read them from disk.
          imageLoader.clearMemoryCache();
          imageLoader.displayImage(courseImage, coverImage, displayOptions);
          // 重置定时器
          ChannelUtils.putInt("timing_pause", 0);
          // A new chapter cancels any running sleep timer and stores 0, so the "off" button
          // becomes the disabled one.
          this.scheduleTimer(0);
        }
      } catch (Exception e) {
      }
      // Runs for every refresh, even when the chapter did not change or the block above threw, so
      // the buttons always match the stored timer.
      this.updateTimingButtons();
    }
  }
  
  /**
   * 更新歌曲信息
   */
  void updateMusicInfo() {
    if (player != null) {
      try {
        int total = 0;
        // The bar's maximum is the sum of all track durations in the chapter, so progress is
        // measured across the whole chapter rather than per track. For durations 120, 90 and 200
        // the maximum is 410.
        for (Music e : app.currentChapter.musics) {
          total += e.duration;
        }
        this.progressBar.setMax(total);
        Music music = player.getCurrentMusic();
        // Throws if the player has no current music; the catch leaves the earlier texts on screen.
        this.titleText.setText(music.name);
        this.artistText.setText(music.artist);
        musicTitleView.setMessage(buildTitle(music));
      } catch (Exception e) {
      }
    }
  }
  
  /**
   * 刷新进度信息
   */
  void updateProgress() {
    // Without a player, a chapter or its track list there is nothing to measure, so the bar is
    // left as it is.
    if (player == null) {
      return;
    } else if (app.currentChapter == null) {
      return;
    } else if (app.currentChapter.musics == null) {
      return;
    }
    try {
      int offset = 0;
      int index = player.getCurrentIndex();
      // While the player is downloading, the current track's position is left at 0, so the bar shows
      // only the time of the earlier tracks.
      if (!player.isDownloading()) {
        // The position divided by 1000 is compared with the track durations, so it is in the same
        // unit. A value past the current track's duration is treated as 0, for example 250 against
        // a duration of 200.
        offset = player.getPosition() / 1000;
        if (offset > app.currentChapter.musics.get(index).duration) {
          offset = 0;
        }
      }
      // Adds the durations of all earlier tracks. With durations 120, 90 and 200, index 2 and a
      // position of 30500, the offset is 30 + 120 + 90 = 240 out of 410.
      for (int i = 0; i < index; i++) {
        offset += app.currentChapter.musics.get(i).duration;
      }
      this.progressBar.setProgress(offset);
      this.timeText.setText(TimeUtils.formatDuration(offset));
    } catch (Exception e) {
    }
  }
  
  /**
   * 按钮点击事件
   */
  @Override
  public void onClick(View v) {
    // The view is disabled while its action runs so a repeated tap is not handled twice. The cases
    // that break re-enable it at the end.
    v.setEnabled(false);
    switch (v.getId()) {
      case R.id.back:
      case R.id.btn_back:
        // Returns without re-enabling because the screen is being left.
        this.onBackPressed();
        return;
      case R.id.player_btn_chapters:
        EventLogger.logEvent(this, "showpage");
        this.openChapters();
        break;
      case R.id.close_time:
        // isShown is used as the current state, so each tap flips the timing panel between shown
        // and removed.
        timingLayout.setVisibility(timingLayout.isShown() ? View.GONE: View.VISIBLE);
        break;
      case R.id.share:
      case R.id.btn_share:
        EventLogger.logEvent(this, "cshare");
        this.openShare();
        break;
      case R.id.player_btn_play:
        this.resumePlayback();
        break;
      case R.id.player_btn_pause:
        this.pausePlayback();
        break;
      case R.id.player_btn_last:
        EventLogger.logEvent(this, "clast");
        this.playPrevious();
        break;
      case R.id.btn_timing_close:
        // Each timing case stores its minutes and schedules the timer together, then returns
        // before the re-enable at the end. updateTimingButtons then enables every timing button
        // except the chosen one, which stays disabled as the marker of the current choice.
        ChannelUtils.putInt("timing_pause", 0);
        this.scheduleTimer(0);
        this.updateTimingButtons();
        return;
      case R.id.btn_timing_11:
        ChannelUtils.putInt("timing_pause", 11);
        this.scheduleTimer(11);
        this.updateTimingButtons();
        return;
      case R.id.btn_timing_21:
        ChannelUtils.putInt("timing_pause", 21);
        this.scheduleTimer(21);
        this.updateTimingButtons();
        return;
      case R.id.btn_timing_31:
        ChannelUtils.putInt("timing_pause", 31);
        this.scheduleTimer(31);
        this.updateTimingButtons();
        return;
      case R.id.player_btn_next:
        EventLogger.logEvent(this, "cnext");
        this.playNext();
        break;
      case R.id.tipsLayout:
        // Tapping the tutorial steps through its pages: first to second, second to third, and any
        // later tap hides it for good through hideTip.
        boolean isText1 = firstIcon.getVisibility() == View.VISIBLE;
        boolean isText2 = secondIcon.getVisibility() == View.VISIBLE;
        if (isText1) {
          firstIcon.setVisibility(View.GONE);
          secondIcon.setVisibility(View.VISIBLE);
        }else if (isText2) {
          secondIcon.setVisibility(View.GONE);
          thirdIcon.setVisibility(View.VISIBLE);
        }else {
          hideTip();
        }
        break;
      default:
        break;
    }
    v.setEnabled(true);
  }
  
  
  
  /**
   * 初始化尺寸
   */
  void initDimensions() {
    // Converts each reference size to screen pixels. Some heights, such as the button and icon
    // heights, are scaled with scaleWidth so that those views keep their proportions. Calling this
    // a second time would scale the values again.
    coverWidth = ViewBitmapUtils.scaleWidth(coverWidth);
    coverHeight = ViewBitmapUtils.scaleHeight(coverHeight);
    titleMargin = ViewBitmapUtils.scaleHeight(titleMargin);
    subtitleMargin = ViewBitmapUtils.scaleHeight(subtitleMargin);
    artistTop = ViewBitmapUtils.scaleHeight(artistTop);
    tipMargin = ViewBitmapUtils.scaleHeight(tipMargin);
    lyricsTop = ViewBitmapUtils.scaleHeight(lyricsTop);
    timeTextSize = ViewBitmapUtils.scaleHeight(timeTextSize);
    padding = ViewBitmapUtils.scaleWidth(padding);
    seekWidth = ViewBitmapUtils.scaleWidth(seekWidth);
    smallPadding = ViewBitmapUtils.scaleWidth(smallPadding);
    thumbWidth = ViewBitmapUtils.scaleWidth(thumbWidth);
    thumbHeight = ViewBitmapUtils.scaleWidth(thumbHeight);
    tipTextSize = ViewBitmapUtils.scaleHeight(tipTextSize);
    tipPadding = ViewBitmapUtils.scaleWidth(tipPadding);
    tipPaddingSide = ViewBitmapUtils.scaleWidth(tipPaddingSide);
    tipOuterMargin = ViewBitmapUtils.scaleWidth(tipOuterMargin);
    prevButtonWidth = ViewBitmapUtils.scaleWidth(prevButtonWidth);
    prevButtonHeight = ViewBitmapUtils.scaleWidth(prevButtonHeight);
    timingTop = ViewBitmapUtils.scaleHeight(timingTop);
    progressWidth = ViewBitmapUtils.scaleWidth(progressWidth);
    nextButtonWidth = ViewBitmapUtils.scaleWidth(nextButtonWidth);
    progressBarWidth = ViewBitmapUtils.scaleWidth(progressBarWidth);
    progressBarHeight = ViewBitmapUtils.scaleWidth(progressBarHeight);
    controlWidth = ViewBitmapUtils.scaleWidth(controlWidth);
    controlHeight = ViewBitmapUtils.scaleWidth(controlHeight);
    shareWidth = ViewBitmapUtils.scaleWidth(shareWidth);
    shareHeight = ViewBitmapUtils.scaleWidth(shareHeight);
    favWidth = ViewBitmapUtils.scaleWidth(favWidth);
    favHeight = ViewBitmapUtils.scaleWidth(favHeight);
    timingWidth = ViewBitmapUtils.scaleWidth(timingWidth);
    timingHeight = ViewBitmapUtils.scaleWidth(timingHeight);
    timingPadding = ViewBitmapUtils.scaleWidth(timingPadding);
    lyricsHeight = ViewBitmapUtils.scaleWidth(lyricsHeight);
    timingLayoutWidth = ViewBitmapUtils.scaleWidth(timingLayoutWidth);
    timingMargin = ViewBitmapUtils.scaleWidth(timingMargin);
    timingButtonWidth = ViewBitmapUtils.scaleWidth(timingButtonWidth);
    timingButtonHeight = ViewBitmapUtils.scaleWidth(timingButtonHeight);
    timingTextSize = ViewBitmapUtils.scaleWidth(timingTextSize);
    timingTextTop = ViewBitmapUtils.scaleWidth(timingTextTop);
    timingBtnWidth = ViewBitmapUtils.scaleWidth(timingBtnWidth);
    timingBtnHeight = ViewBitmapUtils.scaleWidth(timingBtnHeight);
    timingBtnPadding = ViewBitmapUtils.scaleWidth(timingBtnPadding);
    lyricsWidth = ViewBitmapUtils.scaleWidth(lyricsWidth);
    
    titleTextSize = ViewBitmapUtils.scaleWidth(titleTextSize);
    artistTextSize = ViewBitmapUtils.scaleWidth(artistTextSize);
    
    iconFirstWidth = ViewBitmapUtils.scaleWidth(iconFirstWidth);
    iconFirstHeight = ViewBitmapUtils.scaleWidth(iconFirstHeight);
    iconSecondWidth = ViewBitmapUtils.scaleWidth(iconSecondWidth);
    iconSecondHeight = ViewBitmapUtils.scaleWidth(iconSecondHeight);
    iconThirdWidth = ViewBitmapUtils.scaleWidth(iconThirdWidth);
    iconThirdHeight = ViewBitmapUtils.scaleWidth(iconThirdHeight);
  }
  
  /**
   * 自动关闭定时器
   */
  void scheduleTimer(int time) {
    // The timer is held in App, so a choice made on an earlier visit can still be running and has
    // to be cancelled before a new one starts.
    if (app.pauseTimer != null) {
      app.pauseTimer.cancel();
    }
    // time is in minutes: 11 schedules the pause task after 11 × 60 × 1000 = 660000 ms. A value of
    // 0 or less only cancels.
    if (time > 0) {
      app.pauseTimer = new Timer();
      app.pauseTimer.schedule(new PlayerTimingPauseTask(this), time * 60 * 1000);
    }
  }
  
  /**
   * 布局定时器视图
   */
  private void layoutTimingViews(LinearLayout view) {
    Button closeButton = (Button)this.findViewById(R.id.close_time);
    ViewBitmapUtils.setViewSize(closeButton, timingButtonWidth, timingButtonHeight);

    timingLayout = (LinearLayout)this.findViewById(R.id.timing_linearLayout);
    // -2 is the layout parameter value for wrap content, so the panel's height follows its
    // contents.
    ViewBitmapUtils.setViewSize(timingLayout, timingLayoutWidth, -2);
    TextView timing0TextView = (TextView)timingLayout.findViewById(R.id.timing_text_0);
    ViewBitmapUtils.setTextSizePx(timing0TextView, timingTextSize);
    ViewBitmapUtils.setViewMargins(timing0TextView, 0, timingTextTop, 0, 0);
    timing0Button = (Button)timingLayout.findViewById(R.id.btn_timing_close);
    ViewBitmapUtils.setViewSize(timing0Button, timingBtnWidth, timingBtnHeight);
    ViewBitmapUtils.setViewMargins(timing0Button, 0, timingBtnPadding, 0, timingBtnPadding);
    
    
    TextView timing11TextView = (TextView)timingLayout.findViewById(R.id.timing_text_1);
    ViewBitmapUtils.setTextSizePx(timing11TextView, timingTextSize);
    ViewBitmapUtils.setViewMargins(timing11TextView, 0, timingTextTop, 0, 0);
    timing11Button = (Button)timingLayout.findViewById(R.id.btn_timing_11);
    ViewBitmapUtils.setViewSize(timing11Button, timingBtnWidth, timingBtnHeight);
    ViewBitmapUtils.setViewMargins(timing11Button, 0, timingBtnPadding, 0, timingBtnPadding);
    
    TextView timing21TextView = (TextView)timingLayout.findViewById(R.id.timing_text_2);
    ViewBitmapUtils.setTextSizePx(timing21TextView, timingTextSize);
    ViewBitmapUtils.setViewMargins(timing21TextView, 0, timingTextTop, 0, 0);
    timing21Button = (Button)timingLayout.findViewById(R.id.btn_timing_21);
    ViewBitmapUtils.setViewSize(timing21Button, timingBtnWidth, timingBtnHeight);
    ViewBitmapUtils.setViewMargins(timing21Button, 0, timingBtnPadding, 0, timingBtnPadding);
    
    TextView timing31TextView = (TextView)timingLayout.findViewById(R.id.timing_text_3);
    ViewBitmapUtils.setTextSizePx(timing31TextView, timingTextSize);
    ViewBitmapUtils.setViewMargins(timing31TextView, 0, timingTextTop, 0, 0);
    timing31Button = (Button)timingLayout.findViewById(R.id.btn_timing_31);
    ViewBitmapUtils.setViewSize(timing31Button, timingBtnWidth, timingBtnHeight);
    ViewBitmapUtils.setViewMargins(timing31Button, 0, timingBtnPadding, 0, timingBtnPadding);
  }
  
  final void updateTimingButtons() {
    
    // All four buttons are enabled first so that only the stored choice ends up disabled. A stored
    // value other than 0, 11, 21 or 31 leaves all four enabled.
    timing0Button.setEnabled(true);
    timing11Button.setEnabled(true);
    timing21Button.setEnabled(true);
    timing31Button.setEnabled(true);
    
    switch (ChannelUtils.getInt("timing_pause")) {
      case 0:
        timing0Button.setEnabled(false);
        break;
      case 11:
        timing11Button.setEnabled(false);
        break;
      case 21:
        timing21Button.setEnabled(false);
        break;
      case 31:
        timing31Button.setEnabled(false);
        break;
    }
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    // Skipped after openChapters, so the receiver stays registered and the runnable keeps running
    // while the chapter list covers this screen.
    if (isActive) {
      Logger.logError("test","PlayerActivity->释放播放广播");
      unregisterReceiver(playerReceiver);
      handler.removeCallbacks(progressUpdater);
    }
  };
  
  @Override
  protected void onResume() {
    super.onResume();
    if (isActive) {
      Logger.logError("test","PlayerActivity->注册播放广播");
      // The updater and receiver are created once and reused on later resumes.
      if (progressUpdater == null) {
        progressUpdater = new PlayerProgressUpdater(this);
      }
      if (playerReceiver == null) {
        playerReceiver = new PlayerServiceReceiver(this);
      }
      // Registration only happens when the previous pause unregistered, which keeps each
      // registration paired with one unregisterReceiver in onPause.
      registerReceiver(playerReceiver, new IntentFilter(
          "com.dorlaren.main.player.PlayerService"));
    }
    
    // Reset before refreshing, so the next pause behaves normally again after a return from the
    // chapter list.
    isActive = true;
    refreshChapter();
    updateMusicInfo();
    // Starts the progress runnable on every resume, including returns from the chapter list.
    handler.post(progressUpdater);
  };
  
  /**
   * 销毁
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Frees the scaled bitmaps stored in bitmapCache, such as the volume thumb.
    ViewBitmapUtils.releaseBitmaps(bitmapCache);
  };
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before initData and initViews look up views and the current chapter.
    this.setContentView(R.layout.activity_player_new);    
    initData();
    // Without a chapter the screen cannot be built, since initViews reads the chapter's name, so
    // it closes with a message instead.
    if (app.currentChapter == null) {
      finish();
      ToastUtils.show("课程数据异常");
    } else {
      initDimensions();
      initViews();
    }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any other result, such as a cancelled chapter list, leaves the current chapter in place.
    if (RESULT_OK == resultCode) {
      switch (requestCode) {
        case requestCodeChapters:
          // initData reloads the stored last chapter, and refreshChapter applies it when its id
          // differs from playingChapter.
          initData();
          refreshChapter();
          break;
      }
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    switch(keyCode){
    // Each volume key moves the bar one step, clamped to the range 0 to maxVolume. The stream
    // volume itself is not set in this method.
    case KeyEvent.KEYCODE_VOLUME_UP:
      int raised = volumeSeekBar.getProgress();
      if ( raised >= maxVolume) {
        raised = maxVolume;
      }else{
        raised++;
      }
      volumeSeekBar.setProgress(raised);
      Logger.logInfo(logTag, "currentVolume:"+volume+",maxVolume:"+maxVolume);
      break;
    case KeyEvent.KEYCODE_VOLUME_DOWN:
      int lowered = volumeSeekBar.getProgress();
      if (lowered <= 0) {
        lowered = 0;
      }else{
        lowered--;
      }
      volumeSeekBar.setProgress(lowered);
      Logger.logInfo(logTag, "currentVolume:"+volume+",maxVolume:"+maxVolume);
      break;
    }
    // The key is passed on rather than consumed here. The volume read above is only logged.
    return super.onKeyDown(keyCode, event);
  }
  
}
