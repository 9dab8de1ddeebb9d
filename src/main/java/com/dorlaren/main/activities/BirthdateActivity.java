/*
 * Lets the user pick a child's birthdate, shows the resulting age, sends the date to the server
 * and then fetches and stores the courses the server returns. onCreate must run setContentView,
 * initAppState, scaleDimensions, initViews and initDatePicker in that order, because each step
 * uses fields or views set by the one before. A confirm click calls saveBirthdate, whose request
 * answers on the handler as message 101. On success that triggers a course request answered as
 * 102, which saves the courses and posts MSG_FINISH 1500 ms later. MSG_FINISH reloads the profile,
 * returns RESULT_OK and closes the screen.
 */
package com.dorlaren.main.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.api.AccountApi;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.net.json.object.Account;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.net.json.object.ModifyBirthdateResponse;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.TimeUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.download.ErrorCodeProvider;
import com.dorlaren.download.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BirthdateActivity extends AbstractActivity {
    
    PromptPanel mTitleBar;
    
    Context mContext;
    App mApp;
    
    DatePicker mDatePicker;
    
    TextView mYearText;
    TextView mMonthText;
    TextView mDayText;
    TextView mUnitText;
    TextView mYearUnitText;
    
    TextView mStateText;
    ImageView mDialogImage;
    /**
     * Message code that handleMessage posts to itself after courses are saved; handling it closes
     * the screen.
     */
    final int MSG_FINISH = 10001;
    
    /**
     * Base sizes in layout units; scaleDimensions overwrites each with its scaled pixel value, so
     * they are only valid as pixels after that call.
     */
    int mFrameWidth = 4;
    int mFrameHeight = 4;
    
    int mButtonPanelWidth = 640;
    int mButtonPanelHeight = 90;
    int mButtonWidth = 108;
    int mButtonHeight = 64;
    /**
     * initViews uses this as the confirm button's text size in pixels, not as a margin.
     */
    int mButtonBottomMargin = 30;
    int mButtonRightMargin = 11;
    
    int mPickPanelWidth = 614;
    int mPickPanelHeight = 129;
    int mPickPanelTopMargin = 30;
    int mPickPanelPadding = 46;
    
    /**
     * initViews uses mTitleTopMargin as the text size of the title, the prompt and the age labels,
     * and mTitleBottomMargin as the title's bottom margin.
     */
    int mTitleTopMargin = 30, mTitleBottomMargin = 16;
    int mDatePickerTopMargin = 46;
    
    /**
     * mNumberBoxGap becomes the text size of the three age boxes, and mNumberBoxPadding becomes
     * their left and right margin.
     */
    int mNumberBoxWidth=135, mNumberBoxHeight = 136, mNumberBoxGap=96;
    int mNumberBoxPadding = 8;
    
    int mDialogImageWidth = 499, mDialogImageHeight = 276;
    
    /**
     * Must run before initDatePicker, which reads mApp.profile, and before saveBirthdate, which
     * passes mContext to the dialog.
     */
    protected void initAppState(){
        mApp = App.getInstance();
        mContext = this;
    }
    

    
    /**
     * Scales in place, so calling it a second time would scale the values again; onCreate calls it
     * once, before initViews reads them.
     */
    void scaleDimensions() {
        mFrameWidth = ViewBitmapUtils.scaleWidth(mFrameWidth);
        mFrameHeight = ViewBitmapUtils.scaleWidth(mFrameHeight);
        
        mPickPanelWidth = ViewBitmapUtils.scaleWidth(mPickPanelWidth);
        mPickPanelHeight = ViewBitmapUtils.scaleHeight(mPickPanelHeight);
        mPickPanelTopMargin = ViewBitmapUtils.scaleHeight(mPickPanelTopMargin);
        mPickPanelPadding = ViewBitmapUtils.scaleWidth(mPickPanelPadding);
        
        mTitleTopMargin = ViewBitmapUtils.scaleWidth(mTitleTopMargin);
        mTitleBottomMargin = ViewBitmapUtils.scaleHeight(mTitleBottomMargin);
        
        mDatePickerTopMargin = ViewBitmapUtils.scaleHeight(mDatePickerTopMargin);
        
        mNumberBoxWidth = ViewBitmapUtils.scaleWidth(mNumberBoxWidth);
        mNumberBoxHeight = ViewBitmapUtils.scaleWidth(mNumberBoxHeight);
        mNumberBoxGap = ViewBitmapUtils.scaleWidth(mNumberBoxGap);
        
        mNumberBoxPadding = ViewBitmapUtils.scaleWidth(mNumberBoxPadding);
        
        mButtonPanelWidth = ViewBitmapUtils.scaleWidth(mButtonPanelWidth);
        mButtonPanelHeight = ViewBitmapUtils.scaleHeight(mButtonPanelHeight);
        mButtonWidth = ViewBitmapUtils.scaleWidth(mButtonWidth);
        mButtonHeight = ViewBitmapUtils.scaleHeight(mButtonHeight);
        mButtonBottomMargin = ViewBitmapUtils.scaleHeight(mButtonBottomMargin);
        mButtonRightMargin = ViewBitmapUtils.scaleWidth(mButtonRightMargin);
        
        mDialogImageWidth = ViewBitmapUtils.scaleWidth(mDialogImageWidth);
        // Both dialog dimensions use the width factor, so the image keeps its 499:276 proportion
        // whatever the screen height.
        mDialogImageHeight = ViewBitmapUtils.scaleWidth(mDialogImageHeight);
    }
    
    /**
     * Looks up views from the activity_birthdate layout and sizes them with the scaled fields;
     * drawables go through the inherited bitmapCache so onDestroy can release them.
     */
    protected void initViews() {
        
        Resources rs = getResources();
        
        // 外框背景
        FrameLayout frame = (FrameLayout) findViewById(R.id.layout_frame);
        Drawable frameing = ViewBitmapUtils.getTiledDrawable(bitmapCache, rs, R.drawable.home_background2, mFrameWidth, mFrameHeight);
        frame.setBackgroundDrawable(frameing);

        // 标题栏
        mTitleBar = new PromptPanel(this, "年龄选择", R.drawable.app_ui1_ui_activity_childage, 0);

        // 按钮面板
        LinearLayout butPanel = (LinearLayout) findViewById(R.id.button_panel);
        butPanel.setBackgroundDrawable(ViewBitmapUtils.getCachedDrawable(bitmapCache, rs, R.drawable.activity_message_ace,
                mButtonPanelWidth, mButtonPanelHeight));
        ViewBitmapUtils.setViewSize(butPanel, mButtonPanelWidth, mButtonPanelHeight);

        Button confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setBackgroundDrawable(rs.getDrawable(R.drawable.but_sure));
        ViewBitmapUtils.setViewSize(confirmButton, mButtonWidth, mButtonHeight);
        ViewBitmapUtils.setViewMargins(confirmButton, 0, 0, mButtonRightMargin, 0);
        ViewBitmapUtils.setTextSizePx(confirmButton, mButtonBottomMargin);

        // 日期选择面板
        LinearLayout pickerPanel = (LinearLayout) findViewById(R.id.layout_picker);
        pickerPanel.setBackgroundDrawable(ViewBitmapUtils.getCachedDrawable(bitmapCache, rs, R.drawable.activity_registration_container,
                mPickPanelWidth, mPickPanelHeight));
        ViewBitmapUtils.setViewSize(pickerPanel, mPickPanelWidth, mPickPanelHeight);
        ViewBitmapUtils.setViewMargins(pickerPanel, 0, mPickPanelTopMargin, 0, 0);
        ViewBitmapUtils.setViewPadding(pickerPanel, mPickPanelPadding, 0, mPickPanelPadding, 0);

        TextView title = (TextView) findViewById(R.id.txt_prompt);
        title.setText(getString(R.string.birthday_title));
        ViewBitmapUtils.setViewMargins(title, 0, 0, 0, mTitleBottomMargin);
        ViewBitmapUtils.setTextSizePx(title, mTitleTopMargin);

        TextView prompt = (TextView) findViewById(R.id.txt_birthday_prompt);
        SpannableString prompt_str = new SpannableString(getString(R.string.birthday_prompt));
        // Colors the characters at indexes 2 to 6 of the prompt red (the end index 7 is
        // exclusive), so birthday_prompt needs at least 7 characters or setSpan throws.
        prompt_str.setSpan(new ForegroundColorSpan(rs.getColor(R.color.strongred)), 2, 7, 0);
        prompt.setText(prompt_str);
        ViewBitmapUtils.setTextSizePx(prompt, mTitleTopMargin);

        // 初始化DatePicker对象
        mDatePicker = (DatePicker) findViewById(R.id.datePicker);
        LinearLayout pickerLayout = (LinearLayout) findViewById(R.id.layout_DatePicker);
        ViewBitmapUtils.setViewMargins(pickerLayout, 0, mDatePickerTopMargin, 0, 0);
        // 年龄标题
        TextView date_info = (TextView) findViewById(R.id.id_birthday_year_label);
        ViewBitmapUtils.setTextSizePx(date_info, mTitleTopMargin);

        mYearUnitText = (TextView) findViewById(R.id.id_birthday_year);
        ViewBitmapUtils.setTextSizePx(mYearUnitText, mTitleTopMargin);

        mStateText = (TextView) findViewById(R.id.id_birthday_label);
        ViewBitmapUtils.setTextSizePx(mStateText, mTitleTopMargin);

        mUnitText = (TextView) findViewById(R.id.id_birthday_month);
        ViewBitmapUtils.setTextSizePx(mUnitText, mTitleTopMargin);

        // One drawable instance serves as the background of all three age boxes.
        Drawable textStyle = ViewBitmapUtils.getCachedDrawable(bitmapCache, rs, R.drawable.home_icon2, mNumberBoxWidth, mNumberBoxHeight);
        
        mYearText = (TextView) findViewById(R.id.id_birthday_year_info);
        mYearText.setBackgroundDrawable(textStyle);
        ViewBitmapUtils.setViewSize(mYearText, mNumberBoxWidth, mNumberBoxHeight);
        ViewBitmapUtils.setViewMargins(mYearText, mNumberBoxPadding, 0, mNumberBoxPadding, 0);
        ViewBitmapUtils.setTextSizePx(mYearText, mNumberBoxGap);
        
        mMonthText = (TextView) findViewById(R.id.id_birthday_month_info);
        mMonthText.setBackgroundDrawable(textStyle);
        ViewBitmapUtils.setViewSize(mMonthText, mNumberBoxWidth, mNumberBoxHeight);
        ViewBitmapUtils.setViewMargins(mMonthText, mNumberBoxPadding, 0, mNumberBoxPadding, 0);
        ViewBitmapUtils.setTextSizePx(mMonthText, mNumberBoxGap);

        mDayText = (TextView) findViewById(R.id.id_birthday_day_info);
        mDayText.setBackgroundDrawable(textStyle);
        ViewBitmapUtils.setViewSize(mDayText, mNumberBoxWidth, mNumberBoxHeight);
        ViewBitmapUtils.setViewMargins(mDayText, mNumberBoxPadding, 0, mNumberBoxPadding, 0);
        ViewBitmapUtils.setTextSizePx(mDayText, mNumberBoxGap);

        mDialogImage = (ImageView) findViewById(R.id.img_birthday_state);
        ViewBitmapUtils.setViewSize(mDialogImage, mDialogImageWidth, mDialogImageHeight);
    }
    
    /**
     * Recomputes the age on every picker change; calculateAge returns years, months and days at
     * indexes 0, 1 and 2, with monthOfYear zero-based as the picker reports it.
     */
    DatePicker.OnDateChangedListener mDateChanedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            final int[] age = TimeUtils.calculateAge(year, monthOfYear, dayOfMonth);
            showAge(age[0], age[1], age[2]);
        }
    };
    
    Calendar mMin;
    Calendar mMax;
    
    @SuppressLint("SimpleDateFormat")
    void initDatePicker() {
        // Starts at the current time, which stays the shown date when there is no profile, no
        // account or an unparsable birthdate.
        Calendar birthday = Calendar.getInstance();
        mMax = Calendar.getInstance(birthday.getTimeZone());
        // For example, opened on 1 March this holds a date 300 days later, near the end of
        // December; the time of day stays the current one.
        mMax.add(Calendar.DAY_OF_YEAR, 300);
        mMin = Calendar.getInstance();
        // set changes only the date fields, so mMin keeps the current hour and minutes.
        mMin.set(2001, Calendar.JANUARY, 1);
        
        Account account = null;
        if(mApp.profile != null){

            account = mApp.profile.account;
        }
           
        if(account != null) {
            try {
                // The stored birthdate is read as yyyyMMdd; a ParseException is swallowed and
                // today's date is kept.
                birthday.setTime(new SimpleDateFormat("yyyyMMdd").parse(account.birthdate));
            } catch (ParseException e) {
            }
        }
        
        int year = birthday.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, matching what DatePicker.init and the listener's
        // monthOfYear use.
        int month = birthday.get(Calendar.MONTH);
        int day = birthday.get(Calendar.DAY_OF_MONTH);
        // The next two lines show the age for this starting date, since the listener is only used
        // for later changes.
        mDatePicker.init(year, month, day, mDateChanedListener);
        
        final int[] age = TimeUtils.calculateAge(year, month, day);
        showAge(age[0], age[1], age[2]);
    }
    
    void saveBirthdate() {
        // When ErrorCodeProvider reports -1001, only the network dialog is shown. No event is logged
        // and no request is sent.
        if (-1001 == ErrorCodeProvider.getErrorCode()) {
            DialogUtil.showConfirmDialog(mContext);
        } else {

            // Image 1 stays visible until the response arrives as message 101, which hides it.
            EventLogger.logEvent(BirthdateActivity.this , "choseage");
            showDialogImage(1);

            StringBuilder sb = new StringBuilder(32);
            // DatePicker months are zero-based, so a picked March (2) is written as 3; year, month
            // and day are padded to 4, 2 and 2 digits to match the yyyyMMdd format initDatePicker
            // parses.
            sb.append(TimeUtils.padNumber(mDatePicker.getYear(), 4))
              .append(TimeUtils.padNumber(mDatePicker.getMonth() + 1, 2))
              .append(TimeUtils.padNumber(mDatePicker.getDayOfMonth(), 2));
            String birthdate = sb.toString();
            // The result comes back on handler and is handled as case 101 in handleMessage.
            AccountApi.modifyBirthdate(handler, birthdate, 2);
        }

    }
    
    void hideDialogImage() {
        mDialogImage.setVisibility(View.GONE);
    }
    
    /**
     * Types 1 to 3 pick an asset image; any other type leaves mImage null, so the view is shown
     * with no background.
     */
    void showDialogImage(int type){
        Resources rs = getResources();
        Drawable mImage = null;
        switch(type) {
        case 1:
            mImage = ViewBitmapUtils.getAssetDrawable(bitmapCache, rs, "activity_birthdate_dialog1.png", mDialogImageWidth, mDialogImageHeight);
            break;
        case 2:
            mImage = ViewBitmapUtils.getAssetDrawable(bitmapCache, rs, "activity_birthdate_dialog2.png", mDialogImageWidth, mDialogImageHeight);
            break;
        case 3:
            mImage = ViewBitmapUtils.getAssetDrawable(bitmapCache, rs, "activity_birthdate_dialog3.png", mDialogImageWidth, mDialogImageHeight);
            break;
        }
        
        mDialogImage.setBackgroundDrawable(mImage);
        mDialogImage.setVisibility(View.VISIBLE);
    }
    
    /**
     * All three boxes get their text, but only the year and day boxes are toggled; the month box
     * stays visible. Age 2 years 3 months shows the year and month boxes, while 0 years 5 months
     * 12 days hides the year box and shows month 5 and day 12.
     */
    void showAge(int year, int month, int day) {
        mYearText.setText(String.valueOf(year));
        mMonthText.setText(String.valueOf(month));
        mDayText.setText(String.valueOf(day));
        
        if(year > 0){
            mYearText.setVisibility(View.VISIBLE);
            mYearUnitText.setVisibility(View.VISIBLE);
            mDayText.setVisibility(View.GONE);
            mUnitText.setVisibility(View.GONE);
        } else {
            mYearText.setVisibility(View.GONE);
            mYearUnitText.setVisibility(View.GONE);
            mDayText.setVisibility(View.VISIBLE);
            mUnitText.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before initViews calls findViewById, or every lookup returns
        // null.
        setContentView(R.layout.activity_birthdate);

        initAppState();
        
        scaleDimensions();
        
        initViews();
        
        initDatePicker();
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the drawables ViewBitmapUtils loaded for this screen during initViews and
        // showDialogImage.
        ViewBitmapUtils.releaseBitmaps(bitmapCache);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_confirm:
            saveBirthdate();
            break;
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        case R.id.link_back:
            finish();
            break;
        }
    }
    
    /**
     * Each step hides the current dialog image first; a failure at either step shows a toast and
     * stops the chain, leaving the screen open.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
        // 修改出生日期的结果
        case 101: {
            hideDialogImage();

            // Success requires both the response type and code 0; a null or different obj counts
            // as failure.
            if (msg.obj instanceof ModifyBirthdateResponse
                && ((ModifyBirthdateResponse) msg.obj).code == 0) {
                
                showDialogImage(2);
                
                // 修改出生日期成功后重新获取课程
                AccountApi.requestCourses(handler);

            } else {
                ToastUtils.show("修改宝宝出生日期失败");
            }

            break;
        }

        // 获取课程的结果
        case 102: {
            hideDialogImage();

            // Any obj that is not a Courses object, including null, counts as failure.
            if (msg.obj instanceof Courses) {

                showDialogImage(3);

                // 保存新的课程数据
                FileUtils.saveCoursesAsync(App.profilePath, (Courses) msg.obj);

                // The 1500 ms delay keeps dialog image 3 on screen before MSG_FINISH closes the
                // activity.
                handler.sendMessageDelayed(handler.obtainMessage(MSG_FINISH), 1500);
            
            } else {
                ToastUtils.show("为宝宝定制课程失败");
            }
            break;
        }
        
        case MSG_FINISH:
            // mApp.profile is replaced with whatever FileUtils.readCourses returns, reading the
            // courses saved in case 102, before RESULT_OK is returned to the caller.
            mApp.profile = FileUtils.readCourses(App.profilePath);
            setResult(RESULT_OK);
            finish();
            break;
        }
    }
}
