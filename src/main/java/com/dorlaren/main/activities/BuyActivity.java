/*
 * Builds a purchase screen that lists every course read from the all-courses file, with two covers
 * per row. onCreate runs a fixed sequence of initApp, scaleDimensions, initViews and loadCourses,
 * and each later step reads fields that the earlier ones set. loadCourses inflates one row view
 * per pair of courses and hands each cover frame to bindCourseItem. bindCourseItem fills the
 * title, price and cover, then posts a message so that handleMessage draws either a cached file or
 * a default picture. A cover click goes to BuyClickListener with that course's holder, and the
 * header button goes back.
 */
package com.dorlaren.main.activities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorlaren.download.BitmapUtils;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ImageLoader;
import com.dorlaren.download.StringUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;

import java.util.ArrayList;
import java.util.List;

public class BuyActivity extends AbstractActivity {

    /**
     * Holds the courses read by loadCourses; it stays null when the file yields nothing or has no
     * course list.
     */
    List<Course> courses;
    /**
     * Holds one holder per bound cover, appended by bindCourseItem in course order.
     */
    List<BuyViewHolder> items;
    App app;
    LinearLayout courseContainer;

    /**
     * Message code for cover images; as a compile-time constant it can serve as a case label in
     * handleMessage.
     */
    final int imageMessageWhat = 1000;

    /**
     * Sizes are given in base units; scaleDimensions overwrites each one in place with its
     * screen-scaled value, so it must run once before initViews and loadCourses read them, and a
     * second call would scale them again.
     */
    int headerWidth = 613;
    int headerHeight = 130;
    int scrollWidth = 613;
    int scrollHeight = 740;
    int logoWidth = 613;
    int logoHeight = 14;
    int buttonWidth = 80;
    int buttonHeight = 80;
    int itemWidth = 589;
    int itemHeight = 218;
    int coverWidth = 175;
    int coverHeight = 182;
    int titleSpacing = 19;
    int titleTopMargin = 133;
    int priceSpacing = 13;
    int priceTopMargin = 27;
    int leftItemMargin = 60;
    int rightItemMargin = 69;
    int bgWidth = 589;
    int bgHeight = 61;

