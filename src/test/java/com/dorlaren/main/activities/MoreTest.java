/*
 * Exercises the More tab and the screens reached from it: settings, about, sign-in and sign-out,
 * update check, feedback, and WeChat and Weibo sharing. Each test starts from MainActivity and
 * takes MoreActivity from the tag of tab view 3. Sign-in state, push binding and sent shares are
 * checked through App, LoginHelper, PackageUtils, WXAPIFactory.sent and the stub server's request
 * log, and results that arrive later are polled with waitFor. Two tests set the active network
 * info to null to reach the offline messages.
 */
package com.dorlaren.main.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.PackageUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.AppTestBase;
import com.dorlaren.main.R;
import com.dorlaren.main.login.LoginHelper;
import com.dorlaren.main.wxapi.ShareThirdActivity;
import com.dorlaren.main.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.fb.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTestBase {
	MainActivity main;
	MoreActivity more;

	@Before
	public void started() throws Exception {
		main = Screens.startMain();
		// Tab view 3 carries the More screen as its tag.
		more = (MoreActivity) ((View) main.tabViews.get(3)).getTag();
	}

	/**
	 * Robolectric's shadow records which resource a drawable was inflated from, so backgrounds are
	 * compared by R.drawable id, not by drawable object.
	 */
	int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/**
	 * Screens.opened is applied after each click to check the screen it started; while signed out,
	 * logout_bar shows loginbox and opens AuthLoginActivity.
	 */
	@Test
	public void rowsOpenTheirScreens() {
		more.findViewById(R.id.bought_item).performClick();
		assertEquals(BoughtActivity.class.getName(), Screens.opened(more));
		more.findViewById(R.id.about_item).performClick();
		assertEquals(AboutActivity.class.getName(), Screens.opened(more));
		more.findViewById(R.id.logout_item).performClick();
		assertEquals(SettingActivity.class.getName(), Screens.opened(more));
		assertEquals(R.drawable.loginbox, background(more.findViewById(R.id.logout_bar)));
		more.findViewById(R.id.logout_bar).performClick();
		assertEquals(AuthLoginActivity.class.getName(), Screens.opened(more));
	}

	/**
	 * The QQ zone button signs in: the login screen finishes, App reports logged in with platform
	 * "qqzone", and the More tab's bar switches to logoutbox.
	 */
	@Test
	public void signInThenLogOut() throws Exception {
		AuthLoginActivity login = Robolectric.buildActivity(AuthLoginActivity.class).setup().get();
		View logo = login.findViewById(R.id.iv_author_logo);
		assertEquals(logo.getLayoutParams().width, logo.getLayoutParams().height);
		// The test waits for isFinishing, not for the login flag, because sign-in completes after
		// the click returns.
		login.findViewById(R.id.iv_btn_qz).performClick();
		waitFor(() -> login.isFinishing());
		assertTrue(App.getInstance().isLoggedIn());
		assertEquals("qqzone", ChannelUtils.getLoginPlatform());
		waitFor(() -> background(more.findViewById(R.id.logout_bar)) == R.drawable.logoutbox);
		assertEquals(2130837567, background(more.findViewById(R.id.weibo_btn)));

		// Logging out asks first; only the positive button signs out, clearing the uid and putting
		// loginbox back.
		more.findViewById(R.id.logout_bar).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !App.getInstance().isLoggedIn());
		assertNull(LoginHelper.getUid(more));
		waitFor(() -> background(more.findViewById(R.id.logout_bar)) == R.drawable.loginbox);
	}

	/**
	 * The update check downloads app-2.apk into apkDir, 262144 bytes, and hands it to the
	 * installer as an ACTION_VIEW intent.
	 */
	@Test
	public void checkUpdateDownloadsTheNewVersionForTheInstaller() throws Exception {
		more.findViewById(R.id.check_item).performClick();
		Intent install = Screens.installer(more);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(new File(FileUtils.apkDir, "app-2.apk").getPath(), install.getData().getPath());
		assertEquals(262144, new File(install.getData().getPath()).length());

		// With no active network, a second check must end in the unknown_error toast.
		shadowOf((ConnectivityManager) more.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		more.findViewById(R.id.check_item).performClick();
		waitFor(() -> more.getString(R.string.unknown_error).equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * The Weibo button opens the official_weibo address as an ACTION_VIEW intent, and right_layout
	 * finishes the screen.
	 */
	@Test
	public void aboutLinksOpenTheirAddresses() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.btn_weibo).performClick();
		Intent link = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(about.getString(R.string.official_weibo), link.getDataString());
		about.findViewById(R.id.right_layout).performClick();
		assertTrue(about.isFinishing());
	}

	/**
	 * Push starts enabled; the test unticks push and ticks auto-download, then checks the stored
	 * choices only after the screen is paused, stopped and destroyed.
	 */
	@Test
	public void settingsStoreTheirChoicesAndClearTheCache() throws Exception {
		assertTrue(PushManager.isPushEnabled(more));
		ActivityController<SettingActivity> controller =
				Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity settings = controller.get();
		CheckBox push = (CheckBox) settings.findViewById(R.id.SettingPushCheckBox);
		assertTrue(push.isChecked());
		push.setChecked(false);
		((CheckBox) settings.findViewById(R.id.SettingCheckBoxAutoDownload)).setChecked(true);

		// Waiting until cacheDir holds a file, plus the file put in musicDir, proves that clearing
		// empties both folders.
		waitFor(() -> new File(FileUtils.cacheDir).list().length > 0);
		FileUtils.createFile(FileUtils.musicDir + "played.iem");
		settings.findViewById(R.id.SettingClearCache).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, new File(FileUtils.cacheDir).list().length);
		assertEquals(0, new File(FileUtils.musicDir).list().length);

		controller.pause().stop().destroy();
		assertTrue(ChannelUtils.isAutoDownload());
		assertFalse(PushManager.isPushEnabled(settings));
		// After Screens.advance(10), the push bind flag must be cleared as well.
		Screens.advance(10);
		assertFalse(PackageUtils.isBindFlagSet(settings));
	}

	/**
	 * The bind flag set at start goes with a push request for user 0 that the server must receive.
	 */
	@Test
	public void pushBindSubmitsTheIds() throws Exception {
		assertTrue(PackageUtils.isBindFlagSet(more));
		waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("push?user=0&push_user=u")));
	}

	/**
	 * The feedback screen's back button has empty text; sending while offline shows
	 * net_not_connection_error, and back finishes the screen.
	 */
	@Test
	public void feedbackTellsWhenOfflineAndGoesBack() throws Exception {
		more.findViewById(R.id.feedback_item).performClick();
		Intent intent = shadowOf(more).getNextStartedActivity();
		assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
		TextView back = (TextView) feedback.findViewById(R.id.umeng_fb_goback_btn);
		assertEquals("", back.getText().toString());

		shadowOf((ConnectivityManager) more.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		feedback.send.performClick();
		Screens.advance(10);
		assertEquals(more.getString(R.string.net_not_connection_error), ShadowToast.getTextOfLatestToast());
		back.performClick();
		assertTrue(feedback.isFinishing());
	}

	/**
	 * The size of WXAPIFactory.sent is read before the click so the new request can be found at
	 * that index: a timeline share of webpage_url.
	 */
	@Test
	public void weChatShareSendsAndShowsTheReply() throws Exception {
		WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		int sent = WXAPIFactory.sent.size();
		share.findViewById(R.id.up_friendsrow).performClick();
		assertTrue(share.isFinishing());
		assertEquals(sent + 1, WXAPIFactory.sent.size());
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(sent);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(share.getString(R.string.webpage_url), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// The reply screen that the share started finishes itself, and the toast shows the success
		// text.
		WXEntryActivity reply = (WXEntryActivity) Screens.next(share);
		assertTrue(reply.isFinishing());
		Screens.advance(10);
		assertEquals(share.getString(R.string.weixin_share_error_ok), ShadowToast.getTextOfLatestToast());

		// The Weibo row opens ShareThirdActivity with Third set to 0.
		WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		again.findViewById(R.id.up_weiborow).performClick();
		Intent weibo = shadowOf(again).getNextStartedActivity();
		assertEquals(ShareThirdActivity.class.getName(), weibo.getComponent().getClassName());
		assertEquals(0, weibo.getIntExtra("Third", -1));
	}

	/**
	 * The text limit is 140 minus the signature's length, so with max = 140 - s, two typed
	 * characters show max - 2, and max + 1 characters give a toast naming max.
	 */
	@Test
	public void weiboShareCountsThenSignsInAndSends() throws Exception {
		ShareThirdActivity share = Robolectric.buildActivity(ShareThirdActivity.class,
				new Intent(more, ShareThirdActivity.class).putExtra("Third", 0)).setup().get();
		String signature = share.getString(R.string.signature_line1) + share.getString(R.string.signature_line2);
		int max = 140 - signature.length();
		EditText input = (EditText) share.findViewById(R.id.share_input);
		TextView counter = (TextView) share.findViewById(R.id.share_submit);
		assertEquals(share.getString(R.string.tapback_title), ((TextView) share.findViewById(R.id.send_btn)).getText().toString());
		input.setText("好听");
		assertEquals(String.valueOf(max - 2), counter.getText().toString());
		char[] tooLong = new char[max + 1];
		Arrays.fill(tooLong, '乐');
		input.setText(new String(tooLong));
		share.findViewById(R.id.send_btn).performClick();
		Screens.advance(10);
		assertEquals(share.getString(R.string.max_text_length, max), ShadowToast.getTextOfLatestToast());
		// A short text then goes through: the screen finishes, a uid exists, and the server logs a
		// Weibo share for user 0.
		input.setText("好听");
		share.findViewById(R.id.send_btn).performClick();
		waitFor(() -> share.isFinishing());
		assertNotNull(LoginHelper.getUid(more));
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("share?user=0&platform=weibo&text=")));
	}
}
