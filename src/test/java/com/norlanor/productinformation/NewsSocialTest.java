/*
 * Drives the news list, news details, social and blog screens under Robolectric against a local
 * HTTP server that is started fresh for each test and serves stub feed files. The app reaches it
 * because the HTTP proxy system properties point at the server's port. Setup also pins the default
 * time zone to GMT, so the date strings the screens format are fixed, and then loads the app data;
 * teardown undoes each change. Tests start at home and follow the activities each tap opens,
 * checking titles, row text and intent extras. For edge cases (a date in another form, an
 * unreadable feed, no network) they build adapters or intents by hand.
 */
package com.norlanor.productinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.adapter.NewsListAdapter;
import com.norlanor.productinformation.model.NewsModel;
import com.norlanor.productinformation.view.HomeActivity;
import com.norlanor.productinformation.view.NewsDetailsActivity;
import com.norlanor.productinformation.view.NewsListActivity;
import com.norlanor.productinformation.view.SocialActivity;
import com.norlanor.productinformation.view.SocialWebActivity;
import com.norlanor.productinformation.view.WebViewActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import vendorsite.VendorSite;

/** News and Social, the feeds coming from the vendor site stub on loopback. */
public class NewsSocialTest extends AppTestCase {

	/**
	 * Server started in startSite and stopped in stopSite, so each test gets its own instance.
	 */
	private HttpServer site;
	/**
	 * Default zone saved before the switch to GMT and restored in stopSite, so later tests keep
	 * the machine's zone.
	 */
	private TimeZone zone;

