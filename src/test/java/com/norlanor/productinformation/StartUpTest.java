/*
 * Checks the start-up chain from the splash screen to the home screen. On a first launch, the
 * splash screen parses the bundled data, writes it to three files in the data directory and opens
 * home at once. A later launch, with memory cleared but the files kept, must wait out the splash
 * delay and then read the models back from those files.
 */
package com.norlanor.productinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norlanor.productinformation.view.HomeActivity;
import com.norlanor.productinformation.view.SplashActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;

/** The start-up chain from SplashActivity to HomeActivity. */
public class StartUpTest extends AppTestCase {

	@Test
	public void firstLaunchParsesTheDataKeepsItInFilesAndOpensHome() {
		SplashActivity splash = start(SplashActivity.class, null);

		opened(splash, HomeActivity.class);
		assertTrue(splash.isFinishing());
		// Counts of the parsed models: 2 partner entries, 6 series and 3 products.
		assertEquals(2, app.getPartnerMainModel().size());
		assertEquals(6, app.getSeriesMainItemModels().size());
		assertEquals(3, app.getProductMainItemModels().size());
		for (String name : new String[] { "PARTNER.txt", "PRODUCTDETAILS.txt", "PRODUCTDATA.txt" }) {
			// The file name doubles as the assertion message, so a missing or empty file is named.
			assertTrue(name, new File(DATA_DIR, name).length() > 0);
		}
	}

	@Test
	public void laterLaunchWaitsTheSplashTimeAndReadsTheDataBackFromTheFiles() {
		opened(start(SplashActivity.class, null), HomeActivity.class);
		// A new process: nothing in memory, the files and the stored version code stay.
		app.setPartnerMainModel(null);
		app.setSeriesMainItemModels(null);
		app.setProductMainItemModels(null);

		SplashActivity splash = start(SplashActivity.class, null);
		// Unlike the first launch, nothing has opened yet when the clock has not moved.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Advancing the main looper by 1.5 s runs what the splash screen posted within that time,
		// which includes its move to home.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

		opened(splash, HomeActivity.class);
		assertEquals("Partners by Region", app.getPartnerMainModel().get(1).getItemName());
		assertEquals("NL-100", app.getSeriesMainItemModels().get(0).getProductName());
		assertEquals(3, app.getProductMainItemModels().size());
	}
}
