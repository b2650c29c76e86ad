/*
 * Tests the contact form end to end. The form is opened from the home screen's More menu, filled
 * through its text fields and spinners, and submitted with the action bar icon. The posting tests
 * start a local HTTP server from VendorSite and route the app's HTTP through it as a proxy, so
 * every request is written to the leads file as one tab-separated line that the assertions read
 * back. stopSite clears the proxy and stops the server after each test, so the next test begins
 * with direct connections.
 */
package com.norlanor.productinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.norlanor.productinformation.view.ContactUsActivity;
import com.norlanor.productinformation.view.HomeActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import vendorsite.VendorSite;

/** The Contact Us form from the More menu, posting its lead to the vendor site stub. */
public class ContactUsTest extends AppTestCase {

	private HttpServer site;
	private File leads;
	private ContactUsActivity form;

	@After
	public void stopSite() {
		// Cleared always, even in tests that never set them, so a proxy setting cannot carry over
		// into the next test.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (site != null) {
			site.stop(0);
		}
	}

	/** Starts the vendor site stub and makes it the app's HTTP proxy. */
	private void startSite() throws Exception {
		leads = File.createTempFile("leads", ".txt");
		// Only a unique name is wanted. The file is deleted so that its later existence shows
		// whether any lead was written.
		leads.delete();
		// Port 0 lets the system pick a free port, which is read back from getAddress below.
		site = VendorSite.start(0, new File("stubs/vendor-site/feeds"), leads);
		// HttpURLConnection honours these system properties, so the app's requests to any http
		// host reach the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
	}

	private void openForm() {
		loadData();
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.actionbar_custom_view_imgMore);
		click(home, R.id.activity_home_more_btn_contactus);
		form = follow(home, ContactUsActivity.class);
	}

	private void type(int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	private void pick(int id, int position) {
		((Spinner) form.findViewById(id)).setSelection(position);
	}

	/** Fills every field validly, for the given country position, then taps the submit icon. */
	private void fillAndSubmit(int country) {
		// The fields are listed in form order and paired by index with texts, so both arrays must
		// stay the same length.
		int[] edits = { R.id.activity_requestus_edt_firstname, R.id.activity_requestus_edt_lastname,
				R.id.activity_requestus_edt_company, R.id.activity_requestus_edt_email, R.id.activity_requestus_edt_phone,
				R.id.activity_requestus_edt_city, R.id.activity_requestus_edt_state, R.id.activity_requestus_edt_request_desc };
		String[] texts = { "Asha", "Rao", "Brackenwood & Rook Optics", "rook+leads@raven.example", "+44 7700 900123",
				"Pune", "MH", "A demo" };
		for (int i = 0; i < edits.length; i++) {
			type(edits[i], texts[i]);
		}
		pick(R.id.activity_requestus_spnr_number_emp, 2);
		// The country spinner holds its prompt at position 0, so any position from 1 is a real
		// country.
		pick(R.id.activity_requestus_spnr_country, country);
		pick(R.id.activity_requestus_spnr_requesttype, 1);
		pick(R.id.activity_requestus_spnr_info_source, 3);
		submit();
	}

	/** Asserts that the lead line holds each of the fields. */
	private void assertLead(String line, String... fields) {
		for (String field : fields) {
			// Tabs are added at both ends so that each field must match a whole tab-separated
			// entry, not a fragment inside a longer one.
			assertTrue(line, ("\t" + line + "\t").contains("\t" + field + "\t"));
		}
	}

	private void submit() {
		// The form's submit action sits on the custom bar's imgMore view, the same id that opens
		// the menu on the home screen.
		form.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_custom_view_imgMore).performClick();
		runTasks();
	}

	private String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private CharSequence error(int id) {
		return ((EditText) form.findViewById(id)).getError();
	}

	@Test
	public void validFormPostsTheLeadToTheSiteAndCloses() throws Exception {
		startSite();
		openForm();
		Spinner country = (Spinner) form.findViewById(R.id.activity_requestus_spnr_country);
		// Six entries: the prompt at position 0 plus five countries.
		assertEquals(6, country.getCount());
		assertEquals("Select Country", country.getItemAtPosition(0));

		// Position 1 is India, which the lead below shows going to /index.php with crm-id-1.
		fillAndSubmit(1);

		assertEquals("You've successfully submitted form", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		List<String> lines = Files.readAllLines(leads.toPath());
		assertEquals(1, lines.size());
		assertLead(lines.get(0), "/index.php", "first_name=Asha", "last_name=Rao", "email1=rook+leads@raven.example",
				"account_name=Brackenwood & Rook Optics", "phone_work=+44 7700 900123", "primary_address_country=India",
				"assigned_user_id=crm-id-1");
	}

	@Test
	public void countryRoutesTheLeadToTheCrmWithItsIdOrToSalesforce() throws Exception {
		startSite();
		openForm();
		// The form is reopened between submits because a successful submit finishes it.
		fillAndSubmit(4);
		openForm();
		fillAndSubmit(3);

		List<String> lines = Files.readAllLines(leads.toPath());
		assertEquals(2, lines.size());
		// France also goes to /index.php but with its own user id. The United States goes to
		// /servlet/servlet.WebToLead with different field names and no assigned user.
		assertLead(lines.get(0), "/index.php", "primary_address_country=France", "assigned_user_id=crm-id-2");
		assertLead(lines.get(1), "/servlet/servlet.WebToLead", "email=rook+leads@raven.example",
				"company=Brackenwood & Rook Optics", "phone=+44 7700 900123", "country=United States");
		assertFalse(lines.get(1), lines.get(1).contains("assigned_user_id"));
	}

	@Test
	public void checksReportTheFirstBadFieldInFormOrder() {
		openForm();
		// With nothing filled in, the first check fails and stops the rest, so only the first-name
		// field carries an error and no dialog appears.
		submit();
		assertEquals("First Name", error(R.id.activity_requestus_edt_firstname));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		type(R.id.activity_requestus_edt_firstname, "Asha");
		type(R.id.activity_requestus_edt_lastname, "Rao");
		type(R.id.activity_requestus_edt_company, "Example Ltd");
		// A phone of one space counts as empty, which produces the Phone error further down.
		type(R.id.activity_requestus_edt_phone, " ");
		submit();
		// Spinner checks report through a dialog rather than a field error, and the employee count
		// is checked before the email.
		assertEquals("Select Number of Employees", dialogMessage());

		pick(R.id.activity_requestus_spnr_number_emp, 1);
		// No dot follows the "@", so the email pattern rejects the value.
		type(R.id.activity_requestus_edt_email, "asha@example");
		submit();
		assertEquals("Invalid Email Id", error(R.id.activity_requestus_edt_email));

		type(R.id.activity_requestus_edt_email, "asha@example.com");
		submit();
		// With the email fixed, the blank phone is the next field to fail.
		assertEquals("Phone", error(R.id.activity_requestus_edt_phone));

		type(R.id.activity_requestus_edt_phone, "5550100");
		type(R.id.activity_requestus_edt_city, "Pune");
		submit();
		// City is now filled but no country is chosen, so the country check fails next.
		assertEquals("Select Country", dialogMessage());
	}

	@Test
	public void submitBeforeTheListsHaveLoadedSendsNothing() throws Exception {
		startSite();
		loadData();
		// Built without runTasks, so the background work that loads the lists is still queued
		// while the fields and spinners are set. Only the runTasks after the submit tap runs it.
		form = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		fillAndSubmit(1);
		// No request reached the server, so the leads file was never created.
		assertFalse(leads.exists());
		assertFalse(form.isFinishing());
		// The lists are full afterwards, so the submit failed only because they had not loaded
		// yet.
		assertEquals(6, ((Spinner) form.findViewById(R.id.activity_requestus_spnr_country)).getCount());
	}

	@Test
	public void offlineOrAFailedPostKeepsTheFormOpenWithADialog() throws Exception {
		startSite();
		openForm();
		ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, Utils.isOnline is false, and the form shows the no-connection
		// dialog without posting anything.
		shadowOf(cm).setActiveNetworkInfo(null);
		fillAndSubmit(1);
		assertEquals(form.getString(R.string.extra_no_connection), dialogMessage());
		assertFalse(leads.exists());

		// back online, but the site is down
		shadowOf(cm).setActiveNetworkInfo(online);
		// With the server stopped, the proxied connection fails, so the post gets no reply.
		site.stop(0);
		site = null;
		submit();
		assertEquals("Something went wrong, please try again later", dialogMessage());
		// The form is not finished after a failed post.
		assertFalse(form.isFinishing());
	}
}
