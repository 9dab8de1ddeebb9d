package com.dorlaren.main;

import static org.junit.Assert.*;

import com.dorlaren.download.FileUtils;
import com.dorlaren.main.activities.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest extends AppTestBase {
	@Test
	public void logoStarts() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof TestApp);
		LogoActivity a = Robolectric.buildActivity(LogoActivity.class).setup().get();
		waitFor(() -> FileUtils.fileExists(App.allCoursesFile));
		assertNotNull(App.getInstance().getPlayer());
		System.out.println(server.requests);
	}
}
