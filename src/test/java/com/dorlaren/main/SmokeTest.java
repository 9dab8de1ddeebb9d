package com.dorlaren.main;

import static org.junit.Assert.*;

import com.dorlaren.main.activities.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void logoStarts() {
		LogoActivity a = Robolectric.buildActivity(LogoActivity.class).setup().get();
		assertNotNull(a.findViewById(R.id.fl_body));
		assertEquals("潜脑音乐", a.getString(R.string.app_name));
	}
}
