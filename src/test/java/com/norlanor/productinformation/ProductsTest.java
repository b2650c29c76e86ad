/*
 * Checks the product catalogue on the shipped data. The flow runs from the expandable group list,
 * to a sub item's details list (description, feature heading, product rows, guides), to the series
 * list, the series specifications with datasheet and key features, and favourites saved to storage
 * and listed from home. Helpers build each screen either by walking from home (catalogue, subItem,
 * specs by positions) or by starting it directly with the extras a search or favourite would pass
 * (specs by name). clickRow returns the intent a details row would start without starting it, so a
 * test starts that screen itself when it needs it. The shared list helper finds whichever list id
 * the current layout uses.
 */
package com.norlanor.productinformation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.model.ProductFeatureModel;
import com.norlanor.productinformation.model.ProductSubItemModel;
import com.norlanor.productinformation.view.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The product catalogue, series specifications and favourites, from home on the shipped data. */
public class ProductsTest extends AppTestCase {

	/**
	 * Prefix the app puts before PDF links to show them in an embedded web viewer. In the feature
	 * list the PDF URL follows it as is, while in the datasheet row it is percent-encoded.
	 */
	private static final String VIEWER = "http://docs.google.com/gview?embedded=true&url=";

	@Test
	public void catalogueLeadsFromHomeToASeries() {
		ProductListActivity products = catalogue();
		ExpandableListView groups = (ExpandableListView) products.findViewById(R.id.activity_productlist_explv);
		String[] names = { "Network Security", "Network Infrastructure", "Wireless" };
		for (int i = 0; i < names.length; i++) {
			// A null convertView builds each group row fresh, so title and image come only from
			// that group.
			View group = groups.getExpandableListAdapter().getGroupView(i, false, null, groups);
			assertEquals(names[i], text(group, R.id.row_productlist_group_txt_title));
			assertNotNull(group.findViewById(R.id.row_productlist_group_img_product).getBackground());
		}
		ProductDetailsActivity details = subItem(products, 0, 0);
		assertEquals("Unified threat management for growing offices",
				text(details.findViewById(android.R.id.content), R.id.activity_productdetails_txt_title));
		assertNotNull(((ImageView) details.findViewById(R.id.activity_productdetails_img_prod)).getDrawable());
		ListView lv = list(details);
		// Row 0 is the description, cut short with "..." until it is tapped; the tap shows the
		// full text.
		TextView desc = (TextView) row(lv, 0).findViewById(R.id.row_productdetails_txt_desc);
		assertTrue(desc.getText().toString().endsWith("..."));
		desc.performClick();
		assertTrue(desc.getText().toString().endsWith("office network."));
		String[] rows = { "UTM Features", "NL Small Office Series", "NL Enterprise Series", "UTM Solution Guides" };
		// Five rows: the description, the feature heading, two products and the guides.
		assertEquals(5, lv.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], text(row(lv, i + 1), R.id.row_productdetails_txt_title));
		}

		// Row 2 is a product with several series, so its intent goes to the series list, which is
		// started here from that intent.
		ProductSeriesListActivity series = start(ProductSeriesListActivity.class,
				clickRow(details, 2, ProductSeriesListActivity.class));
		ListView seriesLv = list(series);
		assertEquals("NL Small Office Series", ((TextView) row(seriesLv, 0)).getText().toString());
		row(seriesLv, 2).performClick();
		// Row 0 of the series list is the heading, so row 2 is the second model.
		assertEquals("NL-200", opened(series, ProductSeriesDetailsActivity.class).getStringExtra("txtTitle"));
	}

	@Test
	public void oneItemGroupOpensDirectlyOthersExpand() {
		ProductListActivity products = catalogue();
		ExpandableListView groups = (ExpandableListView) products.findViewById(R.id.activity_productlist_explv);
		// Group 1 has a single sub item, so tapping it opens its details directly and lists no
		// children.
		groups.performItemClick(null, 1, 1);
		assertEquals(0, groups.getExpandableListAdapter().getChildrenCount(1));
		ProductDetailsActivity details = follow(products, ProductDetailsActivity.class);
		assertEquals("Managed Switches", details.getTitle().toString());
		ProductSeriesListActivity series = start(ProductSeriesListActivity.class,
				clickRow(details, 3, ProductSeriesListActivity.class));
		row(list(series), 1).performClick();
		ProductSeriesDetailsActivity specs = follow(series, ProductSeriesDetailsActivity.class);
		assertEquals("NL-SW24", specs.getIntent().getStringExtra("txtTitle"));
		assertEquals("24 x GbE", text(row(list(specs), 1), R.id.row_productseriesdetail_txt_value));

		// Flat position 2 is still group 2 because group 1 never expanded. That group has two sub
		// items, so it expands instead of opening a screen.
		groups.performItemClick(null, 2, 2);
		assertNull(shadowOf(products).getNextStartedActivity());
		assertTrue(groups.isGroupExpanded(2));
		assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(2));
	}

	@Test
	public void featureRowsHintUrlPdfAndHtml() {
		ProductDetailsActivity details = subItem(catalogue(), 0, 0);
		ProductFeatureListActivity features = start(ProductFeatureListActivity.class,
				clickRow(details, 1, ProductFeatureListActivity.class));
		ListView lv = list(features);
		assertEquals("UTM Features", ((TextView) row(lv, 0)).getText().toString());
		// Row 1 is a gray hint in smaller text, and tapping it starts nothing.
		TextView hint = (TextView) row(lv, 1).findViewById(R.id.row_productfeaturelist_txt_title);
		assertEquals("Tap a feature to read more about it.", hint.getText().toString());
		assertEquals(features.getResources().getColor(R.color.gray), hint.getCurrentTextColor());
		assertEquals(12f, hint.getTextSize(), 0.01f);
		hint.performClick();
		assertNull(shadowOf(features).getNextStartedActivity());

		// Rows 2, 3 and 4 link to a web page, a PDF (shown through the viewer prefix) and inline
		// HTML passed as markup under "model".
		row(lv, 2).performClick();
		assertEquals("http://www.vendor.example/solutions/utm.html",
				opened(features, WebViewActivity.class).getStringExtra("txtTitle"));
		row(lv, 3).performClick();
		assertEquals(VIEWER + "http://www.vendor.example/docs/utm-whitepaper.pdf",
				opened(features, WebViewActivity.class).getStringExtra("txtTitle"));
		row(lv, 4).performClick();
		assertTrue(opened(features, WebViewActivity.class).getStringExtra("model").startsWith("<table border"));

		// Offline, a link row shows the no-connection dialog and starts nothing.
		shadowOf((ConnectivityManager) features.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		row(lv, 2).performClick();
		assertNull(shadowOf(features).getNextStartedActivity());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void productRowsOpenFeaturesOneSeriesOrSeveral() {
		ProductDetailsActivity utm = subItem(catalogue(), 0, 0);
		// Row 3 is a product with one series, which goes straight to the web screen with the
		// series table as HTML. Row 4, the guides, opens a feature list carrying two entries.
		assertTrue(clickRow(utm, 3, WebViewActivity.class).getStringExtra("model")
				.contains("<tr><td>NL-300</td><td>12 x GbE, 2 x SFP</td>"));
		Intent guides = clickRow(utm, 4, ProductFeatureListActivity.class);
		assertEquals("UTM Solution Guides", guides.getStringExtra("SectionName"));
		assertEquals(2, ((List<?>) guides.getSerializableExtra("model")).size());

		// a sub item without features has no heading row: row 1 is its first product
		ProductDetailsActivity firewalls = subItem(catalogue(), 0, 1);
		ListView lv = list(firewalls);
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("NL Data Centre Series", text(row(lv, 2), R.id.row_productdetails_txt_title));
		// Row 1 has two series and opens the series list; row 2 has one and opens its table.
		Intent several = clickRow(firewalls, 1, ProductSeriesListActivity.class);
		assertEquals(2, ((List<?>) several.getSerializableExtra("model")).size());
		assertTrue(clickRow(firewalls, 2, WebViewActivity.class).getStringExtra("model")
				.contains("<tr><td>NL-500</td><td>16 x GbE, 4 x 10G SFP+</td>"));
	}

	@Test
	public void emptyOrMissingListsShowOnlyTheRowsThereAre() {
		loadData();
		// The loaded model is edited in place and passed to details directly, so no other screen
		// rebuilds it.
		ProductSubItemModel utm = app.getProductMainItemModels().get(0).getSubItemModels().get(0);
		// An empty feature list drops both the heading and the features row: four rows remain,
		// with the guides at 3.
		utm.setFeatureModelsList(new ArrayList<ProductFeatureModel>());
		ListView lv = list(start(ProductDetailsActivity.class, new Intent(app, ProductDetailsActivity.class).putExtra("model", utm)));
		assertEquals(4, lv.getAdapter().getCount());
		assertEquals("UTM Solution Guides", text(row(lv, 3), R.id.row_productdetails_txt_title));
		// With both lists null, only the description row remains.
		utm.setFeatureModelsList(null);
		utm.setProductModelsList(null);
		lv = list(start(ProductDetailsActivity.class, new Intent(app, ProductDetailsActivity.class).putExtra("model", utm)));
		assertEquals(1, lv.getAdapter().getCount());

		// Without a model extra, the series list shows its empty view.
		ProductSeriesListActivity none = start(ProductSeriesListActivity.class, new Intent(app, ProductSeriesListActivity.class));
		assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void seriesSpecificationsDatasheetAndKeyFeatures() {
		ProductSeriesDetailsActivity specs = specs(0, 2, 1);
		assertEquals("NL-100", text(specs.getSupportActionBar().getCustomView(), R.id.actionbar_custom_view_txtTitle));
		ListView lv = list(specs);
		// Row 10 is the datasheet link, marked by a left compound drawable.
		View link = row(lv, 10);
		TextView datasheet = (TextView) link.findViewById(R.id.row_productseriesdetail_txt_value);
		assertNotNull(datasheet.getCompoundDrawables()[0]);
		datasheet.performClick();
		assertEquals(VIEWER + "http%3A%2F%2Fwww.vendor.example%2Fdatasheets%2Fnl-100.pdf",
				opened(specs, WebViewActivity.class).getStringExtra("txtTitle"));
		// a reused row shows its own value: "Interfaces" without the PDF icon, the link without the text
		TextView value = (TextView) lv.getAdapter().getView(8, link, lv).findViewById(R.id.row_productseriesdetail_txt_value);
		assertEquals("4 x GbE", value.getText().toString());
		assertNull(value.getCompoundDrawables()[0]);
		// The other way round, a reused value row turned into the link row shows no text.
		assertEquals("", text(lv.getAdapter().getView(10, row(lv, 8), lv), R.id.row_productseriesdetail_txt_value));

		// For this product the key features row is at position 7.
		assertKeyFeatures(specs, 7, "Security", "Stateful firewall");
	}

	@Test
	public void keyFeaturesAreTheShownProductsAndUnknownProductIsEmpty() {
		// The key features row's position depends on how many spec rows each product has.
		assertKeyFeatures(specs(0, 2, 2), 13, "Security", "Intrusion prevention");
		assertKeyFeatures(specs(1, 1, 1), 7, "Enterprise", "High availability pair");
		// Lookup by name ignores case, so "nl-500" finds its product.
		assertKeyFeatures(specs("nl-500"), 7, "Data Centre", "10G interfaces");
		// An unknown name gets no adapter, and the empty view is shown.
		ProductSeriesDetailsActivity none = specs("NL-999");
		assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());
		assertNull(list(none).getAdapter());
	}

	@Test
	public void favouriteAddedOnSpecsIsKeptAndListedFromHome() {
		ProductSeriesDetailsActivity specs = specs(0, 2, 2);
		View fav = specs.findViewById(R.id.actionbar_custom_view_imgMore);
		// Answering no saves nothing, so the list reads back as null.
		fav.performClick();
		answer(false);
		assertNull(app.getFavouriteList());
		fav.performClick();
		// Answering yes hides the star and stores the product.
		answer(true);
		assertEquals(View.GONE, fav.getVisibility());
		assertEquals("[NL-200]", saved());
		// Reopening the same product by name, in lower case, already shows it as a favourite.
		assertEquals(View.GONE, specs("nl-200").findViewById(R.id.actionbar_custom_view_imgMore).getVisibility());

		FavouriteListActivity favs = favourites();
		View row = row(list(favs), 1);
		assertEquals("NL-200", text(row, R.id.row_favouritelist_txt_title));
		row.performClick();
		assertEquals("NL-200", opened(favs, ProductSeriesDetailsActivity.class).getStringExtra("txtTitle"));
	}

	@Test
	public void favouritesEditDeleteAndEmpty() {
		FavouriteListActivity favs = favourites();
		// With no favourites the empty view shows and the edit icon is hidden.
		assertEquals(View.VISIBLE, favs.findViewById(R.id.empty).getVisibility());
		assertEquals(View.GONE, favs.findViewById(R.id.actionbar_custom_view_imgMore).getVisibility());
		for (String name : new String[] { "NL-100", "NL-300" }) {
			specs(name).findViewById(R.id.actionbar_custom_view_imgMore).performClick();
			answer(true);
		}
		favs = favourites();
		ListView lv = list(favs);
		ImageView edit = (ImageView) favs.findViewById(R.id.actionbar_custom_view_imgMore);
		// Delete buttons stay hidden until the edit icon switches the list to edit mode, which
		// turns the icon into a done mark.
		assertEquals(View.GONE, row(lv, 1).findViewById(R.id.row_favouritelist_btn_delete).getVisibility());
		edit.performClick();
		assertEquals(R.drawable.ic_menu_done, shadowOf(edit.getDrawable()).getCreatedFromResId());
		// Each delete writes storage at once. Deleting the last favourite shows the empty view and
		// hides the edit icon again.
		row(lv, 1).findViewById(R.id.row_favouritelist_btn_delete).performClick();
		assertEquals("[NL-300]", saved());
		assertEquals(2, lv.getAdapter().getCount());
		row(lv, 1).findViewById(R.id.row_favouritelist_btn_delete).performClick();
		assertEquals("[]", saved());
		assertEquals(View.VISIBLE, favs.findViewById(R.id.empty).getVisibility());
		assertEquals(View.GONE, edit.getVisibility());
	}

	private void answer(boolean yes) {
		// -1 and -2 are AlertDialog.BUTTON_POSITIVE and BUTTON_NEGATIVE; runTasks lets the click's
		// work finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? -1 : -2).performClick();
		runTasks();
	}

	/** The favourites as the next start reads them back from FAVOURITE.txt. */
	private String saved() {
		// Dropping the in-memory list makes the getter load it again, so the result shows what
		// reached storage.
		app.setFavouriteList(null);
		return app.getFavouriteList().stream().map(m -> m.getProductName()).toList().toString();
	}

	/** Home -> Favourites button. */
	private FavouriteListActivity favourites() {
		loadData();
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.fragment_home_sliding_btn_favs);
		return follow(home, FavouriteListActivity.class);
	}

	/** Taps the specs row "Key Features" and checks the first key feature on the screen it opens. */
	private void assertKeyFeatures(ProductSeriesDetailsActivity specs, int position, String key, String value) {
		row(list(specs), position).performClick();
		ProductSeriesKeyFeaturesListActivity keys = follow(specs, ProductSeriesKeyFeaturesListActivity.class);
		assertEquals(specs.getIntent().getStringExtra("txtTitle") + " Key Features", keys.getTitle().toString());
		ListView lv = list(keys);
		assertEquals(key, ((TextView) row(lv, 0)).getText().toString());
		assertEquals(value, text(row(lv, 1), R.id.row_productfeaturelist_txt_title));
	}

	/** Home -> Products tile. */
	private ProductListActivity catalogue() {
		loadData();
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.fragment_home_sliding_rel_cp);
		return follow(home, ProductListActivity.class);
	}

	/** Expands a group of several sub items and taps one. */
	private ProductDetailsActivity subItem(ProductListActivity products, int group, int child) {
		ExpandableListView lv = (ExpandableListView) products.findViewById(R.id.activity_productlist_explv);
		// The first tap only expands the group. A child's flat position is then group + 1 + child,
		// for example group 0 and child 1 give 2, which holds only while earlier groups stay
		// collapsed.
		lv.performItemClick(null, group, group);
		assertNull(shadowOf(products).getNextStartedActivity());
		lv.performItemClick(null, group + 1 + child, 0);
		return follow(products, ProductDetailsActivity.class);
	}

	/** Home -> Products -> "Network Security" -> sub item -> product row -> series list row. */
	private ProductSeriesDetailsActivity specs(int child, int productRow, int seriesRow) {
		ProductSeriesListActivity series = start(ProductSeriesListActivity.class,
				clickRow(subItem(catalogue(), 0, child), productRow, ProductSeriesListActivity.class));
		row(list(series), seriesRow).performClick();
		return follow(series, ProductSeriesDetailsActivity.class);
	}

	/** The screen as a search result or favourite opens it, by product name. */
	private ProductSeriesDetailsActivity specs(String name) {
		loadData();
		return start(ProductSeriesDetailsActivity.class,
				new Intent(app, ProductSeriesDetailsActivity.class).putExtra("txtTitle", name));
	}

	private Intent clickRow(ProductDetailsActivity details, int position, Class<? extends Activity> type) {
		// The position doubles as the id; the started intent is returned without starting its
		// screen.
		list(details).performItemClick(null, position, position);
		return opened(details, type);
	}

	/** The list of the screens under test: product details, or the ones on the country-list layout. */
	private static ListView list(Activity activity) {
		// findViewById gives null when the layout lacks the id, so the country-list id is tried
		// next.
		View lv = activity.findViewById(R.id.activity_productdetails_lv);
		return (ListView) (lv != null ? lv : activity.findViewById(R.id.activity_partnercountrylist_lv));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
