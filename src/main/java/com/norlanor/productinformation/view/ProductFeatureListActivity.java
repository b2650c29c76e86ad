/*
 * Lists the feature models passed under "model" as one titled section, using the window title and
 * section name the caller also sends, as ProductDetailsActivity does. onCreate reads the extras
 * before initComp. initComp wraps a ProductFeatureAdapter in a single-section SeparatedListAdapter
 * only when the list has items; otherwise no adapter is set and the empty view shows.
 */
package com.norlanor.productinformation.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.ProductFeatureAdapter;
import com.norlanor.productinformation.adapter.SeparatedListAdapter;
import com.norlanor.productinformation.model.ProductFeatureModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

/**
 * <p>
 * Shown product features in listing.
 * </p>
 */
public class ProductFeatureListActivity extends BaseActivity {

	// Global objects declaration
	private ListView lv;
	/**
	 * Null when the launching Intent carried no "model" extra.
	 */
	private ArrayList<ProductFeatureModel> list;
	/**
	 * Header text for the single section built in initComp.
	 */
	private String section;

	// //////////////////----------------------- Activity life-cycle
	// ---------------------------/////////////////////////////////////////

	/**
	 * <p>
	 * Called on Activity creation.
	 * </p>
	 * 
	 * @param Bundle
	 *            savedInstancesState - saved state parameter.
	 */
	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_partnercountrylist);

		if (getIntent() != null) {
			setTitle(getIntent().getStringExtra("txtTitle"));
			list = (ArrayList<ProductFeatureModel>) getIntent()
					.getSerializableExtra("model");
			section = getIntent().getStringExtra("SectionName");
		}

		// Set copyright information
		((TextView) findViewById(R.id.footer_text)).setText(getResources()
				.getString(R.string.extra_copyright, Utils.getCurrentYear()));

		// Runs after the extras are read, because initComp decides on list and section.
		initComp();
	}

	// /////////////---------------------- Datamember methods ----------------------//////////////////

	/**
	 * <p>
	 * Initialize Components of XML layout
	 * </p>
	 */
	private void initComp() {
		// The shared layout's header is hidden; this screen uses only its list, its empty view and
		// its footer.
		findViewById(R.id.activity_partnercountrylist_header).setVisibility(
				View.GONE);

		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);
		// Set before any adapter, so a null or empty list leaves the list without an adapter and
		// shows the R.id.empty view.
		lv.setEmptyView(findViewById(R.id.empty));

		if (list != null && list.size() > 0) {
			SeparatedListAdapter separatedListAdapter = new SeparatedListAdapter(
					this);
			ProductFeatureAdapter adapter = new ProductFeatureAdapter(this,
					list);

			separatedListAdapter.addSection(section, adapter);
			lv.setAdapter(separatedListAdapter);
		}
	}
}
