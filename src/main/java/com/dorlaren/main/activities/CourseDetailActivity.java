/*
 * Shows one course's detail screen: its cover, thumbnail, title, buy button and five chapter rows.
 * onCreate runs scaleDimensions, then readIntent, then initViews, which sizes the views from the
 * scaled fields and binds each chapter row according to the course's bought flag. Images come from
 * the local cache, or are downloaded and applied later through a delayed handler message. Clicks
 * open a chapter, start a purchase or toggle the unlock control. A successful purchase returns
 * through onActivityResult into onPurchaseComplete, which requests fresh course lists;
 * handleMessage saves those lists and broadcasts the change.
 */
package com.dorlaren.main.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.alipay.AlipayActivity;
import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.PreferenceKey;
import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ImageLoader;
import com.dorlaren.download.Logger;
import com.dorlaren.download.StringUtils;
import com.dorlaren.download.BitmapUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.main.views.RoundImageView;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.pay.PaymentManager;

/**
 * 课程详情界面
 */
public class CourseDetailActivity extends AbstractActivity {
    private TextView chapter4Title;
    private TextView chapter5Title;
    private ImageView coverImage;
    Course course;
    App app;
    private View purchaseOverlay;
    private TextView chapter1Title;
    private TextView chapter2Title;
    private TextView chapter3Title;
    /**
     * Sizes in design units. scaleDimensions converts most of them in place once, so they hold
     * screen values from then on; iconWidth and iconMargin are not in that list and are used
     * unscaled.
     */
    private int smallPadding = 22;
    private int mediumPadding = 20;
    private int largeTextSize = 28;
    private int chapterItemWidth = 149;
    private int chapterItemHeight = 67;
    private int priceLabelWidth = 21;
    private int priceLabelHeight = 385;
    private int buttonWidth = 92;
    private int buttonHeight = 34;
    private int thumbnailSize = 230;
    private int chapterIconSize = 100;
    private int coverWidth = 595;
    private int coverHeight = 394;
    private int iconWidth = 114;
    private int iconMargin = 23;
    /**
     * Handler code for the delayed image message; its payload is the Object array built in
     * loadCoverImage and read by applyLoadedImage.
     */
    private final int COVER_IMAGE_LOADED = 1001;   // 图片延时加载消息
    /**
     * Request code for the payment activity; onActivityResult acts only on this code.
     */
    final int BUY_COURSE_CODE = 2000;              // 购买请求码
    private final String logTag = getClass().getName();

    @Override
    protected void onDestroy() {
        // bitmapCache is filled by every loadCoverImage and applyLoadedImage call, and the bitmaps
        // are released here, after the base class teardown.
        super.onDestroy();
        ViewBitmapUtils.releaseBitmaps(bitmapCache);    // 图片资源
    }

    /**
     * 打开正在播放界面
     * 如果是试播课[0]，或者已经购买
     */
    private void openChapter(int index) {
        // Chapter 0 is always playable; any other index needs course.bought to equal exactly 1,
        // and otherwise the click does nothing.
        if (0 == index || 1  == course.bought) {
            // The save task runs on its own thread alongside the player launch, so nothing here
            // waits for it before finish() closes this screen.
            new Thread(new OpenChapterTask(this, index)).start();   // 启动一个保存正在播放章节的后台线程
            openPlayer();
            finish();
        }
    }

