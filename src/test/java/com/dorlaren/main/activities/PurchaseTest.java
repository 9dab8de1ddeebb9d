/*
 * Tests buying a course from the detail screen, the chapters screen and the course tab, through
 * Alipay when billing is not set up, and with no network. Each test starts the app the way a first
 * run does, signs in as a new user and waits for PaymentManager to be ready. Until
 * Purchase.answerPaid(true) or AlipayPayment.answerPaid(true) is called, a purchase ends unpaid,
 * so tests first show the failure and then the unlock. The outcome is checked both on screen and
 * by asking the server for the user's bought courses.
 */
package com.dorlaren.main.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.dorlaren.alipay.AlipayActivity;
import com.dorlaren.alipay.AlipayPayment;
import com.dorlaren.main.App;
import com.dorlaren.main.AppTestBase;
import com.dorlaren.main.R;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.pay.PaymentManager;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppTestBase {
	MainActivity main;

	/** A user of their own, so that what they buy is theirs alone. */
	@Before
	public void started() throws Exception {
		main = Screens.startMain();
		ActivityUtils.loginServer(handler, "buyer-" + System.nanoTime(), "sina");
		reply(808);
		// The buy flows need the payment manager ready; withoutBillingAlipayPaysThroughTheServer
		// then sets it back to not ready on purpose.
		waitFor(() -> PaymentManager.getInstance().isInitialized());
	}

	/** OK in the buy dialog; then the order and the billing answer. */
	void buy() throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	boolean boughtOnServer(int courseId) throws Exception {
		ActivityUtils.requestBoughtCourses(handler);
		// Asks the server afresh each time, so polling this inside waitFor sees the purchase once
		// it lands.
		return ((Courses) reply(105)).courses.stream().anyMatch(c -> c.id == courseId);
	}

	@Test
	public void detailBuyEndsUnpaidThenPaidUnlocks() throws Exception {
		CourseDetailActivity detail = Screens.detail(main, 3);
		detail.findViewById(R.id.buy).performClick();
		// Pressing buy makes the detail's course the app's course before the dialog opens.
		assertEquals(3, App.getInstance().course.id);
		buy();
		// Without a paid answer, confirming ends in the failure toast.
		waitFor(() -> "购买课程失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(boughtOnServer(3));
		detail.findViewById(R.id.chapter2).performClick();
		// A chapter of an unbought course opens no screen.
		assertNull(shadowOf(detail).getNextStartedActivity());

		Purchase.answerPaid(true);
		detail.findViewById(R.id.buy).performClick();
		buy();
		// Both the server's record and the detail screen's own course object must show the
		// purchase.
		waitFor(() -> boughtOnServer(3) && detail.course.bought == 1);
		// The payment report names this user and course 3.
		waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("pay?user=" + App.getInstance().user.uuid + "&course=3")));
		detail.findViewById(R.id.chapter2).performClick();
		assertEquals(PlayerActivity_New.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void chaptersBuyButtonUnlocksWhenPaid() throws Exception {
		// ChaptersActivity reads the current course and chapter, so both are set before it is
		// built.
		App.getInstance().currentCourse = Screens.course(2);
		App.getInstance().currentChapter = App.getInstance().currentCourse.chapters.get(0);
		ChaptersActivity chapters = Robolectric.buildActivity(ChaptersActivity.class).setup().get();
		Purchase.answerPaid(true);
		chapters.findViewById(R.id.buy_course_btn).performClick();
		buy();
		// The buy button is hidden once the course is paid.
		waitFor(() -> chapters.findViewById(R.id.buy_course_btn).getVisibility() == View.GONE);
		assertTrue(boughtOnServer(2));
		assertEquals(1, App.getInstance().currentCourse.bought);
	}

	@Test
	public void courseTabBuysThenPlays() throws Exception {
		// Each tab view holds its screen object in its tag.
		CourseActivity_New courses = (CourseActivity_New) ((View) main.tabViews.get(0)).getTag();
		courses.findViewById(R.id.btn_type2).performClick();
		ListView list = (ListView) courses.findViewById(R.id.layout_course_listview);
		// The row is built straight from the adapter, and the same row view is clicked again after
		// paying.
		View row = list.getAdapter().getView(0, null, list);
		Purchase.answerPaid(true);
		row.findViewById(R.id.btn_play).performClick();
		buy();
		waitFor(() -> boughtOnServer(1) && App.getInstance().course.bought == 1);
		// On a bought course the same button now opens the player instead of the buy dialog.
		row.findViewById(R.id.btn_play).performClick();
		assertEquals(PlayerActivity_New.class.getName(), shadowOf(courses).getNextStartedActivity().getComponent().getClassName());
	}

	/** The Alipay screen that the purchase opened, run to its end; its result goes back. */
	void payWithAlipay(Activity opener) throws Exception {
		// The purchase starts Alipay for a result, so the intent is taken from the
		// started-for-result queue.
		Intent pay = shadowOf(opener).getNextStartedActivityForResult().intent;
		assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
		Activity alipay = Robolectric.buildActivity(AlipayActivity.class, pay).setup().get();
		waitFor(alipay::isFinishing);
		// Hands the Alipay screen's result code back to the opener, as the system would.
		shadowOf(opener).receiveResult(pay, shadowOf(alipay).getResultCode(), null);
	}

	@Test
	public void withoutBillingAlipayPaysThroughTheServer() throws Exception {
		// Marking the payment manager not ready makes buying go through Alipay instead.
		ReflectionHelpers.setField(PaymentManager.getInstance(), "initialized", false);
		CourseActivity_New courses = (CourseActivity_New) ((View) main.tabViews.get(0)).getTag();
		Course course = Screens.course(2);
		courses.playOrBuy(course);
		payWithAlipay(main);
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("order?user=" + App.getInstance().user.uuid + "&course=2")));
		// The first attempt creates an order on the server but leaves the course unbought.
		assertEquals(0, course.bought);

		AlipayPayment.answerPaid(true);
		courses.playOrBuy(course);
		payWithAlipay(main);
		// After a paid answer the same course object is marked bought and the server agrees.
		assertEquals(1, course.bought);
		assertTrue(boughtOnServer(2));
	}

	@Test
	public void withoutNetworkTheBuyDialogComesWithTheNetworkAlert() throws Exception {
		CourseDetailActivity detail = Screens.detail(main, 3);
		// Removing the active network makes the buy press raise the network alert.
		shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		detail.findViewById(R.id.buy).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(detail.getString(R.string.redownloadfailed), shadowOf(alert).getMessage().toString());
		// The alert's positive button leads to the system's wireless settings.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.advance(10);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());

		((AlertDialog) ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.isShowing() && detail.getString(R.string.buy_dialog_title).equals(shadowOf(d).getTitle()))
				.findFirst().get()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the buy dialog without a network ends in the order failure toast.
		waitFor(() -> "创建移动支付订单失败".equals(ShadowToast.getTextOfLatestToast()));
		// No progress dialog may be left showing after that failure.
		assertTrue(ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}
}
