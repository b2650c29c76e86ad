/*
 * Walks the partner screens from home. The main screen is an expandable list whose flat positions
 * are Partners Near Me (0), Partners by Region (1) and, while that group is open, its regions from
 * 2 on. From the regions the tests go through the country list, the partner list and the partner
 * details, and use the map, call, mail and website actions. The field main holds the single
 * partners screen of a test, so the helper partners enters from home only once and later calls
 * just tap more rows. Near-me tests set GPS state and a last known fix on the shadow location
 * manager, then compare the whole found list as one string built by shown.
 */
package com.norlanor.productinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.norlanor.productinformation.model.SeriesItemPropertiesModel;
import com.norlanor.productinformation.view.*;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** Partners by region, North America, a partner's actions with the map, partners near me. */
public class PartnersTest extends AppTestCase {

	/**
	 * Null until the first partners call, then reused for the rest of the test, because a later
	 * tap must hit the same expanded list.
	 */
	private PartnersMainActivity main;

	/** From Home's Partners tile (once), taps of the given flat positions of the main list. */
	private PartnersMainActivity partners(int... taps) {
		// Data loading and the home screen happen only on the first call.
		if (main == null) {
			loadData();
			HomeActivity home = start(HomeActivity.class, null);
			click(home, R.id.fragment_home_sliding_rel_partners);
			main = follow(home, PartnersMainActivity.class);
		}
		ExpandableListView lv = (ExpandableListView) main.findViewById(R.id.activity_findpartners_explv);
		for (int pos : taps) {
			// Each tap uses its position as the id too; runTasks lets the click's posted work run
			// before the next tap, since expanding a group changes the flat positions after it.
			lv.performItemClick(row(lv, pos), pos, pos);
			runTasks();
		}
		return main;
	}

