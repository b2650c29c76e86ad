/*
 * Shows one product sub-item passed in the launching Intent under "model": its logo, its title and
 * a list built by ProductDetailsAdapter, and sends list clicks on to further screens. onCreate
 * reads the model before initComp and setProductDetails, since the header views and the adapter
 * both need it. onItemClick maps a clicked row to one of four places: the product-wide feature
 * list, a sub-product's own feature list, a web page for a single series product, or a series
 * list. The two slide animations make the list invisible or visible again when they end.
 */
package com.norlanor.productinformation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.ProductDetailsAdapter;
import com.norlanor.productinformation.model.ProductSubItemModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

/**
 * <p>
 * Shown product details.
 * </p>
 */
public class ProductDetailsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	// Constants
	private final String TAG = ProductDetailsActivity.class.getSimpleName();

	// Global objects declaration
	private ListView lv;
	private ProductSubItemModel model;
	private ImageView imgLogo;
	private TextView txtTitle;
	private Animation animSlideUp, animSlideDown;

	// //////////////////----------------------- Activity life-cycle
	// ---------------------------/////////////////////////////////////////

	/**
	 * <p>
	 * Called on Activity creation.
	 * </p>
	 * 
	 * @param Bundle
	 *            savedInstanceState - saved state parameter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_productdetails);

		if (getIntent() != null) {

			// The cast is unchecked at compile time, so an extra of another type under "model"
			// fails here with a ClassCastException.
			model = (ProductSubItemModel) getIntent().getSerializableExtra(
					"model");
			setTitle(model.getName());
		}

		// initComp must run before setProductDetails, which writes into imgLogo, txtTitle and lv.
		initComp();

		setProductDetails();

		// Set copyright information
		((TextView) findViewById(R.id.footer_text)).setText(getResources()
				.getString(R.string.extra_copyright, Utils.getCurrentYear()));

	}

	// /////////////---------------------- Datamember methods ----------------------//////////////////

	/**
	 * <p>
	 * Set product details in listing.
	 * </p>
	 */
	private void setProductDetails() {

		// Drawable lookup needs a lower-case name with no extension, so an image name " Logo.PNG "
		// becomes "logo". replaceAll takes a regular expression, so the dot matches any character
		// before "png".
		String imgName = model.getImgName().toString().toLowerCase().trim()
				.replaceAll(".png", "");
		imgLogo.setImageResource(Utils.getDrawableId(ProductDetailsActivity.this,
				imgName));

		txtTitle.setText(model.getTitle());

		// onItemClick assumes this adapter's row order: row 0 is the description, row 1 is the
		// feature list when one exists, then one row per entry of getProductModelsList.
		lv.setAdapter(new ProductDetailsAdapter(ProductDetailsActivity.this,
				model));

	}

	/**
	 * <p>
	 * Initialize components of the XML
	 * </p>
	 */
	private void initComp() {

		txtTitle = (TextView) findViewById(R.id.activity_productdetails_txt_title);
		txtTitle.setTypeface(Utils.getTypeface(ProductDetailsActivity.this,
				"fonts/myriadpro_bold.ttf"));

		imgLogo = (ImageView) findViewById(R.id.activity_productdetails_img_prod);

		lv = (ListView) findViewById(R.id.activity_productdetails_lv);
		// Row clicks are handled by this activity's onItemClick.
		lv.setOnItemClickListener(this);

		// When slide-down ends the list is hidden, and when slide-up ends it is shown again; the
		// listeners change only visibility.
		animSlideDown = AnimationUtils.loadAnimation(ProductDetailsActivity.this,
				R.anim.slide_down);
		animSlideDown.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				lv.setVisibility(View.INVISIBLE);
			}
		});
		animSlideUp = AnimationUtils.loadAnimation(ProductDetailsActivity.this,
				R.anim.slide_up);
		animSlideUp.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				lv.setVisibility(View.VISIBLE);
			}
		});
	}

	// //////---------------- Event Handling method ---------------------////////

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Logger.printLog(TAG, "Pos :" + pos);
		// Without a feature row, list positions below the description are shifted by one
		if (pos > 0 && (model.getFeatureModelsList() == null

		|| model.getFeatureModelsList().size() == 0)) {
			// With no feature list, a click on position 1 becomes 2, so it maps to product index 0
			// below; position 0 stays unchanged.
			pos = pos + 1;
		}

		// Row 1 opens the feature list, and row 0, the description, matches neither branch, so
		// clicking it does nothing.
		if (pos == 1) {

			Intent intent = new Intent(ProductDetailsActivity.this,
					ProductFeatureListActivity.class);
			intent.putExtra("model", model.getFeatureModelsList());
			intent.putExtra("txtTitle", model.getName());
			intent.putExtra("SectionName", model.getFeatureKey());
			startActivity(intent);

		} else if (pos >= 2) {
			Logger.printLog(TAG, "Position in Else : " + pos);

			// Rows from 2 onward index getProductModelsList, so pos 4 gives product index 2.
			pos = pos - 2;

			// A product with its own non-empty feature list opens ProductFeatureListActivity with
			// those features under its series name. This test runs before the series test, so a
			// product that has both goes to its features.
			if (model.getProductModelsList().get(pos)
					.getProductFeatureModelsList() != null
					&& model.getProductModelsList().get(pos)
							.getProductFeatureModelsList().size() > 0) {
				if (model.getProductModelsList().get(pos)
						.getProductFeatureModelsList() != null
						&& model.getProductModelsList().get(pos)
								.getProductFeatureModelsList().size() > 0) {
					Intent intent = new Intent(ProductDetailsActivity.this,
							ProductFeatureListActivity.class);
					intent.putExtra("model",
							model.getProductModelsList().get(pos)
									.getProductFeatureModelsList());
					intent.putExtra("txtTitle", model.getName());
					// Concatenating with "" turns a null series name into the text "null" instead
					// of passing null.
					intent.putExtra("SectionName", ""
							+ model.getProductModelsList().get(pos)
									.getSeriesName());
					startActivity(intent);
				}
			} else if (model.getProductModelsList().get(pos)
					.getProductSeriesModelsList() != null
					&& model.getProductModelsList().get(pos)
							.getProductSeriesModelsList().size() > 0) {

				// Here the series list is non-empty, so size <= 1 means exactly one model. That
				// single product opens WebViewActivity by its name, unless its name matches the
				// hard-coded name ignoring case. That name, and any product with several series
				// models, goes to ProductSeriesListActivity.
				if (model.getProductModelsList().get(pos)
						.getProductSeriesModelsList().size() <= 1
						&& !model
								.getProductModelsList()
								.get(pos)
								.getProductSeriesModelsList().get(0)
								.getProductName().toString()
								.equalsIgnoreCase("CR2500iNG")) {
					Intent intent = new Intent(ProductDetailsActivity.this,
							WebViewActivity.class);
					// WebViewActivity receives the product name as a String under "model", not a
					// model object.
					intent.putExtra("ActionBarTitle", model.getName());
					intent.putExtra(
							"model",
							(model.getProductModelsList().get(pos)
									.getProductSeriesModelsList().get(0))
									.getProductName().toString());
					Logger.printLog(
							"TAG",
							"product "
									+ model.getProductModelsList()
											.get(pos)
											.getProductSeriesModelsList()
											.get(0).getProductName().toString());

					startActivity(intent);
				} else {
					// Sends the full series list, with the sub-product's series name as the
					// section header.
					Intent intent = new Intent(ProductDetailsActivity.this,
							ProductSeriesListActivity.class);
					intent.putExtra("model",
							model.getProductModelsList().get(pos)
									.getProductSeriesModelsList());
					intent.putExtra("txtTitle", model.getName());
					intent.putExtra("SectionName", ""
							+ model.getProductModelsList().get(pos)
									.getSeriesName());
					startActivity(intent);
				}

			}

		}
	}
}
