/*
 * Checks how ActivityUtils reports failures to the handlers that asked, using a recording handler
 * passed to checkUpdate that stores each message's obj under its what code. A payment report for
 * an unknown order and a course request with no network both fail, and the test checks what each
 * handler receives and that the offline request never reaches the server.
 */
package com.dorlaren.main.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;

import com.dorlaren.main.App;
import com.dorlaren.main.AppTestBase;
import com.dorlaren.main.activities.ResponseHandler;
import com.dorlaren.net.json.object.ErrorInfo;
import com.dorlaren.net.json.object.ResponseHeader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest extends AppTestBase {

	@Before
	public void signOut() {
		// With uuid 0, request paths carry user=0, as the error tag below shows.
		App.getInstance().user.uuid = 0;
	}

	@Test
	public void failuresGoToTheResponseHandlerAndToACallerNotSilent() throws Exception {
		final Map<Integer, Object> errors = new HashMap<Integer, Object>();
		ActivityUtils.checkUpdate(new ResponseHandler(true) {
			public void handleMessage(Message msg) {
				errors.put(msg.what, msg.obj);
			}
		});
		ActivityUtils.reportPayment(handler, 1, "O-none", "T", "1");
		waitFor(() -> errors.containsKey(501));
		// The failed payment report arrives as 501 with a ResponseHeader whose statusCode is 2,
		// and is also delivered to the test's handler as a 402 ErrorInfo.
		assertEquals(2, ((ResponseHeader) errors.remove(501)).statusCode);
		assertEquals(402, ((ErrorInfo) reply(402)).code);
		waitFor(() -> errors.containsKey(511)); // the update check that registering starts has ended

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Counts the course requests already sent, so the check below proves the offline call
		// added none.
		long sent = server.requests.stream().filter(r -> r.startsWith("courses/all")).count();
		ActivityUtils.requestAllCourses(handler, true);
		waitFor(() -> errors.containsKey(501));
		ErrorInfo error = (ErrorInfo) errors.get(501);
		assertEquals(206, error.code);
		// The error carries the request's code, 206, and its path as tag, so a caller can tell
		// which request failed.
		assertEquals("courses/all?user=0", error.tag);
		assertEquals(sent, server.requests.stream().filter(r -> r.startsWith("courses/all")).count());
		// The test's handler gets no 206 reply for the failed request.
		assertFalse(replies.containsKey(206));
	}
}
