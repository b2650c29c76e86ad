/*
 * Tests the three product searches end to end: by name through the search screen's text field, by
 * user count through its four digit pickers, and by throughput by running
 * SearchProductByValueAsync straight from the home screen. Each search ends either in the list
 * screen it opens, whose product list found reads from the intent, or in an alert, which
 * dialogMessage reads and then confirms so the next search in the same test starts with no alert
 * open. Asynchronous work only completes at runTasks, so every search is followed by it before the
 * outcome is checked.
 */
package com.norlanor.productinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.async.SearchProductByValueAsync;
import com.norlanor.productinformation.model.ProductSeriesModel;
import com.norlanor.productinformation.view.HomeActivity;
import com.norlanor.productinformation.view.ProductSeriesDetailsActivity;
import com.norlanor.productinformation.view.ProductSeriesListActivity;
import com.norlanor.productinformation.view.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Search by product name, by user count and by throughput. */
public class SearchTest extends AppTestCase {

	/**
	 * The leftmost character of a string given to pick sets the first picker in this array, so the
	 * array order is the digit order of the user count.
	 */
	private static final int[] PICKERS = { R.id.activity_search_numberPicker0, R.id.activity_search_numberPicker1,
			R.id.activity_search_numberPicker2, R.id.activity_search_numberPicker3 };

	@Test
	public void nameSearchFromHomeListsMatchesAndOpensDetails() {
		SearchActivity search = searchScreen();
		EditText edt = (EditText) search.findViewById(R.id.activity_search_edt_search);
		// Lower-case input still finds NL-200, so the name match ignores case.
		edt.setText("nl-2");
		edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The search completes only when runTasks runs, so the list screen can be followed only
		// after it.
		runTasks();

		ProductSeriesListActivity list = follow(search, ProductSeriesListActivity.class);
		assertEquals(search.getString(R.string.activity_search_list_header), list.getTitle().toString());
		assertEquals(View.VISIBLE, list.findViewById(R.id.activity_partnercountrylist_txt_disclaimer).getVisibility());
		ListView lv = (ListView) list.findViewById(R.id.activity_partnercountrylist_lv);
		// Row 0 is the count header, so the first product sits in row 1.
		assertEquals("1 Result(s) found", ((TextView) row(lv, 0)).getText().toString());
		View row = row(lv, 1);
		assertEquals("NL-200", title(row));
		row.performClick();
		// The clicked row's product name reaches the details screen as the txtTitle extra.
		assertEquals("NL-200", opened(list, ProductSeriesDetailsActivity.class).getStringExtra("txtTitle"));
	}

	@Test
	public void userCountFromThePickersListsTheProductsForIt() {
		SearchActivity search = searchScreen();
		// ' 120' leaves the first picker blank (value 0) and gives the others the values 2, 3 and
		// 1 for the digits 1, 2 and 0.
		pick(search, " 120");
		click(search, R.id.activity_search_btn_search);
		assertEquals(names("NL-200", "NL-300"), found(search));
	}

	@Test
	public void throughputSearchCalledFromAScreenListsTheSeries() {
		loadData();
		HomeActivity home = start(HomeActivity.class, null);
		// The first figure is the firewall throughput, as the later test's comments read the
		// order. Zeros in the other three places set no minimum for those figures.
		new SearchProductByValueAsync(home).execute("1600", "0", "0", "0");
		runTasks();
		ProductSeriesListActivity list = follow(home, ProductSeriesListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.activity_partnercountrylist_lv);
		// Three series reach 1600, listed as rows 1 to 3 under the header, from NL-200 down to
		// NL-500.
		assertEquals("3 Result(s) found", ((TextView) row(lv, 0)).getText().toString());
		assertEquals("NL-200", title(row(lv, 1)));
		assertEquals("NL-500", title(row(lv, 3)));
	}

