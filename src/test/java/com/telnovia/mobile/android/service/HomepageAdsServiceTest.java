/*
 * Runs the home banner sync end to end. Reaching home through the splash starts HomepageAdsService
 * among other services; the test takes that service's intent and runs the service by hand. It then
 * waits for the "homepageUpDate" setting that marks the sync done, and checks the stored banner
 * names, the downloaded files and the banner pager on home.
 */
package com.telnovia.mobile.android.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.app.R;
import com.telnovia.stub.server.StubServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The splash's service start syncs the banner list and pictures, and home shows them. */
@RunWith(RobolectricTestRunner.class)
public class HomepageAdsServiceTest {

	@Test
	public void bannersTheServerListsAreShownOnHome() throws Exception {
		StubServer.start();
		// External storage is marked mounted before the service runs, because the banners are
		// saved as files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent homeIntent = HomePageTest.startToHome(); // the splash's ServiceLauncher.start()
		Application app = RuntimeEnvironment.getApplication();
		Intent ads = null;
		// Every started service is drained, and the last intent for the banner service is kept.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			if (HomepageAdsService.class.getName().equals(i.getComponent().getClassName())) {
				ads = i;
			}
		}
		assertTrue("banner service not started", ads != null);
		Robolectric.buildService(HomepageAdsService.class, ads).create().startCommand(0, 1);
		// Polls for up to 400 × 50 ms = 20 s of real time, because the service does its work off
		// the test thread.
		for (int i = 0; i < 400 && AppConfig.getInstance().getLocalSettings().getString("homepageUpDate", null) == null; i++) {
			Thread.sleep(50);
		}

		String[] names = { "banner1.png", "banner2.png", "banner3.png" };
		assertArrayEquals(names, AppConfig.getInstance().getTypes());
		for (String n : names) {
			// Each listed banner must exist under the service's directory as a non-empty file.
			assertTrue(n, new File(HomepageAdsService.homepageDirPath + n).length() > 0);
		}

		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, homeIntent).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.bannerPager);
		// The pager shows one page per stored banner.
		assertEquals(3, pager.getAdapter().getCount());
	}
}
