/*
 * Builds and runs the "more" screen: a list of menu rows, a login/logout bar and an about panel,
 * all sized from design-pixel fields. onCreate sets the content view and creates the progress
 * dialog, then runs applyDimensions once to rescale those fields in place. It then runs initViews,
 * which builds the header and lays out each part with the rescaled numbers, and finally registers
 * the login-status receiver. onClick routes taps to other screens, a version check, feedback, or
 * the login/logout flow. Logging out shows the progress dialog until handler message 807 arrives,
 * and message 810 repaints the logout bar from the current login state.
 */
package com.dorlaren.main.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.Logger;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.service.ServiceManager;
import com.dorlaren.main.login.LoginHelper;
import com.dorlaren.main.login.SessionHelper;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.net.AppVersion;

/**
 * 更多界面
 */
public class MoreActivity extends AbstractActivity
{
	/**
	 * Design-pixel sizes. applyDimensions overwrites each field in place with its scaled value, so
	 * they hold screen values only after onCreate has called it, and only once.
	 */
	int cornerRadiusLarge = 4;
	int cornerRadiusSmall = 4;
	
	int itemWidth = 640;
	int itemHeight = 90;
	int menuPaddingTop = 25;
	int itemTextSize = 30;
	int itemTextMarginLeft = 30;
	int itemIconWidth = 14;
	int itemIconHeight = 23;
	int itemIconMarginRight = 26;
	
	int aboutWidth = 614;
	int aboutHeight = 406;
	int smallMarginLeft = 20;
	int logoWidth = 154;
	int logoHeight = 155;
	int logoMarginTop = 26;
	int logoMarginLeft = 20;
	int appNameTextSize = 30;
	int appNameTopMargin = 60;
	int appNameLeftMargin = 198;
	int menuTopMargin = 114;
	int menuWidth = 198;
	int versionTopMargin = 30;
	int copyrightTopMargin = 30;
	int copyrightLeftMargin = 24;
	int bannerWidth = 576;
	int bannerHeight = 2;
	int bannerTopMargin = 205;
	int buttonRowTopMargin = 246;
	int socialButtonWidth = 96;
	int socialButtonHeight = 76;
	int socialButtonRightMargin = 85;
	/**
	 * setupAboutLayout passes this as the text size of the account label, and
	 * weiboTextBottomMargin as that label's top margin.
	 */
	int weiboTextTopMargin = 22;
	int weiboTextBottomMargin = 362;
	
	int logoutBarWidth = 638;
	int logoutBarHeight = 102;
	int smallMarginTop = 30;
	int logoutIconWidth = 76;
	int logoutIconHeight = 76;
	int logoutIconRightMargin = 15;
	
	int rowMarginX = 30;
	int rowMarginY = 60;
	int rowMarginZ = 60;	
	
	/**
	 * Created in initViews; refreshDialog fails with a NullPointerException if called before that.
	 */
	PromptPanel headerView;
	/**
	 * Uses the runtime class, so a subclass logs under its own name.
	 */
	final String tag = this.getClass().getName();

	/**
	 * Created in onCreate, shown by startLoading and dismissed when message 807 arrives.
	 */
	private ProgressDialog progressDialog;
	/** 登录状态广播接收器, released in onDestroy */
	private MoreLoginReceiver loginReceiver;
	/**
	 * Kept after initViews so message 810 can run setupLogoutBar again on the same view.
	 */
	private RelativeLayout logoutBarLayout;
	
	/**
	 * Only forwards to the header's toggleAnimation. initViews calls it once, and
	 * handlePlayBroadcast calls it again each time.
	 */
	private void refreshDialog()
	{
		headerView.toggleAnimation();
	
	}
	
	public void handlePlayBroadcast()
	{
		Logger.logDebug(tag, "handlePlayBroadcast-->");
		refreshDialog();
	}
	