    private void bindChapterItem(View item, TextView title, int index, boolean bought) {
        // Stays empty for any index outside 0 to 4, so such a row would show no number label.
        String chapterNumber = "";  // 章节数
        switch (index) {
            case 0:
                chapterNumber = "第一节";
                // Only the first row gets the selected background here; the other rows keep their
                // layout background unless the bought branch below replaces it.
                item.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.chapter_selected_background));
                break;
            case 1:
                chapterNumber = "第二节";
                break;
            case 2:
                chapterNumber = "第三节";
                break;
            case 3:
                chapterNumber = "第四节";
                break;
            case 4:
                chapterNumber = "第五节";
                break;
        }
        /**
         * 如果不是第一节并且已经购买此课程
         */
        if (bought && 0 != index) {
            title.setVisibility(View.VISIBLE);  // 设置标题可视化
            item.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.chapter_item_background));
            // purchaseOverlay must already be assigned; initViews sets it before its first
            // bindChapterItem call, and moving that lookup later would make this line throw.
            purchaseOverlay.setVisibility(View.GONE);   // 购买留白不可视
            ViewBitmapUtils.setViewSize(title, buttonWidth, buttonHeight);  // 缩放标题大小
        } else {
            // 缩放标题大小宽149，高67
            ViewBitmapUtils.setViewSize(title, chapterItemWidth, chapterItemHeight);
        }

        TextView number = (TextView) item.findViewById(R.id.number);
        TextView chapter = (TextView) item.findViewById(R.id.chapter);
        /**
         * 小图标
         */
        RoundImageView image = (RoundImageView) item.findViewById(R.id.image);
        ViewBitmapUtils.setViewSize(image, chapterIconSize, chapterIconSize);
        // 加载图片
        loadCoverImage(image, chapterIconSize, chapterIconSize, course.chapters.get(index).imageUrl);

        number.setText(chapterNumber);  // 设置章节数：第1，2节...
        chapter.setText(course.chapters.get(index).name); // 设置章节名
        // The whole row is the click target; onClick maps each row id back to its chapter index.
        item.setOnClickListener(this);              // 绑定点击事件
    }

    private void loadCoverImage(RoundImageView imageView, int width, int height, String url) {

        // The URL is rewritten for the requested size before the cache lookup, so the cache key
        // depends on width and height as well as the original URL.
        url = BitmapUtils.resolveDynamicImageUrl(url, width, height);   // 加载动态图片
        String filePath = ImageLoader.getCachedPath(url);               // 从本地中获取图片
        // 有本地图片
        if (!StringUtils.isEmpty(filePath)) {
            imageView.setImageBitmap(ViewBitmapUtils.getCachedFileBitmap(bitmapCache, filePath, width, height));
        } else {
            if (!StringUtils.isEmpty(url)) { // 等待下载图片
                // loadImage returns a file path while the download continues through the callback;
                // an empty path means nothing can be expected.
                filePath = ImageLoader.loadImage(url, new CoverImageCallback(this, width, height, imageView));
            }
            /**
             * 如果没有本地地址
             */
            if (StringUtils.isEmpty(filePath)) {    // 使用默认图片作为封面
                // Used when the URL is empty or no path came back, so the view never stays without
                // an image.
                imageView.setImageBitmap(ViewBitmapUtils.getCachedBitmap(bitmapCache, getResources(),
                        R.drawable.default_cover, width, height));
            } else {
                // 发送一条延时的消息，等待后台下载图片
                Message message = handler.obtainMessage(COVER_IMAGE_LOADED,
                        new Object[]{filePath, url, width, height, true, imageView}
                );
                // After 300 ms the handler passes the payload to applyLoadedImage, which decodes
                // whatever file is at the path at that moment.
                handler.sendMessageDelayed(message,300); // 300 毫秒
            }

        }
    }

    /**
     * 循环处理缩放值
     */
    private void scaleDimensions() {
        smallPadding = ViewBitmapUtils.scaleWidth(smallPadding);    // 22
        mediumPadding = ViewBitmapUtils.scaleWidth(mediumPadding);  // 20
        largeTextSize = ViewBitmapUtils.scaleWidth(largeTextSize);  // 28

        chapterItemWidth = ViewBitmapUtils.scaleWidth(chapterItemWidth);    // 149
        chapterItemHeight = ViewBitmapUtils.scaleWidth(chapterItemHeight);  // 67

        priceLabelWidth = ViewBitmapUtils.scaleWidth(priceLabelWidth);      // 21
        priceLabelHeight = ViewBitmapUtils.scaleWidth(priceLabelHeight);    // 385

        buttonWidth = ViewBitmapUtils.scaleWidth(buttonWidth);      // 92
        buttonHeight = ViewBitmapUtils.scaleWidth(buttonHeight);    // 34

        thumbnailSize = ViewBitmapUtils.scaleWidth(thumbnailSize);      // 230
        chapterIconSize = ViewBitmapUtils.scaleWidth(chapterIconSize);  // 100

        coverWidth = ViewBitmapUtils.scaleWidth(coverWidth);    // 595
        coverHeight = ViewBitmapUtils.scaleWidth(coverHeight);  // 394
    }

    /**
     * 开始购买该课程
     */
    private void startPurchase() {

        EventLogger.logEvent(this, "buypage"); // 记录购买事件
        // Stored on the App instance so onPurchaseComplete can mark this course as bought after
        // control comes back.
        app.course = course;             // 待购买的课程
        PaymentManager paymentManager = PaymentManager.getInstance(); // 获取支付管理
        /**
         * 支付管理器是否初始化
         */
        if (paymentManager.isInitialized()) {
            // An initialized payment manager shows its own dialog; otherwise the payment activity
            // is started and its result comes back through onActivityResult with BUY_COURSE_CODE.
            paymentManager.showPayDialog(this);
        } else {
            ActivityNavigator.startActivityForResult(this, AlipayActivity.class, BUY_COURSE_CODE); // 启动支付界面
        }
    }

    /**
     * 展示章节
     */
    private void showChapters() {

            // Resets to design values before scaling, because scaleDimensions already scaled these
            // fields and scaling them again would compound.
            this.buttonWidth = 92;
            this.buttonHeight = 34;

            this.buttonWidth = ViewBitmapUtils.scaleWidth(this.buttonWidth);

            this.buttonHeight = ViewBitmapUtils.scaleWidth(this.buttonHeight);

            ViewBitmapUtils.setViewSize(this.chapter2Title, this.buttonWidth,
                    this.buttonHeight);
            ViewBitmapUtils.setViewSize(this.chapter3Title, this.buttonWidth,
                    this.buttonHeight);
            ViewBitmapUtils.setViewSize(this.chapter4Title, this.buttonWidth,
                    this.buttonHeight);
            ViewBitmapUtils.setViewSize(this.chapter5Title, this.buttonWidth,
                    this.buttonHeight);


            this.chapter2Title.setVisibility(View.VISIBLE);
            this.chapter3Title.setVisibility(View.VISIBLE);
            this.chapter4Title.setVisibility(View.VISIBLE);
            this.chapter5Title.setVisibility(View.VISIBLE);

    }

    /**
     * 播放器界面
     */
    void openPlayer() {
        // The course is put on the App instance before the player opens, so it is in place when
        // that screen starts.
        app.currentCourse = course;       // 当前正在学习的课程
        ActivityNavigator.open(CourseDetailActivity.this, PlayerActivity_New.class);
    }

    /**
     * 处理的消息有：刷新课程列表，刷新已购买课程，图片加载
     *
     * @param msg
     */
    @Override
    protected void handleMessage(Message msg) {
        // The base class gets every message first; the cases below add handling on top of it.
        super.handleMessage(msg);
        switch (msg.what) {
            /**
             * 异步方法结果的获取
             */
            case 206: {
                Logger.logInfo(logTag, "ASYNCTASK_GET_ALL_COURSES-->");
                // Any other payload type is ignored, so nothing is saved or broadcast.
                if (msg.obj instanceof Courses) {
                    Courses allCourses = (Courses) msg.obj;
                    // The save runs asynchronously while the broadcast below goes out at once, so
                    // receivers can get the intent before the file is written.
                    FileUtils.saveCoursesAsync(App.allCoursesPath, allCourses);   // 所有课程
                    Intent intent = new Intent();
                    // The extra carries the full all-courses list under the key
                    // "courseFromBought", with action boughtstatuschanged.
                    intent.putExtra("courseFromBought", allCourses);  // 已购课程
                    intent.setAction("com.dorlaren.main.boughtstatuschanged");

                    sendBroadcast(intent);
                }
                break;
            }
            case 105: {

                if (msg.obj instanceof Courses) {
                    // Overwrites the local bought-courses file with the received list.
                    FileUtils.saveCoursesAsync(App.boughtCoursesPath, (Courses) msg.obj);
                }
                break;
            }
            case COVER_IMAGE_LOADED:
                applyLoadedImage((Object[]) msg.obj);
                break;
            default:
                break;
        }
    }

    // 处理已经加载的图片
    void applyLoadedImage(Object[] imageObjs) {
        String filePath = (String) imageObjs[0];
        int width = (Integer) imageObjs[2];
        int height = (Integer) imageObjs[3];
        boolean isResize = (Boolean) imageObjs[4];
        RoundImageView tempImageView = (RoundImageView) imageObjs[5]; // 得到图像View
        // 有了路径，有了view对象
        if (!StringUtils.isEmpty(filePath) && null != tempImageView) {
            Bitmap bitmap = null;
            if (isResize) {             // 缩放
                bitmap = ViewBitmapUtils.getCachedFileBitmap(bitmapCache, filePath, width, height);
            } else {                    // 不缩放
                bitmap = ViewBitmapUtils.getCachedFileBitmap(bitmapCache, filePath, width, height);
            }
            tempImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 读取Intent中传入的课程
     */
    protected void readIntent() {
        app = App.getInstance();  // 得到已经启动的Application
        // The launching intent must carry a Course parcel under "ClickCourse"; initViews
        // dereferences course right away.
        Bundle bundle = getIntent().getExtras();
        course = (Course) bundle.getParcelable("ClickCourse");
    }

    /**
     * 初始化控件
     */
    @SuppressLint("CutPasteId")
    protected void initViews() {
        boolean purchased = false;          // 默认未购买
        // Only the value 1 counts as purchased; any other bought value gives the locked layout.
        if (1 == course.bought) {
            purchased = true;               // 如果已购买
        }

        new PromptPanel(this, course.name, R.drawable.main_tag_courses, 0);// 主要课程图标

        findViewById(R.id.back).setOnClickListener(this);           // 返回按钮
        findViewById(R.id.back_other).setOnClickListener(this);
        LinearLayout unlock_Bought = (LinearLayout) findViewById(R.id.unlock_bought);
        unlock_Bought.setOnClickListener(this);

        coverImage = (ImageView) findViewById(R.id.cover);      // 课程图
        ViewBitmapUtils.setViewSize(coverImage, coverWidth, coverHeight);   // 595,394


        ImageView leftLine = (ImageView) findViewById(R.id.left_line);
        ImageView rightLine = (ImageView) findViewById(R.id.right_line);
        // 裁剪左右两线
        // 114,23
        ViewBitmapUtils.setViewSize(leftLine, iconWidth, iconMargin);
        ViewBitmapUtils.setViewSize(rightLine, iconWidth, iconMargin);
        // The unlock control stays visible only when the channel BOUGHT flag is set and the course
        // is not yet purchased.
        if(ChannelUtils.getFlag(PreferenceKey.BOUGHT)){

        }else {
            unlock_Bought.setVisibility(View.GONE);
        }
        if (purchased) {
            unlock_Bought.setVisibility(View.GONE);
        }

        /**
         * 缩略图
         */
        RoundImageView thumbnail = (RoundImageView) findViewById(R.id.thumbnail);
        ViewBitmapUtils.setViewSize(thumbnail, thumbnailSize, thumbnailSize);   // 230,230
        loadCoverImage(thumbnail, thumbnailSize, thumbnailSize, course.imageUrl);      // 加载缩略图
        purchaseOverlay = findViewById(R.id.purchase_overlay);                  // 购买下的覆盖物
        // The overlay and the unlock control are mutually exclusive; onClick reverses both when
        // the unlock control is tapped.
        if (unlock_Bought.getVisibility() == View.VISIBLE) {
            purchaseOverlay.setVisibility(View.GONE);
        }

        TextView buyButton = (TextView) findViewById(R.id.buy);                 // 购买按钮
        // The buy button uses the same scaled size as a locked chapter title.
        ViewBitmapUtils.setViewSize(buyButton, chapterItemWidth, chapterItemHeight); // 149,67
        buyButton.setOnClickListener(this);                                     // 设置监听

        TextView priceLabel = (TextView) findViewById(R.id.price_label);        // 价格标签
        ViewBitmapUtils.setViewSize(priceLabel, priceLabelWidth, priceLabelHeight); // 21,385

        TextView courseTitle = (TextView) findViewById(R.id.title);
        courseTitle.setText(course.name);                                          // 课程名

        //////////////////////////////////////////////////////////////////////////////////////////////
        // 初始化课程的章数
        /**
         * 课程的序号和课程名
         */
        View chapterItem1 = findViewById(R.id.chapter1);
        // Only the first row's title gets its own listener, so it opens the trial chapter just as
        // the row itself does.
        chapter1Title = (TextView) chapterItem1.findViewById(R.id.chapter1_title);
        chapter1Title.setOnClickListener(this);
        bindChapterItem(chapterItem1, chapter1Title, 0, purchased);             // 第一节

        View chapterItem2 = findViewById(R.id.chapter2);
        chapter2Title = (TextView) chapterItem2.findViewById(R.id.chapter_title);
        bindChapterItem(chapterItem2, chapter2Title, 1, purchased);             // 第二节

        View chapterItem3 = findViewById(R.id.chapter3);
        chapter3Title = (TextView) chapterItem3.findViewById(R.id.chapter_title);
        bindChapterItem(chapterItem3, chapter3Title, 2, purchased);             // 第三节

        View chapterItem4 = findViewById(R.id.chapter4);
        chapter4Title = (TextView) chapterItem4.findViewById(R.id.chapter_title);
        bindChapterItem(chapterItem4, chapter4Title, 3, purchased);             // 第四节

        View chapterItem5 = findViewById(R.id.chapter5);
        chapter5Title = (TextView) chapterItem5.findViewById(R.id.chapter_title);
        bindChapterItem(chapterItem5, chapter5Title, 4, purchased);             // 第五节
        //////////////////////////////////////////////////////////////////////////////////////////////

    }


    public void onPurchaseComplete() {
        /* 购买成功后：
         * 刷新课程列表，更新本地已购课程中此课程的购买状态，展示全部章节
         */
        ActivityUtils.requestAllCourses(handler, true);
        ActivityUtils.requestBoughtCourses(handler);
        purchaseOverlay.setVisibility(View.GONE);

        // app.course is the object startPurchase stored, the same instance as course, so this also
        // marks the current screen's course as bought.
        app.course.bought = 1;        // 购买成功

        Courses boughtCourses = FileUtils.readCourses(App.boughtCoursesPath);   // 得到已经购买的课程列表
        // 将购买的课程属性更新
        if (null != boughtCourses) {
            for (Course c : boughtCourses.courses) {
                if (c.id == app.course.id) {
                    c.bought = app.course.bought;
                    break;
                }
            }
            // 异步保存到本地
            FileUtils.saveCoursesAsync(App.boughtCoursesPath, boughtCourses);
        }
        // PurchaseFinishTask runs on the handler 2000 ms later, after this method has already
        // shown the chapters.
        handler.postDelayed(new PurchaseFinishTask(this), 2000);

        showChapters();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results fall through, so the screen stays locked.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case BUY_COURSE_CODE:
                    onPurchaseComplete();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each chapter row id maps to its zero-based index for openChapter.
        switch (v.getId()) {
            case R.id.chapter1:
                openChapter(0);
                break;

            case R.id.chapter1_title:
                openChapter(0);
                break;

            case R.id.chapter2:
                openChapter(1);
                break;

            case R.id.chapter3:
                openChapter(2);
                break;

            case R.id.chapter4:
                openChapter(3);
                break;

            case R.id.chapter5:
                openChapter(4);
                break;

            case R.id.buy:
                startPurchase();        // 开始购买
                break;

            case R.id.unlock_bought:    // 那个锁图标

                // Hiding the control, showing the overlay and clearing the BOUGHT flag together
                // keep initViews from showing the control again on later visits.
                v.setVisibility(View.GONE);
                purchaseOverlay.setVisibility(View.VISIBLE);
                ChannelUtils.setFlag(PreferenceKey.BOUGHT, false);
                break;

            case R.id.back:
            case R.id.back_other:
                finish();
                break;
            case R.id.back_text:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 创建界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // (视图）
        setContentView(R.layout.course_detail_new);
        // Must come before initViews, which sizes views from the scaled fields.
        scaleDimensions();
        // 读取播放课程的数据
        readIntent();
        // 初始化view们
        initViews();

    }

}