	@Before
	public void startSite() throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back from the server's
		// address when the proxy port is set below.
		site = VendorSite.start(0, new File("stubs/vendor-site/feeds"), new File("target/leads-news.txt"));
		// With plain HTTP routed through the stub as proxy, requests for the feed hosts land on
		// loopback while the URLs in the data stay unchanged.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
		zone = TimeZone.getDefault();
		// GMT fixes the wall-clock times the screens print, such as the list row prefix and the
		// details date asserted below; under another zone the hour shown would shift.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
		loadData();
	}

	@After
	public void stopSite() {
		// The proxy properties are cleared before the server stops, so later code never sends
		// requests to a closed port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		site.stop(0);
		TimeZone.setDefault(zone);
	}

	/**
	 * The news list uses the country list layout, hence this view id.
	 */
	private ListView list(NewsListActivity news) {
		return (ListView) news.findViewById(R.id.activity_partnercountrylist_lv);
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * A null active network is how the tests make the app see no connection; it holds for every
	 * screen started afterwards in the same test.
	 */
	private void offline() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void newsFromHomeListsTheFeedOpensAnItemAndItsLink() {
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.fragment_home_sliding_btn_news);
		NewsListActivity news = follow(home, NewsListActivity.class);

		// The list takes its title from the home button and shows the three items of the stub
		// feed.
		assertEquals("NEWS", news.getTitle().toString());
		ListView lv = list(news);
		assertEquals(3, lv.getAdapter().getCount());
		View row = row(lv, 0);
		// The row's description starts with the item's publication time, formatted in GMT,
		// followed by the description text.
		assertEquals("Norlanor launches the NX-500 unified threat management appliance", text(row, R.id.row_news_txt_title));
		assertEquals("11/10/26  09:30 AM - The NX-500 brings firewall, VPN and intrusion prevention to mid-sized "
				+ "offices in a single 1U box.", text(row, R.id.row_name_txt_desc));

		// Clicks row 1, passing 1 as both position and id.
		lv.performItemClick(row(lv, 1), 1, 1);
		NewsDetailsActivity details = follow(news, NewsDetailsActivity.class);
		View d = details.getWindow().getDecorView();
		assertEquals("NEWS", details.getTitle().toString());
		assertEquals("Norlanor opens a new support centre in Singapore", text(d, R.id.activity_newsdetails_txt_title));
		assertEquals("http://www.vendor.example/news/singapore-support-centre.html",
				text(d, R.id.activity_newsdetails_txt_link));
		assertTrue(text(d, R.id.activity_newsdetails_txt_desc).startsWith("Partners and customers in Asia Pacific"));
		// The details screen prints the full date in a longer form than the list row.
		assertEquals("Oct 27,2026  02:00:00 PM", text(d, R.id.activity_newsdetails_txt_date));

		// The link opens the web screen with the URL under the extra "txtTitle" and the section
		// under "ActionBarTitle"; that intent is then started to check the WebView really loaded
		// the URL.
		click(details, R.id.activity_newsdetails_txt_link);
		Intent web = opened(details, WebViewActivity.class);
		assertEquals("http://www.vendor.example/news/singapore-support-centre.html", web.getStringExtra("txtTitle"));
		assertEquals("NEWS", web.getStringExtra("ActionBarTitle"));
		WebViewActivity page = start(WebViewActivity.class, web);
		assertEquals("http://www.vendor.example/news/singapore-support-centre.html",
				shadowOf((WebView) page.findViewById(R.id.activity_webview_wv)).getLastLoadedUrl());
	}

	@Test
	public void rowsShowTheirOwnItemAndADateInAnotherFormIsLeftOut() {
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.fragment_home_sliding_btn_news);
		NewsListActivity news = follow(home, NewsListActivity.class);
		// The first item's date is not in the feed's form and the second has an empty description
		// and date; both must render rather than fail.
		String[][] items = { { "Spring webinar", "Register now.", "2026-11-10" }, { "Untitled", "", "" } };
		ArrayList<NewsModel> list = new ArrayList<NewsModel>();
		for (String[] item : items) {
			NewsModel model = new NewsModel();
			model.setTitle(item[0]);
			model.setDescription(item[1]);
			model.setPubDate(item[2]);
			model.setLink("http://www.vendor.example/news/webinar.html");
			list.add(model);
		}
		NewsListAdapter adapter = new NewsListAdapter(news, list);
		// A null convertView makes the adapter build a fresh row; the next call passes that row
		// back, so the reused row must show the second item's empty description and not keep the
		// first one's text.
		View row = adapter.getView(0, null, list(news));
		assertEquals("Register now.", text(row, R.id.row_name_txt_desc));
		assertEquals("", text(adapter.getView(1, row, list(news)), R.id.row_name_txt_desc));

		// Details read the item from the extra "model"; here "txtTitle" carries the bar title.
		Intent intent = new Intent(app, NewsDetailsActivity.class).putExtra("txtTitle", "NEWS").putExtra("model", list.get(0));
		View d = start(NewsDetailsActivity.class, intent).getWindow().getDecorView();
		assertEquals("Register now.", text(d, R.id.activity_newsdetails_txt_desc));
		// An unparsable date leaves the date field empty instead of showing the raw string.
		assertEquals("", text(d, R.id.activity_newsdetails_txt_date));
	}

	@Test
	public void socialButtonsFromHomeOpenTheWebPagesAndTheBlogFeed() {
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.fragment_home_sliding_btn_social);
		SocialActivity social = follow(home, SocialActivity.class);

		// The ids and urls arrays are parallel: button i must open the web screen with URL string
		// i.
		int[] ids = { R.id.activity_social_btn_facebook, R.id.activity_social_btn_twitter,
				R.id.activity_social_btn_linkedin, R.id.activity_social_btn_youtube };
		int[] urls = { R.string.activity_social_url_facebook, R.string.activity_social_url_twitter,
				R.string.activity_social_url_linked, R.string.activity_social_url_youtube };
		// Only the intent from the last button is kept and started below.
		Intent web = null;
		for (int i = 0; i < ids.length; i++) {
			click(social, ids[i]);
			web = opened(social, SocialWebActivity.class);
			assertEquals(social.getString(urls[i]), web.getStringExtra("txtTitle"));
		}
		SocialWebActivity page = start(SocialWebActivity.class, web);
		assertEquals(social.getString(R.string.activity_social_url_youtube),
				shadowOf((WebView) page.findViewById(R.id.activity_webview_wv)).getLastLoadedUrl());

		// The blog reuses the news list screen with the title "BLOG"; its third row is checked
		// against the stub's blog feed.
		click(social, R.id.activity_social_btn_blog);
		NewsListActivity blog = follow(social, NewsListActivity.class);
		assertEquals("BLOG", blog.getTitle().toString());
		assertEquals(3, list(blog).getAdapter().getCount());
		assertEquals("Reading the intrusion prevention dashboard", text(row(list(blog), 2), R.id.row_news_txt_title));
	}

	@Test
	public void facebookAndTwitterOpenTheirAppWhenInstalled() {
		// Installing these two packages in the shadow package manager makes their buttons open an
		// ACTION_VIEW intent with the app URI instead of the in-app web screen.
		for (String name : new String[] { "com.facebook.katana", "com.twitter.android" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = name;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		SocialActivity social = start(SocialActivity.class, null);
		int[] ids = { R.id.activity_social_btn_facebook, R.id.activity_social_btn_twitter };
		int[] uris = { R.string.activity_social_from_app_facebook, R.string.activity_social_from_app_twitter };
		for (int i = 0; i < ids.length; i++) {
			click(social, ids[i]);
			Intent intent = shadowOf(social).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(social.getString(uris[i]), intent.getDataString());
		}
	}

	@Test
	public void aFeedThatCannotBeReadShowsTheEmptyView() {
		Intent intent = new Intent(app, NewsListActivity.class);
		intent.putExtra("txtTitle", "News");
		// "model" carries the feed URL, and the stub serves no such file, so reading the feed
		// fails.
		intent.putExtra("model", "http://www.vendor.example/rss/missing.xml");
		NewsListActivity news = start(NewsListActivity.class, intent);

		// No adapter is ever set, and the list's empty view is the visible empty text.
		assertNull(list(news).getAdapter());
		assertEquals(View.VISIBLE, news.findViewById(R.id.empty).getVisibility());
		assertEquals(news.findViewById(R.id.empty), list(news).getEmptyView());
	}

	@Test
	public void offlineNewsAndSocialShowTheNoConnectionDialog() {
		// The network is cut before home starts, so both screens see no connection from the
		// beginning.
		offline();
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.fragment_home_sliding_btn_news);
		NewsListActivity news = follow(home, NewsListActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(news.getString(R.string.extra_no_connection), shadowOf(dialog).getMessage().toString());
		assertNull(list(news).getAdapter());
		// Confirming the dialog on the news list finishes that screen; runTasks lets the posted
		// click work run first.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runTasks();
		assertTrue(news.isFinishing());

		click(home, R.id.fragment_home_sliding_btn_social);
		SocialActivity social = follow(home, SocialActivity.class);
		// On the social screen the blog tap is refused before anything starts, and confirming
		// leaves the social screen open.
		click(social, R.id.activity_social_btn_blog);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(social.getString(R.string.extra_no_connection), shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(social).getNextStartedActivity());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runTasks();
		assertFalse(social.isFinishing());
	}
}
