/*
 * Shows the current chapter of the current course held by the App singleton: a numbered title with
 * its description, and the chapter's audio tracks, with the track the player reports as current
 * highlighted. onCreate scales the base sizes and builds the views once. onResume registers the
 * player receiver and rebuilds the header text and list, and onPause unregisters that receiver, so
 * the two calls must stay paired. A right swipe or the back button leaves the screen, while
 * onChapterSelected stores the picked course and finishes with RESULT_OK.
 */
package com.dorlaren.main.activities;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.download.StringUtils;
import com.dorlaren.download.TimeUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.main.views.ChapterResult;
import com.dorlaren.main.views.ChapterSelectListener;
import com.dorlaren.main.views.PlayerBarView;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Music;

public class ChapterActivity extends AbstractActivity implements
        GestureDetector.OnGestureListener, View.OnClickListener, ChapterSelectListener {

    App app;
    PromptPanel header;
    FrameLayout chapterContainer;
    TextView titleView;
    TextView subtitleView;
    LinearLayout chapterList;
    PlayerBarView playerBar;
    GestureDetector gestureDetector;
    /**
     * Created on the first resume and reused; it is registered in onResume and removed in onPause.
     */
    ChapterReceiver playerReceiver;

    /**
     * Base sizes that scaleDimensions replaces in place with screen-scaled values; that must
     * happen once, before initViews and before onResume binds rows.
     */
    int backgroundWidth = 4;
    int backgroundHeight = 4;
    int rowWidth = 640;
    int rowHeight = 80;
    int badgeWidth = 85;
    int badgeHeight = 70;
    int numberTextSize = 25;
    int titleTextSize = 24;
    int subtitleTextSize = 24;
    int durationTopMargin = 20;
    int durationTextSize = 26;
    int titleSize = 36;
    int titleTopMargin = 29;
    int headerTopMargin = 16;
    int headerLeftMargin = 24;
    int subHeaderTopMargin = 25;
    int subHeaderLeftMargin = 24;
    int sideTextSize = 30;
    int subtitleTopMargin = 25;
    int subtitleSidePadding = 14;
    int subtitleTextSizeSmall = 24;
    int listTopMargin = 9;
    int coverWidth = 640;
    int coverHeight = 16;
    int logoWidth = 640;
    int logoHeight = 29;

    final int maxItems = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapter);

        initApp();
        scaleDimensions();
        initViews();

        // The player bar is added only for multi-chapter courses, when the App has not disabled it
        // and it is not already on screen.
        if (!app.isSingleChapter() && !app.isPlayerBarDisabled() && !playerBar.isShowing())
            playerBar.show(chapterContainer);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Frees the bitmaps gathered in bitmapCache by the drawable lookups on this screen.
        ViewBitmapUtils.releaseBitmaps(bitmapCache);

    }

    @Override
    protected void onPause() {

        super.onPause();

        // Pairs with the registration in onResume.
        unregisterReceiver(playerReceiver);

    }

    // lifecycle

    protected void initApp(){
        // The App singleton holds the current course, chapter and player that this screen shares
        // with the others.
        app = App.getInstance();
    }

    void scaleDimensions(){

        backgroundWidth = ViewBitmapUtils.scaleWidth(backgroundWidth);
        backgroundHeight = ViewBitmapUtils.scaleWidth(backgroundHeight);
        rowWidth = ViewBitmapUtils.scaleWidth(rowWidth);
        rowHeight = ViewBitmapUtils.scaleWidth(rowHeight);
        badgeWidth = ViewBitmapUtils.scaleWidth(badgeWidth);
        badgeHeight = ViewBitmapUtils.scaleWidth(badgeHeight);
        numberTextSize = ViewBitmapUtils.scaleWidth(numberTextSize);
        titleTextSize = ViewBitmapUtils.scaleWidth(titleTextSize);
        subtitleTextSize = ViewBitmapUtils.scaleWidth(subtitleTextSize);
        durationTopMargin = ViewBitmapUtils.scaleWidth(durationTopMargin);
        durationTextSize = ViewBitmapUtils.scaleWidth(durationTextSize);
        titleSize = ViewBitmapUtils.scaleWidth(titleSize);
        titleTopMargin = ViewBitmapUtils.scaleWidth(titleTopMargin);
        headerTopMargin = ViewBitmapUtils.scaleWidth(headerTopMargin);
        headerLeftMargin = ViewBitmapUtils.scaleWidth(headerLeftMargin);
        subHeaderTopMargin = ViewBitmapUtils.scaleWidth(subHeaderTopMargin);
        subHeaderLeftMargin = ViewBitmapUtils.scaleWidth(subHeaderLeftMargin);
        sideTextSize = ViewBitmapUtils.scaleWidth(sideTextSize);
        subtitleTopMargin = ViewBitmapUtils.scaleWidth(subtitleTopMargin);
        subtitleSidePadding = ViewBitmapUtils.scaleWidth(subtitleSidePadding);
        subtitleTextSizeSmall = ViewBitmapUtils.scaleWidth(subtitleTextSizeSmall);
        listTopMargin = ViewBitmapUtils.scaleWidth(listTopMargin);
        coverWidth = ViewBitmapUtils.scaleWidth(coverWidth);
        coverHeight = ViewBitmapUtils.scaleWidth(coverHeight);
        logoWidth = ViewBitmapUtils.scaleWidth(logoWidth);
        logoHeight = ViewBitmapUtils.scaleWidth(logoHeight);

    }

    protected void initViews(){

        Resources res = getResources();

        // header

        header = new PromptPanel(this, "\u672c\u8282\u8bfe\u7a0b", R.drawable.other_arrow, 0);

        // container

        chapterContainer = (FrameLayout) findViewById(R.id.chapterContainer);
        // The container background is tiled from a small scaled bitmap.
        Drawable drawable = ViewBitmapUtils.getTiledDrawable(bitmapCache, res, R.drawable.other_divpic, backgroundWidth, backgroundHeight);
        chapterContainer.setBackgroundDrawable(drawable);

        // title

        titleView = (TextView) findViewById(R.id.titleTextView);
        ViewBitmapUtils.setViewMargins(titleView, 0, titleTopMargin, 0, 0);
        ViewBitmapUtils.setTextSizePx(titleView, titleSize);

        // labels

        TextView textView = (TextView) findViewById(R.id.titleLabelTextView);
        ViewBitmapUtils.setViewMargins(textView, headerLeftMargin, headerTopMargin, 0, 0);
        ViewBitmapUtils.setTextSizePx(textView, sideTextSize);

        textView = (TextView) findViewById(R.id.summaryLabelTextView);
        ViewBitmapUtils.setViewMargins(textView, subHeaderLeftMargin, subHeaderTopMargin, 0, 0);
        ViewBitmapUtils.setTextSizePx(textView, sideTextSize);

        subtitleView = (TextView) findViewById(R.id.summaryTextView);
        ViewBitmapUtils.setViewMargins(subtitleView, 0, subtitleTopMargin, 0, 0);
        ViewBitmapUtils.setViewPadding(subtitleView, subtitleSidePadding, 0, subtitleSidePadding, 0);
        ViewBitmapUtils.setTextSizePx(subtitleView, subtitleTextSizeSmall);

        // chapters

        chapterList = (LinearLayout) findViewById(R.id.chapterListLinearLayout);
        ViewBitmapUtils.setViewMargins(chapterList, 0, listTopMargin, 0, 0);

        // images

        ImageView imageView = (ImageView) findViewById(R.id.titleImageView);
        // One scaled shadow drawable serves as the background of both the title image and the
        // summary image.
        drawable = ViewBitmapUtils.getCachedDrawable(bitmapCache, res, R.drawable.other_shadow, coverWidth, coverHeight);
        imageView.setBackgroundDrawable(drawable);
        ViewBitmapUtils.setViewSize(imageView, coverWidth, coverHeight);

        imageView = (ImageView) findViewById(R.id.summaryImageView);
        imageView.setBackgroundDrawable(drawable);
        ViewBitmapUtils.setViewSize(imageView, coverWidth, coverHeight);

        // logo

        imageView = (ImageView) findViewById(R.id.activityLogo);
        ViewBitmapUtils.setViewSize(imageView, logoWidth, logoHeight);

        // The bar is built here, but onCreate shows it only when the course allows.
        playerBar = new PlayerBarView(this, this);

    }

    // ui

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backButton:
                this.onBackPressed();
            break;
        }
    }

    // player

    @Override
    public void onChapterSelected(ChapterResult result) {
        // The chosen course replaces app.currentCourse before finishing, so the caller sees
        // RESULT_OK with the new course already stored in the App.
        app.currentCourse = result.course;
        setResult(RESULT_OK);
        finish();
    }

    // data

    private void updateHeaderText(){

        // Leaves the previous texts in place when either the course or the chapter is missing.
        if (app.currentCourse == null || app.currentChapter == null) return;

        String title = null;
        String subtitle = null;

        int index;

        if (!app.isSingleChapter()){

            // Finds the current chapter's position within the course by a linear search on id.
            int count = app.currentCourse.chapters.size();
            for (index = 0; index < count; index++){
                if (app.currentChapter.id ==
                        ((Chapter) app.currentCourse.chapters.get(index)).id)
                    break;
            }
            // an unknown chapter counts as the first one
            if (index >= count)
                index = 0;

            // The pre-increment turns the zero-based position into the shown number. For example,
            // chapter ids 7, 9 and 12 with current id 9 stop the loop at 1, so the header shows
            // number 2, then two spaces and the chapter name; an id not in the list gives number
            // 1.
            title = getString(R.string.chapter_header_number, ++index);
            title += "  " + app.currentChapter.name;
            subtitle = app.currentChapter.description;

        }
        else{

            // A single-chapter course shows the course's own name and description instead.
            title = app.currentCourse.name;
            subtitle = app.currentCourse.description;

        }

        titleView.setText(title);
        subtitleView.setText(subtitle);

    }

    /**
     * Rebuilds the track list from app.currentChapter. Removing all rows first stops each onResume
     * call from stacking duplicate rows.
     */
    final void refreshChapterList(){

        Resources res = getResources();

        IPlayer player = App.getInstance().getPlayer();

        // -1 matches no loop index, so no row is highlighted unless the player answers.
        int currentIndex = -1;
        try {
            currentIndex = player.getCurrentIndex();
        } catch (RemoteException e) {
            // no row is highlighted when the player cannot be reached
        }

        chapterList.removeAllViews();

        int count = app.currentChapter.musics.size();
        Music item;
        View view;

        for (int i = 0; i < count; i++){

            item = (Music) app.currentChapter.musics.get(i);

            view = getLayoutInflater().inflate(R.layout.layout_chapter_item, null);

            // current
            if (i == currentIndex)
                view.setBackgroundColor(res.getColor(R.color.translucent_black));

            bindChapterRow(view, item, i);

            chapterList.addView(view);

        }

    }

    /**
     * Sizes and fills one track row with a badge showing the one-based number, title and artist
     * lines that are hidden when empty, and the formatted duration. The click listener gets the
     * zero-based index, so the third row on screen reports index 2.
     */
    private void bindChapterRow(View view, Music item, int index){

        Resources res = getResources();

        LinearLayout container = (LinearLayout) view.findViewById(R.id.chapterItemLinearLayout);
        ViewBitmapUtils.setViewSize(container, rowWidth, rowHeight);
        container.setOnClickListener(new ChapterClickListener(this, index));

        Drawable drawable = ViewBitmapUtils.getScaledDrawable(bitmapCache, res, R.drawable.audio_badge, badgeWidth, badgeHeight);
        TextView textView = (TextView) view.findViewById(R.id.chapterNoTextView);
        textView.setBackgroundDrawable(drawable);
        ViewBitmapUtils.setViewSize(textView, badgeWidth, badgeHeight);
        ViewBitmapUtils.setTextSizePx(textView, numberTextSize);
        textView.setText(String.valueOf(index + 1));

        TextView titleView = (TextView) view.findViewById(R.id.chapterTitleTextView);
        ViewBitmapUtils.setTextSizePx(titleView, titleTextSize);
        // An empty name hides the line instead of leaving a blank one; each row is freshly
        // inflated, so this hidden state never carries over to another row.
        if (StringUtils.isEmpty(item.name))
            titleView.setVisibility(View.GONE);
        else
            titleView.setText(item.name);

        TextView subtitleView = (TextView) view.findViewById(R.id.chapterSubTitleTextView);
        ViewBitmapUtils.setTextSizePx(subtitleView, subtitleTextSize);
        if (StringUtils.isEmpty(item.artist))
            subtitleView.setVisibility(View.GONE);
        else
            subtitleView.setText(item.artist);

        TextView durationView = (TextView) view.findViewById(R.id.chapterDurationTextView);
        ViewBitmapUtils.setViewMargins(durationView, 0, 0, durationTopMargin, 0);
        ViewBitmapUtils.setTextSizePx(durationView, durationTextSize);
        durationView.setText(TimeUtils.formatDuration(item.duration));

    }

    @Override
    protected void onResume() {

        super.onResume();

        // A new detector is made on every resume, and until the first resume onTouchEvent falls
        // back to the default handling.
        gestureDetector = new GestureDetector(this, this);

        if (playerReceiver == null)
            playerReceiver = new ChapterReceiver(this);
        // Listens for broadcasts carrying the player service's action, which ChapterReceiver
        // handles.
        registerReceiver(playerReceiver,
                new IntentFilter("com.dorlaren.main.player.PlayerService"));

        // Both run on every resume, so returning to this screen shows the App's current chapter
        // and the player's current track.
        updateHeaderText();
        refreshChapterList();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are routed through the detector so that onFling can react to horizontal swipes.
        return gestureDetector != null ? gestureDetector.onTouchEvent(event)
                : super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    // a swipe to the right goes back
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A missing start or end event is consumed without any action.
        if (e1 == null || e2 == null)
            return true;
        // A leftward swipe of more than 100 pixels is consumed but does nothing. For example, a
        // start x of 50 and an end x of 200 differ by 150, which exceeds 100, so onBackPressed
        // runs.
        if (e1.getX() - e2.getX() > 100)
            return true;
        if (e2.getX() - e1.getX() > 100) {
            this.onBackPressed();
            return true;
        }
        // Swipes of 100 pixels or less in either direction are not consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}
