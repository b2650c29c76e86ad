package com.norlanor.productinformation.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.ProductSeriesKeyFeaturesListAdapter;
import com.norlanor.productinformation.adapter.SeparatedListAdapter;
import com.norlanor.productinformation.model.SeriesItemFeatureModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

/**
 * <p>
 * Series product details screen class displays details of features of series
 * products.
 * </p>
 */
public class ProductSeriesKeyFeaturesListActivity extends BaseActivity {

	// Constants
	private final String TAG = ProductSeriesKeyFeaturesListActivity.class
			.getSimpleName();

	// Global objects declaration
	private ListView lv;
	/**
	 * The feature models from the "model" extra, as sent by
	 * ProductSeriesDetailsActivity.setIntentValues.
	 */
	private ArrayList<SeriesItemFeatureModel> list;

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
			list = (ArrayList<SeriesItemFeatureModel>) getIntent()
					.getSerializableExtra("model");

			// The title is the product name plus the header text. If "txtTitle" is absent,
			// getStringExtra gives null and the title starts with "null".
			setTitle(getIntent().getStringExtra("txtTitle")
					+ " "
					+ getString(R.string.activity_productserieskeyfeaturelist_header));
		}

		// Must run before setSeriesProductFeatureListing, because lv is assigned here.
		initComp();

		// SetCopyright information to footer text
		((TextView) findViewById(R.id.footer_text)).setText(getResources()
				.getString(R.string.extra_copyright, Utils.getCurrentYear()));

		setSeriesProductFeatureListing();
	}

	// /////////////---------------------- Datamember methods ----------------------//////////////////

	/**
	 * <p>
	 * Set series features listing. Initialize ListAdapter set its values.
	 * </p>
	 */

	private void setSeriesProductFeatureListing() {

		// A null list is logged as size 0.
		Logger.printLog(TAG, "List Size : " + (list != null ? list.size() : 0));

		if (list != null && list.size() > 0) {
			SeparatedListAdapter separatedListAdapter = new SeparatedListAdapter(
					this);
			ProductSeriesKeyFeaturesListAdapter adapter;

			// One section per feature model, with its header from getKey and its rows from its
			// value list.
			for (int i = 0; i < list.size(); i++) {

				adapter = new ProductSeriesKeyFeaturesListAdapter(this, list
						.get(i).getItemFeatureValueModelsList());
				separatedListAdapter.addSection(list.get(i).getKey(), adapter);
			}
			lv.setAdapter(separatedListAdapter);
		}
	}

	/**
	 * <p>
	 * Initialize the XML components.
	 * </p>
	 * 
	 */
	private void initComp() {
		findViewById(R.id.activity_partnercountrylist_header).setVisibility(
				View.GONE);

		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);
		// When the list is null or empty, no adapter is set, so this empty view is shown.
		lv.setEmptyView(findViewById(R.id.empty));
	}
}
