/*
 * Base for the app's Robolectric tests. Before each test it empties the app data directory,
 * replaces the AsyncTask executor with a paused one and fetches the application. Tests then start
 * screens with start or follow, tap views with click, and rely on runTasks so queued background
 * work and main-thread callbacks finish before any assertion. loadData fills the application with
 * parsed data and must run before screens that read it.
 */
package com.norlanor.productinformation;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.norlanor.productinformation.json.JSONParsePartnerDetails;
import com.norlanor.productinformation.json.JSONParseProductData;
import com.norlanor.productinformation.json.JSONParseProductDetail;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the app's tests: does the device's part (the app data directory, emptied before each
 * test), runs AsyncTasks deterministically and follows the screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/** The app data directory that ApplicationContextProvider writes its files to. */
	public static final File DATA_DIR = new File("/data/data/com.norlanor.productinformation");

	protected ApplicationContextProvider app;
	private PausedExecutorService executor;

	@Before
	public void setUpDevice() {
		// mkdirs plus the loop leave the directory present but empty, so no file from an earlier
		// test is read. Only plain files go, because delete fails on a non-empty subdirectory.
		DATA_DIR.mkdirs();
		File[] files = DATA_DIR.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		executor = new PausedExecutorService();
		// With the paused executor, AsyncTasks wait until runTasks calls runAll, so background and
		// main-thread work always run in the same order.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		app = (ApplicationContextProvider) RuntimeEnvironment.getApplication();
	}

	/** Runs background work and the main looper until neither has anything left. */
	protected void runTasks() {
		// Alternates between the main looper and the executor. A task's result callback is posted
		// to the looper and runs on the next pass, and tasks started from it run in the round
		// after that. The loop ends when runAll finds nothing to run. The final idle runs whatever
		// that last round posted.
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (executor.runAll() > 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Parses the shipped data the way the start-up tasks do and keeps it in the application. */
	protected void loadData() {
		// Runs the three parsers directly on the test thread and stores each result in the
		// application.
		app.setPartnerMainModel(new JSONParsePartnerDetails(app).executeParsing());
		app.setSeriesMainItemModels(new JSONParseProductDetail(app).executeParsingProductDetail());
		app.setProductMainItemModels(new JSONParseProductData(app).executeParsing());
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup drives the activity through create, start, resume and visible. runTasks then
		// finishes any work those steps queued.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		runTasks();
		return activity;
	}

	/** The screen the given activity asked to open last, asserted to be of the given type. */
	protected Intent opened(Activity from, Class<? extends Activity> type) {
		// getNextStartedActivity removes the intent it returns, so each started screen is checked
		// once, in the order the screens were started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened", intent);
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen that the given activity asked for. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T follow(Activity from, Class<T> type) {
		// The intent the screen was asked for is reused, so its extras reach the new activity.
		return start(type, opened(from, type));
	}

	protected void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + id, view);
		// performClick runs the listener at once, and runTasks then settles whatever the listener
		// queued.
		view.performClick();
		runTasks();
	}

	/** The row view at a list position, built by the list's adapter as the list shows it. */
	protected View row(ListView lv, int position) {
		// No view is passed in to recycle, so each call builds a fresh row that is not attached to
		// the list.
		return lv.getAdapter().getView(position, null, lv);
	}
}
