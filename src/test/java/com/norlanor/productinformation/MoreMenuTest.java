/*
 * Tests the three information screens reached from the More menu. fromMore loads data, opens home,
 * opens the menu and follows the chosen button. The list tests then build rows through the adapter
 * and tap their views. confirmCall covers the flow all phone numbers share: a tap shows a yes/no
 * dialog with a message, yes starts an ACTION_CALL intent, and the tel: URI that intent carries is
 * returned for comparison.
 */
package com.norlanor.productinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.view.AboutUsActivity;
import com.norlanor.productinformation.view.CallUsActivity;
import com.norlanor.productinformation.view.HomeActivity;
import com.norlanor.productinformation.view.OfficeLocationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** About Us, Office Locations and Call Us from the Home screen's More menu. */
public class MoreMenuTest extends AppTestCase {

	private <T extends Activity> T fromMore(int button, Class<T> type) {
		loadData();
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.actionbar_custom_view_imgMore);
		click(home, button);
		return follow(home, type);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the view, expects the call confirmation with the message, says yes, returns the tel: URI. */
	private String confirmCall(Activity activity, View tap, String message) {
		tap.performClick();
		// The tap may queue work, so runTasks runs before the dialog is read.
		runTasks();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// Yes runs the dialog's positive listener, which starts the call intent.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runTasks();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().toString();
	}

	@Test
	public void aboutUsShowsElementZeroAsHtmlUnderItsTitle() {
		AboutUsActivity about = fromMore(R.id.activity_home_more_btn_aboutus, AboutUsActivity.class);

		// The About Us title is read from the bar's custom view under the
		// actionbar_custom_txtv_title id.
		assertEquals("About Us", text(about.getSupportActionBar().getCustomView(), R.id.actionbar_custom_txtv_title));
		WebView web = (WebView) about.findViewById(R.id.activity_webview_wv);
		// The HTML is loaded as data with the assets folder as base URL, so relative links and
		// images in it resolve to files under assets.
		assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
		assertEquals("file:///android_asset/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.startsWith("<h2>About Norlanor</h2>"));
	}

	@Test
	public void officeLocationsShowSectionsHideEmptyFieldsAndDialOrMail() {
		OfficeLocationActivity offices = fromMore(R.id.activity_home_more_btn_officelocation,
				OfficeLocationActivity.class);
		ListView lv = (ListView) offices.findViewById(R.id.activity_partnercountrylist_lv);
		assertEquals(5, lv.getAdapter().getCount());
		// Row 3 is a plain TextView heading, so section headings and office rows share one list.
		assertEquals("Europe", ((TextView) row(lv, 3)).getText().toString());

		// Head office: "a / b" opens a chooser; two sales inquiries become rows that dial
		View head = row(lv, 1);
		assertEquals("Norlanor Head Office", text(head, R.id.row_contactus_txt_title));
		head.findViewById(R.id.row_contactus_txt_tel).performClick();
		runTasks();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// A phone field holding two numbers opens a chooser with one item per number instead of
		// the confirmation.
		assertEquals(2, shadowOf(chooser).getItems().length);
		// Item 1 is the second number, and picking it leads to the call confirmation for that
		// number.
		shadowOf(chooser).clickOnItem(1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(confirm).getMessage().toString().contains("+91 22 5550 1001"));
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runTasks();
		assertTrue(shadowOf(offices).getNextStartedActivity().getData().toString().contains("+91 22 5550 1001"));
		ViewGroup sales = (ViewGroup) head.findViewById(R.id.row_contactus_ln_salesinquiry);
		assertEquals(4, sales.getChildCount());
		// Child 3, the last of the four, holds the number tapped here.
		assertEquals("tel:+91 22 5550 1200", confirmCall(offices,
				sales.getChildAt(3).findViewById(R.id.row_contactus_saleinquiry_txt_value),
				"Do you want to call +91 22 5550 1200?"));
		head.findViewById(R.id.row_contactus_txt_email).performClick();
		// The e-mail tap starts a chooser. The mail intent sits inside it under EXTRA_INTENT, with
		// the recipient as the first entry of EXTRA_EMAIL.
		Intent send = (Intent) shadowOf(offices).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("info.in@vendor.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Development centre: no fax or e-mail; one number and one sales inquiry dial directly
		View centre = row(lv, 2);
		// A missing field hides its whole section rather than showing an empty line.
		assertEquals(View.GONE, centre.findViewById(R.id.row_contactus_ln_fax).getVisibility());
		assertEquals(View.GONE, centre.findViewById(R.id.row_contactus_ln_email).getVisibility());
		assertEquals("tel:+91 20 5550 2000", confirmCall(offices, centre.findViewById(R.id.row_contactus_txt_tel),
				"Do you want to call +91 20 5550 2000?"));
		// With a single sales inquiry, the row's own salesinq text view dials the number.
		assertEquals("tel:+91 20 5550 2100", confirmCall(offices, centre.findViewById(R.id.row_contactus_txt_salesinq),
				"Do you want to call +91 20 5550 2100?"));

		// Europe: no sales inquiry, the section is hidden
		View europe = row(lv, 4);
		// An office with no sales inquiry gets no sales section at all.
		assertEquals(View.GONE, europe.findViewById(R.id.row_contactus_ln_salesinquiry).getVisibility());
	}

	@Test
	public void callUsShowsARegionPerSectionAndConfirmsTheCall() {
		CallUsActivity callUs = fromMore(R.id.activity_home_more_btn_callus, CallUsActivity.class);
		ListView lv = (ListView) callUs.findViewById(R.id.activity_partnercountrylist_lv);
		assertEquals(6, lv.getAdapter().getCount());

		View europe = row(lv, 3);
		assertEquals("+49 89 5550 0200", text(europe, R.id.row_callus_number_nontollfree));
		// Toll-free and other numbers get different message prefixes. The tel: URI holds the
		// number as displayed, spaces included.
		assertEquals("tel:00800 5550 0200", confirmCall(callUs, europe.findViewById(R.id.row_callus_number_tollfree),
				"Do you want to call Toll Free 00800 5550 0200?"));
		assertEquals("tel:+49 89 5550 0200", confirmCall(callUs,
				europe.findViewById(R.id.row_callus_number_nontollfree),
				"Do you want to call Other Number +49 89 5550 0200?"));
	}
}