	@Override
	protected void handleMessage(Message msg)
	{
		// Both handled cases fall through to super.handleMessage after the switch, so the base
		// class still sees every message.
		switch (msg.what)
		{
			// logout task finished
			case 807:
			{
				Logger.logDebug(tag, "ASYNCTASK_LOGOUT");
				if (progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				break;
			}
			case 810:
				this.setupLogoutBar(logoutBarLayout);
				break;
	
		}
		super.handleMessage(msg);

	}

	/**
	 * Built around this activity and handed to the feedback calls in openFeedback.
	 */
	private com.umeng.fb.c.b feedbackListener = new MoreFeedbackListener(this);


	/**
	 * Sets the panel to aboutWidth with a wrap-content height, so aboutHeight is not read here.
	 * Each child gets its size and left/top margins from the scaled fields, so applyDimensions
	 * must have run first.
	 */
	void setupAboutLayout(FrameLayout aboutLayout)
    {    	
    	ViewBitmapUtils.setViewSize(aboutLayout, aboutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    	ViewBitmapUtils.setViewMargins(aboutLayout, 0, 0, 0, 0);
    	
    	ImageView logo = (ImageView)aboutLayout.findViewById(R.id.logo);
    	ViewBitmapUtils.setViewSize(logo, logoWidth, logoHeight);
    	ViewBitmapUtils.setViewMargins(logo, logoMarginLeft, logoMarginTop, 0, 0);
    	
    	TextView alertLabel = (TextView)aboutLayout.findViewById(R.id.about_name);
    	alertLabel.setText("天才宝宝音乐Android客户端");
    	ViewBitmapUtils.setTextSizePx(alertLabel, appNameTextSize);
    	ViewBitmapUtils.setViewMargins(alertLabel, appNameLeftMargin, appNameTopMargin, 0, 0);
    	
    	LinearLayout menuLayout = (LinearLayout)aboutLayout.findViewById(R.id.menu_text_layout);
    	ViewBitmapUtils.setViewMargins(menuLayout, menuWidth, menuTopMargin, 0, 0);
    	
    	TextView versionLabel = (TextView)aboutLayout.findViewById(R.id.version);
    	// Drops the last dot-separated part: a versionName of "2.1.3" becomes "V2.1". A name with
    	// no dot makes lastIndexOf return -1, and substring then throws.
    	versionLabel.setText("V" + AppVersion.versionName.substring(0, AppVersion.versionName.lastIndexOf(".")));
    	ViewBitmapUtils.setTextSizePx(versionLabel, versionTopMargin);    	
    	
    	TextView copyrightLabel = (TextView)aboutLayout.findViewById(R.id.copyright);
    	copyrightLabel.setText("@2014 示例科技");
    	ViewBitmapUtils.setTextSizePx(copyrightLabel, copyrightTopMargin);
    	ViewBitmapUtils.setViewMargins(copyrightLabel, copyrightLeftMargin, 0, 0, 0);
    	
    	ImageView banner = (ImageView)aboutLayout.findViewById(R.id.banner);
    	ViewBitmapUtils.setViewSize(banner, bannerWidth, bannerHeight);
    	ViewBitmapUtils.setViewMargins(banner, 0, bannerTopMargin, 0, 0);
    	
    	LinearLayout buttonRow = (LinearLayout)aboutLayout.findViewById(R.id.rowLayout);
    	ViewBitmapUtils.setViewMargins(buttonRow, 0, buttonRowTopMargin, 0, 0);
    	
    	// The WeChat and Sina buttons get a right margin; the QQ Zone button below gets only its
    	// size.
    	Button wechatBtn = (Button)buttonRow.findViewById(R.id.wechatBtn);
    	ViewBitmapUtils.setViewSize(wechatBtn, socialButtonWidth, socialButtonHeight);
    	ViewBitmapUtils.setViewMargins(wechatBtn, 0, 0, socialButtonRightMargin, 0);
    	
    	Button sinaBtn = (Button)buttonRow.findViewById(R.id.sinaBtn);
    	ViewBitmapUtils.setViewSize(sinaBtn, socialButtonWidth, socialButtonHeight);
    	ViewBitmapUtils.setViewMargins(sinaBtn, 0, 0, socialButtonRightMargin, 0);
    	Button qqZoneBtn = (Button)buttonRow.findViewById(R.id.qqzoneBtn);
    	ViewBitmapUtils.setViewSize(qqZoneBtn, socialButtonWidth, socialButtonHeight);

    	TextView versionTip = (TextView)aboutLayout.findViewById(R.id.weibo_name);
    	versionTip.setText("微信公众帐号:天才宝宝音乐");
    	ViewBitmapUtils.setTextSizePx(versionTip, weiboTextTopMargin);
    	ViewBitmapUtils.setViewMargins(versionTip, 0, weiboTextBottomMargin, 0, 0);    	
    }
	/**
	 * Also called again from handleMessage, so it must stay repeatable: it only resets sizes,
	 * margins, the listener and backgrounds. While logged in, the icon backgrounds change only for
	 * the two platform strings tested. For any other platform, the buttons keep their previous
	 * backgrounds.
	 */
	void setupLogoutBar(RelativeLayout logoutBar)
    {
    	// The bar's top margin reuses menuPaddingTop. Its click goes to the logout_bar case of
    	// onClick.
    	ViewBitmapUtils.setViewSize(logoutBar, logoutBarWidth, logoutBarHeight);
    	ViewBitmapUtils.setViewMargins(logoutBar, 0, menuPaddingTop, 0, 0);
    	logoutBar.setOnClickListener(this);
    	
    	ImageButton wechatBtn = (ImageButton)logoutBar.findViewById(R.id.wechat_btn);
    	ViewBitmapUtils.setViewSize(wechatBtn, logoutIconWidth, logoutIconHeight);
    	ViewBitmapUtils.setViewMargins(wechatBtn, 0, 0, logoutIconRightMargin, 0);
    	
    	ImageButton sinaBtn = (ImageButton)logoutBar.findViewById(R.id.weibo_btn);
    	ViewBitmapUtils.setViewSize(sinaBtn, logoutIconWidth, logoutIconHeight);
    	ViewBitmapUtils.setViewMargins(sinaBtn, 0, 0, logoutIconRightMargin, 0);
    	
    	// Reads the login state each time the method runs, which is why rerunning it on message
    	// 810 refreshes the bar after a change.
    	if (App.getInstance().isLoggedIn())
    	{
    		logoutBar.setBackgroundResource(R.drawable.logoutbox);
    		if ("sina".equals(ChannelUtils.getLoginPlatform()))
    		{
    			sinaBtn.setBackgroundResource(R.drawable.activity_more_qq_icon_unselect);
        		wechatBtn.setBackgroundResource(R.drawable.activity_more_sina_icon_selected);    			
    		}
    		if ("qqzone".equals(ChannelUtils.getLoginPlatform()))
    		{
    			sinaBtn.setBackgroundResource(R.drawable.activity_more_qq_icon_selected);
        		wechatBtn.setBackgroundResource(R.drawable.activity_more_sina_icon_unselect);    			
    		}
    	}
    	else
    	{
    		// Logged out: the bar shows the login box and both icons are reset to unselected,
    		// whatever they showed before.
    		logoutBar.setBackgroundResource(R.drawable.loginbox);
    		sinaBtn.setBackgroundResource(R.drawable.activity_more_qq_icon_unselect);
    		wechatBtn.setBackgroundResource(R.drawable.activity_more_sina_icon_unselect);    		
    	}
    }    

	/**
	 * box is a drawable resource id for the row background, and paddingTop becomes the row's top
	 * margin. Each row clicks through to onClick, which tells rows apart by their view id.
	 */
	void setupMenuItem(String label, LinearLayout itemLayout, int box, int paddingTop, boolean hasIcon)
    {
    	itemLayout.setBackgroundResource(box);
    	ViewBitmapUtils.setViewSize(itemLayout, itemWidth, itemHeight);
    	ViewBitmapUtils.setViewMargins(itemLayout, 0, paddingTop, 0, 0);
    	itemLayout.setOnClickListener(this);
    	
    	TextView itemLabel = (TextView)itemLayout.findViewById(R.id.item_label);
    	itemLabel.setText(label);
    	ViewBitmapUtils.setTextSizePx(itemLabel, itemTextSize);
    	ViewBitmapUtils.setViewMargins(itemLabel, itemTextMarginLeft, 0, 0, 0);
    	
    	ImageView itemIcon = (ImageView) itemLayout.findViewById(R.id.item_icon);
    	ViewBitmapUtils.setViewSize(itemIcon, itemIconWidth, itemIconHeight);
    	ViewBitmapUtils.setViewMargins(itemIcon, 0, 0, itemIconMarginRight, 0);
    	
    	// GONE rather than INVISIBLE, so the hidden arrow takes no space; initViews passes false
    	// only for the check-update row.
    	if (!hasIcon)
    	{
    		itemIcon.setVisibility(View.GONE);
    	}
    }
  
  
    /**
     * Order matters: the dialog is shown first, the service and login state are torn down, and
     * only then is the background task started with this activity's handler. The dialog stays up
     * until message 807 reaches handleMessage.
     */
    void startLoading()
	{
		progressDialog.show();		
		
		ServiceManager.getInstance().release();		
		LoginHelper.logout(this);
		SessionHelper.clear();
		
		ActivityUtils.startLogoutTask(handler);	
	}

	void openBought()
	{
		ActivityNavigator.open(this, BoughtActivity.class);
		// Called right after opening so it applies to that transition; 0 means this screen plays
		// no exit animation.
		this.overridePendingTransition(R.anim.slide_out_right, 0);		
	}
	
	// Opens the Umeng feedback screen with this activity's listener
	void openFeedback()
	{
		com.umeng.fb.b_2.b();
		com.umeng.fb.b_2.a(feedbackListener);
		com.umeng.fb.b_2.a(this);
		
		// Same slide-in as openBought, so the feedback screen enters the same way.
		overridePendingTransition(R.anim.slide_out_right, 0);		
	}
	
	void openAbout()
	{
		// No transition override here, so the platform default animation plays.
		ActivityNavigator.open(this, AboutActivity.class);
	}		
	 
    /**
     * Empty hook that onCreate runs before applyDimensions.
     */
    protected void initData()
    {			
    }
    
    /**
     * Rescales in place, so a second call would scale values that are already scaled. Most fields
     * go through scaleWidth, including several heights such as itemHeight and logoHeight. Only the
     * ones passed to scaleHeight follow the vertical factor.
     */
    void applyDimensions()
	{
    	this.cornerRadiusLarge = ViewBitmapUtils.scaleWidth(this.cornerRadiusLarge);
    	this.cornerRadiusSmall = ViewBitmapUtils.scaleWidth(this.cornerRadiusSmall);
    	this.itemWidth = ViewBitmapUtils.scaleWidth(this.itemWidth);
    	this.itemHeight = ViewBitmapUtils.scaleWidth(this.itemHeight);
    	this.menuPaddingTop = ViewBitmapUtils.scaleWidth(this.menuPaddingTop);

    	this.itemTextSize = ViewBitmapUtils.scaleWidth(this.itemTextSize);
    	this.itemTextMarginLeft = ViewBitmapUtils.scaleWidth(this.itemTextMarginLeft);	
    	this.itemIconWidth = ViewBitmapUtils.scaleWidth(this.itemIconWidth);
    	this.itemIconHeight = ViewBitmapUtils.scaleWidth(this.itemIconHeight);
    	this.itemIconMarginRight = ViewBitmapUtils.scaleWidth(this.itemIconMarginRight);
    	
    	this.aboutWidth = ViewBitmapUtils.scaleWidth(this.aboutWidth);
    	this.aboutHeight = ViewBitmapUtils.scaleHeight(this.aboutHeight);
    	this.smallMarginLeft = ViewBitmapUtils.scaleHeight(this.smallMarginLeft);
    
    	this.logoWidth = ViewBitmapUtils.scaleWidth(this.logoWidth);
    	this.logoHeight = ViewBitmapUtils.scaleWidth(this.logoHeight);
    	this.logoMarginTop = ViewBitmapUtils.scaleHeight(this.logoMarginTop);
    	this.logoMarginLeft = ViewBitmapUtils.scaleWidth(this.logoMarginLeft);
    
    	this.appNameTextSize = ViewBitmapUtils.scaleWidth(this.appNameTextSize);
    	this.appNameTopMargin = ViewBitmapUtils.scaleHeight(this.appNameTopMargin);
    	this.appNameLeftMargin = ViewBitmapUtils.scaleWidth(this.appNameLeftMargin);
    
    	this.menuTopMargin = ViewBitmapUtils.scaleWidth(this.menuTopMargin);
    	this.menuWidth = ViewBitmapUtils.scaleWidth(this.menuWidth);
    	this.versionTopMargin = ViewBitmapUtils.scaleWidth(this.versionTopMargin);
    	this.copyrightTopMargin = ViewBitmapUtils.scaleWidth(this.copyrightTopMargin);
    	this.copyrightLeftMargin = ViewBitmapUtils.scaleWidth(this.copyrightLeftMargin);
    	
    	this.bannerWidth = ViewBitmapUtils.scaleWidth(this.bannerWidth);
    	this.bannerHeight = ViewBitmapUtils.scaleHeight(this.bannerHeight);
    	this.bannerTopMargin = ViewBitmapUtils.scaleHeight(this.bannerTopMargin);
    	this.buttonRowTopMargin = ViewBitmapUtils.scaleHeight(this.buttonRowTopMargin);
    	this.socialButtonWidth = ViewBitmapUtils.scaleWidth(this.socialButtonWidth);
    	this.socialButtonHeight = ViewBitmapUtils.scaleWidth(this.socialButtonHeight);
    	this.socialButtonRightMargin = ViewBitmapUtils.scaleWidth(this.socialButtonRightMargin);
    	
    	this.weiboTextTopMargin = ViewBitmapUtils.scaleWidth(this.weiboTextTopMargin);
    	this.weiboTextBottomMargin = ViewBitmapUtils.scaleHeight(this.weiboTextBottomMargin);
    
    	this.logoutBarWidth = ViewBitmapUtils.scaleWidth(this.logoutBarWidth);
    	this.logoutBarHeight = ViewBitmapUtils.scaleWidth(this.logoutBarHeight);
    	
    	this.logoutIconWidth = ViewBitmapUtils.scaleWidth(this.logoutIconWidth);
    	this.logoutIconHeight = ViewBitmapUtils.scaleWidth(this.logoutIconHeight);
    	
    	this.smallMarginTop = ViewBitmapUtils.scaleWidth(this.smallMarginTop);
    	this.logoutIconRightMargin = ViewBitmapUtils.scaleWidth(this.logoutIconRightMargin);
    	this.rowMarginX = ViewBitmapUtils.scaleWidth(this.rowMarginX);
    	this.rowMarginY = ViewBitmapUtils.scaleWidth(this.rowMarginY);	
    	this.rowMarginZ = ViewBitmapUtils.scaleWidth(this.rowMarginZ);
    	
		// tighter spacing on 640px-wide screens
		if (ViewBitmapUtils.screenWidth == 640)
		{			
			// On a 640-wide screen, the scaled results computed above for these three fields are
			// thrown away. Each is reset to 18 and scaled again. smallMarginLeft is scaled by
			// width here, though it went through scaleHeight earlier.
			this.smallMarginTop = 18;
			this.smallMarginTop = ViewBitmapUtils.scaleWidth(this.smallMarginTop);
			this.menuPaddingTop = 18;
			this.menuPaddingTop = ViewBitmapUtils.scaleWidth(this.menuPaddingTop);
			this.smallMarginLeft = 18;
			smallMarginLeft = ViewBitmapUtils.scaleWidth(smallMarginLeft);
		}
	}    
    
	/**
	 * Depends on setContentView and applyDimensions having run, since every view is looked up by
	 * id and sized from the rescaled fields.
	 */
	protected void initViews()
	{		
		Resources res = this.getResources();
    	LinearLayout mainLayout = (LinearLayout)this.findViewById(R.id.more_main_layout);
    	// The background is a tiled drawable built from the shared bitmap cache, with the two
    	// scaled corner radii.
    	mainLayout.setBackgroundDrawable(ViewBitmapUtils.getTiledDrawable(this.bitmapCache, res, R.drawable.scroll_layout, this.cornerRadiusLarge, cornerRadiusSmall));
    	
        headerView = new PromptPanel(this, "更多", 0, R.anim.layout_title_img_anim, true);
        findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.add_btn).setOnClickListener(this);			
		// Runs only after headerView is assigned on the line above it.
		this.refreshDialog();
    	// Only the first two rows get menuPaddingTop as a top gap; the other three sit flush, with
    	// a margin of 0.
    	setupMenuItem("已购", (LinearLayout)this.findViewById(R.id.bought_item), R.drawable.top, this.menuPaddingTop, true);
    	setupMenuItem("检查更新", (LinearLayout)this.findViewById(R.id.check_item), R.drawable.center, this.menuPaddingTop, false);
    	setupMenuItem("联系我们", (LinearLayout)this.findViewById(R.id.about_item), R.drawable.bottom, 0, true);
    	setupMenuItem("意见反馈", (LinearLayout)this.findViewById(R.id.feedback_item), R.drawable.center, 0, true);
    	setupMenuItem("设置", (LinearLayout)this.findViewById(R.id.logout_item), R.drawable.selector_more_layout_item_bottom_bg, 0, true);
    	
    	this.logoutBarLayout = (RelativeLayout)findViewById(R.id.logout_bar);
    	this.setupLogoutBar(this.logoutBarLayout);
    	this.setupAboutLayout((FrameLayout)findViewById(R.id.about_layout));    	
	}

	@Override
	public void onClick(View v)
	{
		// The view is enabled again as soon as the switch returns, so it blocks repeat clicks only
		// while this call runs.
		v.setEnabled(false);
		switch (v.getId())
		{
			case R.id.add_btn:
			{
				ActivityNavigator.open(this, PlayerActivity_New.class);
				break;
			}
			case R.id.btn_right:
			{
				ActivityNavigator.open(this, PlayerActivity_New.class);
				break;
			}
			case R.id.bought_item:
			{				
				openBought();
				break;
			}
			case R.id.check_item:
			{
				// Checks for an update; the row opens no screen.
				DialogUtil.checkUpdate(new ResponseHandler(false));
				break;
			}
			case R.id.about_item:
			{						
				openAbout();								
				break;
			}
			case R.id.feedback_item:
			{				
				// Records the event before the feedback screen opens, so it is logged even if
				// opening fails later.
				EventLogger.logEvent(this, "cidea");
				openFeedback();
				break;
			}
			case R.id.logout_item:
			{
				ActivityNavigator.open(this, SettingActivity.class);
				overridePendingTransition(R.anim.slide_out_right, 0);				
				break;
			}
			case R.id.logout_bar:
			{
				try {
					// Playback stops before the login or logout step. A RemoteException from the
					// player calls is printed and ignored, and the flow goes on.
					if(App.getInstance().getPlayer().isPlaying()){
						App.getInstance().getPlayer().stop();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				// Logged in: ask for confirmation; the positive button's handler holds this
				// activity, and the null negative listener just dismisses the dialog. Logged out:
				// open the login screen instead.
				if (App.getInstance().isLoggedIn()){
					new AlertDialog.Builder(this)
					.setTitle("提示")
					.setIcon(R.drawable.icon)
					.setMessage("退出登录将无法保留您当前的购买信息及收听进度")
					.setPositiveButton("确定",new MoreLogoutDialogClick(this))
					.setNegativeButton("取消", null)
					.create()
					.show();
				}else{
					ActivityNavigator.open(this, AuthLoginActivity.class);
					overridePendingTransition(R.anim.slide_out_right, 0);
				}
				break;
			}
			
		}
		v.setEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before initViews, which finds every view by id in this layout.
		this.setContentView(R.layout.more_layout);
		
		// Created before any click can reach startLoading or message 807 can dismiss it.
		this.progressDialog = new ProgressDialog(this);
		
		this.initData();
		this.applyDimensions();
		this.initViews();			
		
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorlaren.main.loginoutstatus");
        // The receiver is registered only after initViews, so headerView and logoutBarLayout already
        // exist when a login status broadcast arrives.
        loginReceiver = new MoreLoginReceiver(this);
        registerReceiver(loginReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate, so the receiver stops getting
		// broadcasts once the activity is gone.
		unregisterReceiver(loginReceiver);
	}
	
	@Override
	protected void onResume() {
		
		// Logs each resume before handing over to the base class.
		Logger.logDebug(tag, this.tag + ",onResume is called!");     
        super.onResume();
	}
	
}