	@Test
	public void nameFieldErrorClearButtonAndNoMatch() {
		SearchActivity search = searchScreen();
		EditText edt = (EditText) search.findViewById(R.id.activity_search_edt_search);
		View clear = search.findViewById(R.id.activity_search_btn_clear);
		edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		runTasks();
		// With an empty field the hint becomes the error text and no screen opens.
		assertEquals(edt.getHint().toString(), edt.getError().toString());
		assertNull(shadowOf(search).getNextStartedActivity());

		edt.setText("xyz");
		assertEquals(View.VISIBLE, clear.getVisibility());
		// Deleting the 'z' leaves "xy", which is still not empty, so the clear button stays
		// visible.
		edt.getText().delete(2, 3);
		assertEquals(View.VISIBLE, clear.getVisibility());
		edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		runTasks();
		// The term is quoted upper-cased in the no-match message ("xy" becomes "XY").
		assertEquals("Your search \"XY\" did not match any product.", dialogMessage());
		click(search, R.id.activity_search_btn_clear);
		assertEquals("", edt.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
	}

	@Test
	public void userCountRangeEndsAndNoCount() {
		SearchActivity search = searchScreen();
		// Each pick is paired with the products it must list. 50 and 51 land on different series.
		// In "0024" the leading pickers are set to digit 0 rather than left blank.
		String[] picks = { "  50", "  51", "0024", "2000" };
		List<?>[] expected = { names("NL-100"), names("NL-200"), names("NL-100", "NL-SW24"), names("NL-500") };
		for (int i = 0; i < picks.length; i++) {
			pick(search, picks[i]);
			click(search, R.id.activity_search_btn_search);
			// Passing picks[i] as the message names the failing case.
			assertEquals(picks[i], expected[i], found(search));
		}
		// One past the last case above gives the no-result alert instead of a list.
		pick(search, "2001");
		click(search, R.id.activity_search_btn_search);
		assertEquals(search.getString(R.string.activity_search_alert_no_result_selecteduser), dialogMessage());

		// All blank and all zero both count as no user count chosen.
		pick(search, "    ");
		click(search, R.id.activity_search_btn_search);
		assertEquals(search.getString(R.string.activity_search_alert_selectuser), dialogMessage());
		pick(search, "0000");
		click(search, R.id.activity_search_btn_search);
		assertEquals(search.getString(R.string.activity_search_alert_selectuser), dialogMessage());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void throughputFiguresLeftAtZeroUnderARequestedOneAndNoMatch() {
		loadData();
		HomeActivity home = start(HomeActivity.class, null);
		// Only the VPN figure: NL-100 lists 100, NL-200 400 (at least 400), NL-200W 500, NL-300 1200.
		new SearchProductByValueAsync(home).execute("0", "400", "0", "0");
		runTasks();
		// NL-100, at 100, falls short of 400 and is left out; NL-200 is listed twice.
		assertEquals(names("NL-200", "NL-200", "NL-300", "NL-500"), found(home));
		// NL-200W reaches firewall 1800 but not the requested anti-virus 400 (it lists 350).
		new SearchProductByValueAsync(home).execute("1600", "0", "0", "400");
		runTasks();
		assertEquals(names("NL-300", "NL-500"), found(home));
		// With every figure high, only NL-500 meets all four.
		new SearchProductByValueAsync(home).execute("10000", "3000", "4000", "2500");
		runTasks();
		assertEquals(names("NL-500"), found(home));
		// No product reaches 5000 on the last figure, and the alert then carries no quoted term.
		new SearchProductByValueAsync(home).execute("0", "0", "0", "5000");
		runTasks();
		assertEquals("Your search did not match any product.", dialogMessage());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	private SearchActivity searchScreen() {
		loadData();
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.fragment_home_sliding_rel_search);
		return follow(home, SearchActivity.class);
	}

	/** Turns each picker to the digit (or blank) given and tells the listener as the widget does. */
	private void pick(SearchActivity search, String digits) {
		for (int i = 0; i < 4; i++) {
			NumberPicker picker = (NumberPicker) search.findViewById(PICKERS[i]);
			int old = picker.getValue();
			// A blank maps to value 0 and a digit d to d + 1, so '7' gives 8.
			picker.setValue(digits.charAt(i) == ' ' ? 0 : digits.charAt(i) - '0' + 1);
			// The listener is told only on a real change. A picker already at the wanted value is
			// therefore reported to the activity just as the widget would report it, which is not
			// at all.
			if (old != picker.getValue()) {
				search.onValueChange(picker, old, picker.getValue());
			}
		}
	}

	/** Names listed by the result screen the activity opened. */
	private List<String> found(Activity from) {
		Intent intent = opened(from, ProductSeriesListActivity.class);
		List<String> names = new ArrayList<String>();
		// The "model" extra holds the serialised list of ProductSeriesModel that the list screen
		// shows.
		for (Object model : (List<?>) intent.getSerializableExtra("model")) {
			names.add(((ProductSeriesModel) model).getProductName());
		}
		return names;
	}

	private static String title(View row) {
		return ((TextView) row.findViewById(R.id.row_productfeaturelist_txt_title)).getText().toString();
	}

	private static List<String> names(String... names) {
		return java.util.Arrays.asList(names);
	}

	private String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String msg = shadowOf(dialog).getMessage().toString();
		// Pressing the positive button lets the screen go on as it would after a user's tap before
		// the next step.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runTasks();
		return msg;
	}
}