	private ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.activity_partnercountrylist_lv);
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Details of the given German partner row: Partners by Region (left open), Europe, Germany. */
	private PartnerDetailsActivity german(int row) {
		// On a fresh screen, 1 opens Partners by Region and 2 is then Europe. Once main exists the
		// group is taken to be open already, so only 2 is tapped; tapping 1 again would collapse
		// it and shift the positions.
		int[] taps = main == null ? new int[] { 1, 2 } : new int[] { 2 };
		PartnerCountryListActivity countries = follow(partners(taps), PartnerCountryListActivity.class);
		// Row 1 of Europe's country list is Germany.
		row(list(countries), 1).performClick();
		PartnerListActivity partners = follow(countries, PartnerListActivity.class);
		row(list(partners), row).performClick();
		return follow(partners, PartnerDetailsActivity.class);
	}

	/** Taps yes on the given dialog, if any; then the latest dialog. */
	private AlertDialog dialog(AlertDialog yes) {
		// dialog(null) only flushes tasks and returns the newest dialog, and passing that result
		// back confirms it. So dialog(dialog(null)) taps yes on whatever the last action showed.
		if (yes != null) {
			yes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		runTasks();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private ShadowLocationManager gps(boolean on) {
		// The shadow is returned so callers can chain setLastKnownLocation after switching GPS.
		ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
		return lm;
	}

	private Location fix(double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		return fix;
	}

	/** Taps "Partners Near Me" with GPS on and the given last known fix. */
	private FindNearByPartnerListActivity nearMe(double lat, double lon) {
		gps(true).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lon));
		// Position 0 of the main list is Partners Near Me.
		return follow(partners(0), FindNearByPartnerListActivity.class);
	}

	/** The near-me list as header; name distance; ... */
	private String shown(Activity found) {
		ListView lv = list(found);
		// Row 0 is a plain TextView header with the count, and partner rows start at 1. With
		// nothing found, the loop adds nothing and only the header text is returned.
		String text = ((TextView) row(lv, 0)).getText().toString();
		for (int i = 1; i < lv.getAdapter().getCount(); i++) {
			text += "; " + text(row(lv, i), R.id.row_findnearbypartnerlist_txt_name) + " "
					+ text(row(lv, i), R.id.row_findnearbypartnerlist_txt_dist);
		}
		return text;
	}

	@Test
	public void regionCountryPartnerOpensDetails() {
		ExpandableListView lv = (ExpandableListView) partners(1).findViewById(R.id.activity_findpartners_explv);
		// With Partners by Region open, the list shows five flat rows: near me, the group and its
		// three regions.
		assertEquals(5, lv.getAdapter().getCount());
		assertEquals("Partners Near Me", text(row(lv, 0), R.id.row_productlist_group_txt_title));
		assertEquals("North America", text(row(lv, 4), R.id.row_productfeaturelist_txt_title));

		PartnerCountryListActivity countries = follow(partners(2), PartnerCountryListActivity.class);
		assertEquals("Europe", countries.getTitle().toString());
		// The country list mixes plain TextView sub-region headings with country rows, so row 3 is
		// read as a bare TextView.
		assertEquals(6, list(countries).getAdapter().getCount());
		assertEquals("Northern Europe", ((TextView) row(list(countries), 3)).getText().toString());
		row(list(countries), 1).performClick();
		PartnerListActivity partnerList = follow(countries, PartnerListActivity.class);
		assertEquals("Germany", partnerList.getTitle().toString());
		View first = row(list(partnerList), 0);
		assertEquals("Alpenwall Security GmbH", text(first, R.id.row_partnerlist_txt_name));
		assertTrue(text(first, R.id.row_partnerlist_txt_company).contains("Munich"));
		first.performClick();
		PartnerDetailsActivity details = follow(partnerList, PartnerDetailsActivity.class);
		assertEquals("Alpenwall Security GmbH", text(details.getWindow().getDecorView(), R.id.activity_partnerdetails_txtName));
		ImageView type = (ImageView) details.findViewById(R.id.activity_partnerdetails_img);
		// getCreatedFromResId shows which drawable resource the partner type picked.
		assertEquals(R.drawable.platinum_partner, shadowOf(type.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void countryAndPartnerSearchFilterByName() {
		PartnerCountryListActivity countries = follow(partners(1, 2), PartnerCountryListActivity.class);
		EditText search = (EditText) countries.findViewById(R.id.header_edt_search);
		// Matching ignores case. A heading seems kept only while a country under it matches: "SWE"
		// gives 2 rows with Sweden at 1, and "zz" leaves none.
		search.setText("SWE");
		assertEquals(2, list(countries).getAdapter().getCount());
		assertEquals("Sweden", text(row(list(countries), 1), R.id.row_productfeaturelist_txt_title));
		search.setText("zz");
		assertEquals(0, list(countries).getAdapter().getCount());
		// The clear button brings back the full six rows.
		click(countries, R.id.header_btn_clear);
		assertEquals(6, list(countries).getAdapter().getCount());

		row(list(countries), 1).performClick();
		PartnerListActivity partners = follow(countries, PartnerListActivity.class);
		search = (EditText) partners.findViewById(R.id.header_edt_search);
		search.setText("donau");
		assertEquals(1, list(partners).getAdapter().getCount());
		assertEquals("Donau IT Services", text(row(list(partners), 0), R.id.row_partnerlist_txt_name));
		// A query of one space lists all three partners again.
		search.setText(" ");
		assertEquals(3, list(partners).getAdapter().getCount());
	}

	@Test
	public void northAmericaShowsContactsAndMailsThem() {
		PartnerNorthAmericaActivity na = follow(partners(1, 4), PartnerNorthAmericaActivity.class);
		assertEquals(4, list(na).getAdapter().getCount());
		View east = row(list(na), 1), west = row(list(na), 3);
		assertEquals("Dana Whitfield", text(east, R.id.row_partnernorthamerica_txt_value_contact));
		assertEquals("NY, NJ, MA, PA, VA", text(east, R.id.row_partnernorthamerica_txt_value_state));
		assertEquals("west.partners@vendor.example", text(west, R.id.row_partnernorthamerica_txt_value_contact));
		// A contact without states hides the state field; on this row the contact value is the
		// e-mail itself.
		assertEquals(View.GONE, west.findViewById(R.id.row_partnernorthamerica_txt_value_state).getVisibility());

		east.findViewById(R.id.row_partnernorthamerica_txt_value_contact).performClick();
		// The mail intent is wrapped in a chooser, so the ACTION_SEND intent is read from the
		// chooser's EXTRA_INTENT.
		Intent mail = shadowOf(na).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("east.partners@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void directionsShowThePartnerOnTheMap() {
		PartnerDetailsActivity details = german(0);
		click(details, R.id.activity_partnerdetails_btn_direction);
		SupportMapFragment map = (SupportMapFragment) follow(details, LocationActivity.class)
				.getSupportFragmentManager().findFragmentById(R.id.activity_location_map);
		// The camera centres on the partner's stored coordinates, compared with a 1e-9 tolerance.
		assertEquals(48.15, map.getMap().getCameraPosition().target.latitude, 1e-9);
		assertEquals(11.58, map.getMap().getCameraPosition().target.longitude, 1e-9);
		// The map view's first child must be a TextView holding the partner name and its address
		// on the next line.
		String drawn = ((TextView) ((ViewGroup) map.getView()).getChildAt(0)).getText().toString();
		assertTrue(drawn, drawn.contains("Alpenwall Security GmbH\nBeispielstrasse 12, 80331 Munich, Germany"));
	}

	@Test
	public void callOneNumberOrChooseAmongSeveral() {
		PartnerDetailsActivity details = german(1);
		click(details, R.id.activity_partnerdetails_btn_call);
		// This partner has one number, so the call tap goes straight to a confirm dialog, and
		// confirming starts the call.
		dialog(dialog(null));
		assertEquals("tel:+49 821 5550 200", shadowOf(details).getNextStartedActivity().getDataString());

		details = german(0);
		click(details, R.id.activity_partnerdetails_btn_call);
		// This partner has two numbers, so a chooser with two items comes first, and picking item
		// 1 leads to the confirm dialog for that number.
		ShadowAlertDialog chooser = shadowOf(dialog(null));
		assertEquals(2, chooser.getItems().length);
		chooser.clickOnItem(1);
		AlertDialog confirm = dialog(null);
		assertEquals("Do you want to call +49 89 5550 1235?", shadowOf(confirm).getMessage().toString());
		dialog(confirm);
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+49 89 5550 1235", call.getDataString());
	}

	@Test
	public void emptyValuesHideButtonsAndOfflineShowsDialog() {
		PartnerDetailsActivity details = german(1);
		// A partner with no website hides its website button; the next partner, with no e-mail,
		// hides its e-mail button.
		assertEquals(View.GONE, details.findViewById(R.id.activity_partnerdetails_btn_website).getVisibility());
		click(details, R.id.activity_partnerdetails_btn_email);
		Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("info@lechnet.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		details = german(2);
		assertEquals(View.GONE, details.findViewById(R.id.activity_partnerdetails_btn_email).getVisibility());
		click(details, R.id.activity_partnerdetails_btn_website);
		assertEquals("http://www.donau-it.example", shadowOf(details).getNextStartedActivity().getDataString());

		// Offline, the directions tap shows the no-connection dialog and starts nothing.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(details, R.id.activity_partnerdetails_btn_direction);
		assertEquals(app.getString(R.string.extra_no_connection), shadowOf(dialog(null)).getMessage().toString());
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void nearMeListsNearestPartnersAndOpensOne() {
		// Distances are printed in miles with up to two decimals, nearest first.
		FindNearByPartnerListActivity found = nearMe(48.137, 11.575);
		assertEquals("3 Partner(s) found; Alpenwall Security GmbH 0.93 mile(s); Lechnet Systems 35.01 mile(s); "
				+ "Donau IT Services 43.93 mile(s)", shown(found));
		// Row 1 is the nearest partner, because row 0 is the header.
		row(list(found), 1).performClick();
		assertEquals("Alpenwall Security GmbH", text(follow(found, PartnerDetailsActivity.class)
				.getWindow().getDecorView(), R.id.activity_partnerdetails_txtName));

		EditText search = (EditText) found.findViewById(R.id.header_edt_search);
		// Near-me search also ignores case, and the header count follows the filtered rows.
		search.setText("LECH");
		assertEquals("1 Partner(s) found; Lechnet Systems 35.01 mile(s)", shown(found));
		search.setText("zz");
		assertEquals("No Partner(s) found", shown(found));
		click(found, R.id.header_btn_clear);
		// After clear there are four rows: the header and all three partners.
		assertEquals(4, list(found).getAdapter().getCount());
	}

	@Test
	public void aPartnerWithoutAddressNumberOrCoordinatesShowsNoneOfAnothers() {
		// Opening the regions loads the data, so the model can be edited before the country and
		// partner lists are built from it.
		partners(1);
		// Lechnet Systems, second in Germany, keeps its name, e-mail, website and type only
		List<SeriesItemPropertiesModel> lechnet = app.getPartnerMainModel().get(1).getPartnerSubItemList().get(0)
				.getPartnerSubRegionList().get(0).getPartnerCountryList().get(0).getPartnerList().get(1)
				.getPartnerDetailsList();
		// matches needs the whole key to equal one alternative, so only those four detail keys are
		// removed.
		lechnet.removeIf(detail -> detail.getKey().matches("Address|Contact No|Latitude|Longitude"));
		// With the group already open, tapping 2 selects Europe.
		PartnerCountryListActivity countries = follow(partners(2), PartnerCountryListActivity.class);
		row(list(countries), 1).performClick();
		PartnerListActivity germany = follow(countries, PartnerListActivity.class);
		ListView lv = list(germany);
		// Passing row 0 as convertView checks that the adapter clears the company text left on
		// that row instead of showing another partner's.
		View reused = lv.getAdapter().getView(1, row(lv, 0), lv);
		assertEquals("Lechnet Systems", text(reused, R.id.row_partnerlist_txt_name));
		assertEquals("", text(reused, R.id.row_partnerlist_txt_company));
		reused.performClick();
		PartnerDetailsActivity details = follow(germany, PartnerDetailsActivity.class);
		// With no contact number, the call button is hidden.
		assertEquals(View.GONE, details.findViewById(R.id.activity_partnerdetails_btn_call).getVisibility());

		// Without coordinates the partner drops out of the near-me list, and the count falls to 2.
		assertEquals("2 Partner(s) found; Alpenwall Security GmbH 0.93 mile(s); Donau IT Services 43.93 mile(s)",
				shown(nearMe(48.137, 11.575)));
	}

	@Test
	public void nearMeKeepsPartnersWithinHundredMilesNearestFirst() {
		Locale locale = Locale.getDefault();
		// a decimal comma in the phone's locale
		Locale.setDefault(Locale.GERMANY);
		try {
			// Even with a decimal-comma locale, the distances print with a point, and a partner
			// just under 100 miles is kept.
			assertEquals("3 Partner(s) found; Donau IT Services 57.88 mile(s); Lechnet Systems 90.21 mile(s); "
					+ "Alpenwall Security GmbH 99.96 mile(s)", shown(nearMe(49.60, 11.58)));
		} finally {
			Locale.setDefault(locale);
		}
		// A slightly farther fix puts the third partner past 100 miles, so it is dropped; a
		// trailing zero is not printed, as in 91.5.
		assertEquals("2 Partner(s) found; Donau IT Services 59.25 mile(s); Lechnet Systems 91.5 mile(s)",
				shown(nearMe(49.62, 11.58)));
		// A fix far from every partner finds none, so no screen starts and a dialog says so
		// instead.
		gps(true).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(0, 0));
		partners(0);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("No partner found near by", shadowOf(dialog(null)).getMessage());
	}

	@Test
	public void nearMeWithGpsOffAlertsAndWithoutFixToasts() {
		// With GPS off, the tap shows a dialog, and confirming it opens the location settings
		// screen.
		gps(false);
		partners(0);
		dialog(dialog(null));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

		// GPS and network are on but no last known fix was set, so the tap shows a toast and
		// starts nothing.
		gps(true).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		partners(0);
		assertEquals("No location found", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