    public BuyActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy);

        initApp();
        scaleDimensions();
        initViews();
        loadCourses();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Releases the bitmaps held in bitmapCache, which every drawable lookup on this screen is
        // given.
        ViewBitmapUtils.releaseBitmaps(bitmapCache);

    }

    protected void initApp(){

        app = App.getInstance();

    }

    void scaleDimensions(){

        headerWidth = ViewBitmapUtils.scaleWidth(headerWidth);
        headerHeight = ViewBitmapUtils.scaleHeight(headerHeight);
        scrollWidth = ViewBitmapUtils.scaleWidth(scrollWidth);
        scrollHeight = ViewBitmapUtils.scaleHeight(scrollHeight);
        logoWidth = ViewBitmapUtils.scaleWidth(logoWidth);
        logoHeight = ViewBitmapUtils.scaleHeight(logoHeight);
        buttonWidth = ViewBitmapUtils.scaleWidth(buttonWidth);
        buttonHeight = ViewBitmapUtils.scaleWidth(buttonHeight);
        itemWidth = ViewBitmapUtils.scaleWidth(itemWidth);
        itemHeight = ViewBitmapUtils.scaleWidth(itemHeight);
        coverWidth = ViewBitmapUtils.scaleWidth(coverWidth);
        coverHeight = ViewBitmapUtils.scaleWidth(coverHeight);
        titleSpacing = ViewBitmapUtils.scaleWidth(titleSpacing);
        titleTopMargin = ViewBitmapUtils.scaleWidth(titleTopMargin);
        priceSpacing = ViewBitmapUtils.scaleWidth(priceSpacing);
        priceTopMargin = ViewBitmapUtils.scaleWidth(priceTopMargin);
        leftItemMargin = ViewBitmapUtils.scaleWidth(leftItemMargin);
        rightItemMargin = ViewBitmapUtils.scaleWidth(rightItemMargin);
        bgWidth = ViewBitmapUtils.scaleWidth(bgWidth);
        bgHeight = ViewBitmapUtils.scaleWidth(bgHeight);

    }

    protected void initViews(){

        Resources res = getResources();

        LinearLayout header = (LinearLayout) findViewById(R.id.header);
        ViewBitmapUtils.setViewSize(header, headerWidth, headerHeight);

        Button button = (Button) findViewById(R.id.button);
        ViewBitmapUtils.setViewSize(button, buttonWidth, buttonHeight);

        ScrollView scrollView = (ScrollView) findViewById(R.id.backgroundScrollView);
        // The divider bitmap is tiled over the scaled scroll area, while the view's height is left
        // to wrap its content.
        Drawable bgDrawable = ViewBitmapUtils.getTiledDrawable(bitmapCache, res, R.drawable.component_div, scrollWidth, scrollHeight);
        scrollView.setBackgroundDrawable(bgDrawable);
        ViewBitmapUtils.setViewSize(scrollView, scrollWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView logo = (ImageView) findViewById(R.id.activityLogo);
        ViewBitmapUtils.setViewSize(logo, logoWidth, logoHeight);

        // Kept as a field because loadCourses adds rows to it and handleMessage finds cover views
        // in it by tag.
        courseContainer = (LinearLayout) findViewById(R.id.courseList);

    }

    /**
     * Reads the course list and adds one inflated row per two courses. It returns without adding
     * anything when the file yields null or no list, and an empty list gives no rows.
     */
    void loadCourses(){

        Resources res = getResources();

        Courses jsonResult = FileUtils.readCourses(App.allCoursesPath);
        if (jsonResult == null || jsonResult.courses == null) return;

        courses = jsonResult.courses;
        items = new ArrayList<BuyViewHolder>();

        int count = courses.size();
        // The index also advances inside the body, so each pass consumes two courses. With 5
        // courses the rows hold (0,1), (2,3) and (4); the last row binds only its left frame, so
        // its right frame keeps the visibility that the item layout gives it.
        for (int i = 0; i < count; i++) {

            View view = getLayoutInflater().inflate(R.layout.buy_activity_item, null);

            // first item
            BuyViewHolder viewHolder = new BuyViewHolder(this);
            viewHolder.course = courses.get(i);
            viewHolder.gravity = Gravity.LEFT;
            // The left cover sets only its left margin, and the right cover sets only its right
            // margin. bindCourseItem passes both fields to setViewMargins.
            viewHolder.leftMargin = leftItemMargin;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.buyLeftImageFrameLayout);
            bindCourseItem(viewHolder, frameLayout);

            // second item
            i++;
            if (i < count){
                viewHolder = new BuyViewHolder(this);
                viewHolder.course = courses.get(i);
                viewHolder.gravity = Gravity.RIGHT;
                viewHolder.rightMargin = rightItemMargin;
                frameLayout = (FrameLayout) view.findViewById(R.id.buyRightImageFrameLayout);
                bindCourseItem(viewHolder, frameLayout);
            }

            // item background
            ImageView bgImage = (ImageView) view.findViewById(R.id.buyItemSpaceImageView);
            Drawable bgDrawable = ViewBitmapUtils.getCachedDrawable(bitmapCache, res, R.drawable.buy_bg, bgWidth, bgHeight);
            bgImage.setBackgroundDrawable(bgDrawable);
            ViewBitmapUtils.setViewSize(bgImage, bgWidth, bgHeight);

            // Each row is added at the scaled item size rather than its layout's own size.
            courseContainer.addView(view, itemWidth, itemHeight);

        }

    }

    /**
     * Makes one cover frame visible, clickable and positioned, fills its cover, title and price,
     * and records the holder in items. The cover URL is resolved for the scaled cover size and
     * stored as the view's tag so that handleMessage can find the view later.
     */
    void bindCourseItem(BuyViewHolder holder, FrameLayout itemLayout){

        Resources res = getResources();
        itemLayout.setVisibility(View.VISIBLE);
        itemLayout.setOnClickListener(new BuyClickListener(this, holder));

        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) itemLayout.getLayoutParams();
        frameParams.gravity = holder.gravity;
        itemLayout.setLayoutParams(frameParams);

        ViewBitmapUtils.setViewMargins(itemLayout, holder.leftMargin, 0, holder.rightMargin, 0);

        ImageView bgImage = (ImageView) itemLayout.findViewById(R.id.buyImageBgImageView);
        Drawable drawable = ViewBitmapUtils.getCachedDrawable(bitmapCache, res, R.drawable.buy_img_bg, coverWidth, coverHeight);
        bgImage.setBackgroundDrawable(drawable);
        ViewBitmapUtils.setViewSize(bgImage, coverWidth, coverHeight);

        holder.cover = (ImageView) itemLayout.findViewById(R.id.buyCourseImageView);
        ViewBitmapUtils.setViewSize(holder.cover, coverWidth, coverHeight);
        String cachedPath = null;
        String url = BitmapUtils.resolveDynamicImageUrl(holder.course.imageUrl, coverWidth, coverHeight);
        if (!StringUtils.isEmpty(url)) {
            holder.cover.setTag(url);
            // A non-empty return is treated below as the path of an already cached file.
            cachedPath = ImageLoader.loadImage(url, new BuyCallback(this));
        }

        // With no URL or no cached path, the message carries the ImageView itself and gets the
        // default picture; a cached path travels with its URL so that the view is found by tag.
        // For example, an empty imageUrl leaves url empty and cachedPath null, so the default
        // picture is shown.
        if (StringUtils.isEmpty(cachedPath)){
            handler.obtainMessage(imageMessageWhat, holder.cover).sendToTarget();
        }
        else{
            handler.obtainMessage(imageMessageWhat, new String[]{cachedPath, url}).sendToTarget();
        }

        holder.title = (TextView) itemLayout.findViewById(R.id.titleTextView);
        holder.title.setText(holder.course.name);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.title.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        holder.title.setLayoutParams(layoutParams);
        ViewBitmapUtils.setTextSizePx(holder.title, titleSpacing);
        ViewBitmapUtils.setViewMargins(holder.title, 0, titleTopMargin, 0, 0);

        holder.price = (TextView) itemLayout.findViewById(R.id.buyCoursePriceTextView);
        // The price is formatted through a string resource, with the course's price as its
        // argument.
        holder.price.setText(getString(R.string.buy_chinese_yuan_spend, holder.course.price));
        layoutParams = (FrameLayout.LayoutParams) holder.price.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        holder.price.setLayoutParams(layoutParams);
        ViewBitmapUtils.setTextSizePx(holder.price, priceSpacing);
        ViewBitmapUtils.setViewMargins(holder.price, 0, priceTopMargin, 0, 0);

        items.add(holder);

    }

    /**
     * Stores the chosen course on the App singleton, which is also where the chapter screen reads
     * app.currentCourse.
     */
    void setCurrentCourse(Course course){

        app.currentCourse = course;

    }

    /**
     * Handles only imageMessageWhat. A path/URL pair sets the decoded cover on the view tagged
     * with that URL, and a bare ImageView gets the default picture. The default is set as a
     * background and a loaded cover as the image bitmap, so a later load draws over the default
     * instead of replacing it.
     */
    @Override
    protected void handleMessage(Message msg) {

        switch (msg.what){

            case imageMessageWhat:
                Object obj = msg.obj;
                if (obj instanceof String[]){
                    // loaded image: { cached file path, url tag of the target view }
                    String[] pathAndUrl = (String[]) obj;
                    ImageView image = (ImageView) courseContainer.findViewWithTag(pathAndUrl[1]);
                    // When no view in the container carries that tag, the image is dropped.
                    if (image != null){
                        Bitmap bitmap = ViewBitmapUtils.getCachedFileBitmap(bitmapCache, pathAndUrl[0], coverWidth, coverHeight);
                        image.setImageBitmap(bitmap);
                    }
                }
                else{
                    if (msg.obj instanceof ImageView){
                        ImageView target = (ImageView) msg.obj;
                        Drawable drawable = ViewBitmapUtils.getCachedDrawable(bitmapCache, getResources(), R.drawable.other_defaultpic, coverWidth, coverHeight);
                        target.setBackgroundDrawable(drawable);
                    }
                }
                break;

        }

    }

    @Override
    public void onClick(View v) {

        // The header button acts as back.
        switch (v.getId()){
            case R.id.button:
                onBackPressed();
                break;
        }

    }

}
