/*
 * Holds process-wide state that the screens read and write directly through public course, chapter
 * and user fields. Everything else reaches it through the static instance set in onCreate.
 * Start-up records the screen size, the resource base url and the saved user id, creates the cache
 * and user directories, and copies the bundled resource files. It then binds the player service,
 * whose interface arrives later. Login state is kept in preferences, not in fields here.
 */
package com.dorlaren.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.DisplayMetrics;

import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.activities.AbstractActivity;
import com.dorlaren.main.activities.MainActivity;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.main.player.PlayerService;
import com.dorlaren.main.player.PlayerStub;
import com.dorlaren.net.AppVersion;
import com.dorlaren.net.config.ServerConfig;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.CourseProgress;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.net.json.object.LoginUserInfos;
import com.dorlaren.pay.PaymentManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Timer;

/**
 * The application: shared state of the screens, the cache files, and the bound player.
 */
public class App extends Application {
	private static App instance;

	/** Cache files of the server's lists. */
	public static final String allCoursesPath = FileUtils.cacheDir + "all_courses.json";
	public static final String boughtCoursesPath = FileUtils.cacheDir + "bought_courses.json";
	public static final String topicsPath = FileUtils.cacheDir + "topics.json";
	public static final String customCoursesPath = FileUtils.cacheDir + "custom_courses.json";
	public static final String progressPath = FileUtils.cacheDir + "progress.json";
	public static final String currentCoursePath = FileUtils.cacheDir + "current_course.json";
	public static final String firstCoursesPath = FileUtils.cacheDir + "courses_first.json";
	public static final String secondCoursesPath = FileUtils.cacheDir + "courses_second.json";
	public static final String profilePath = FileUtils.userDir + "profile.json";
	/** Resource files the splash and the guide wait for; put in place from the assets at start. */
	public static final String startupResourcePath = FileUtils.contentDir + "startup.res";
	public static final String commonResourcePath = FileUtils.contentDir + "common.res";
	public static final String guideResourcePath = FileUtils.contentDir + "guide.res";
	public static final String guideImagePath = FileUtils.contentDir + "guide_image.res";

	public Courses allCourses;
	public Courses topics;
	public Courses purchasedCourses;
	public Courses profile;
	public CourseProgress progressInfo;
	public Course currentCourse;
	/** The course a purchase is for. */
	public Course course;
	public Chapter currentChapter;
	public Timer pauseTimer;
	public int currentTab;
	/**
	 * Its uuid is loaded from preferences in onCreate and replaced by ActivityUtils.send on login
	 * or logout.
	 */
	public LoginUserInfos.UserInfo user = new LoginUserInfos.UserInfo();

	private Activity currentActivity;
	private MainActivity mainActivity;
	private IPlayer player;
	private boolean exiting;
	boolean retryEnabled;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first because ChannelUtils, ActivityUtils and the other helpers reach the context
		// through getInstance.
		instance = this;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		ViewBitmapUtils.screenWidth = dm.widthPixels;
		ViewBitmapUtils.screenHeight = dm.heightPixels;
		ServerConfig.resBaseUrl = getString(R.string.base_url_fork) + "res";
		try {
			// A failed package lookup is ignored and leaves versionName unchanged.
			AppVersion.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		// Reads 0 when no user id has been saved.
		user.uuid = ChannelUtils.getInt("user_uuid");
		new File(FileUtils.cacheDir).mkdirs();
		new File(FileUtils.userDir).mkdirs();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		copyResource("startup.res", startupResourcePath);
		copyResource("common.res", commonResourcePath);
		copyResource("guide.res", guideResourcePath);
		copyResource("guide_image.res", guideImagePath);
		// The connection callbacks run later on the main thread. Until the first one, getPlayer
		// returns null, and a disconnect sets it back to null.
		bindService(new Intent(this, PlayerService.class), new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder binder) {
				player = PlayerStub.asInterface(binder);
			}

			public void onServiceDisconnected(ComponentName name) {
				player = null;
			}
		}, Context.BIND_AUTO_CREATE);
	}

	/**
	 * An existing file is never overwritten, so a copy from an earlier run stays in place. Any
	 * failure is only printed, and start-up carries on.
	 */
	private void copyResource(String asset, String path) {
		try {
			if (!FileUtils.fileExists(path)) {
				FileUtils.createFile(path);
				FileUtils.copyStream(getAssets().open(asset), new FileOutputStream(path));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(AbstractActivity activity) {
		currentActivity = activity;
	}

	public void registerActivity(MainActivity activity) {
		mainActivity = activity;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	/** The player service, once bound; null before. */
	public IPlayer getPlayer() {
		return player;
	}

	public boolean isLoggedIn() {
		// Only the stored value 1 counts as signed in; an unset key reads 0 and means signed out.
		return ChannelUtils.getInt("login_status") == 1;
	}

	public boolean isExiting() {
		return exiting;
	}

	public void setRetryEnabled(boolean enabled) {
		retryEnabled = enabled;
	}

	public boolean isSubscribed() {
		PaymentManager payment = PaymentManager.getInstance();
		// False while no PaymentManager instance exists.
		return payment != null && payment.subscribed;
	}

	public boolean isSingleChapter() {
		// True only for a current course with exactly one chapter; a null course gives false.
		return currentCourse != null && currentCourse.chapters.size() == 1;
	}

	public boolean isPlayerBarDisabled() {
		return false;
	}

	public boolean isCountingDisabled() {
		return false;
	}
}
