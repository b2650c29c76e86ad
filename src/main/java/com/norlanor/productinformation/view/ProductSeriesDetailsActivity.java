/*
 * Shows the detail sections of one series product, found by name in the application's series model
 * list, and lets the user save it as a favourite. The product name arrives as the "txtTitle" extra
 * and serves as the search key, the action-bar title and the favourite's name. onCreate builds a
 * custom action-bar view and hides the favourite icon if the name is already saved. It then starts
 * CallSetProductDetails, which finds the matching model off the main thread, builds one adapter
 * section per detail group and, back on the main thread, installs them or shows the empty text.
 * Favourites are held in the application object and also written to FAVOURITE.txt.
 */
package com.norlanor.productinformation.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.ProductSeriesDetailAdapter;
import com.norlanor.productinformation.adapter.SeparatedListAdapter;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.model.ProductSeriesModel;
import com.norlanor.productinformation.model.SeriesItemDetailModel;
import com.norlanor.productinformation.model.SeriesMainItemModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

/**
 * <p>
 * Series product details screen class displays details of series products.
 * </p>
 */
public class ProductSeriesDetailsActivity extends SherlockActivity {

	private ListView lv;
	/**
	 * Holds only the adapter of the last section built; every section is also kept inside
	 * separatedListAdapter.
	 */
	private ProductSeriesDetailAdapter adapter;
	/**
	 * Taken from the application object in onCreate, not from the Intent.
	 */
	private ArrayList<SeriesMainItemModel> arrModel;
	/**
	 * Created in onPreExecute and filled in doInBackground.
	 */
	private SeparatedListAdapter separatedListAdapter;
	/**
	 * Product name from the Intent, matched ignoring case against series names and favourite
	 * names.
	 */
	private String search;
	/** Index in arrModel of the shown product, set by CallSetProductDetails when it finds it. */
	private int shownIndex;
	private Context mContext;
	private ApplicationContextProvider application;
	private final String TAG = ProductSeriesDetailsActivity.class.getSimpleName();
	private ImageView imgMenu;
	private AsyncProgressDialog dialog;
	/**
	 * Hidden in initComp and shown only when no section was built.
	 */
	private TextView txtEmpty;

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

		// The custom action-bar view carries the title, a logo that is hidden and the favourite
		// icon.
		View v = getLayoutInflater().inflate(R.layout.actionbar_custom_view,
				null);

		TextView txtTitle = (TextView) v
				.findViewById(R.id.actionbar_custom_view_txtTitle);
		txtTitle.setTypeface(Utils.getTypeface(ProductSeriesDetailsActivity.this,
				"fonts/myriadpro_bold.ttf"));

		ImageView imgLogo = (ImageView) v
				.findViewById(R.id.actionbar_custom_view_imgLogo);
		imgLogo.setVisibility(View.GONE);

		imgMenu = (ImageView) v
				.findViewById(R.id.actionbar_custom_view_imgMore);
		imgMenu.setImageResource(R.drawable.ic_menu_fav);

		/** Setting custom view in the actionBar */
		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bg_actionbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(
				getResources().getDrawable(R.drawable.ic_launcher2));

		// Tapping anywhere on the custom view closes this screen and opens HomeActivity; CLEAR_TOP
		// removes activities above an existing HomeActivity instance.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(ProductSeriesDetailsActivity.this,
						HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});

		mContext = this;

		// The cast gives access to the favourite-list and serialization methods of
		// ApplicationContextProvider.
		application = ((ApplicationContextProvider) ApplicationContextProvider
				.getAppContext());

			// arrModel is set only inside this branch.
			if (getIntent() != null) {
				search = getIntent().getStringExtra("txtTitle");
				txtTitle.setText(search);

				arrModel = ((ApplicationContextProvider) ApplicationContextProvider
						.getAppContext()).getSeriesMainItemModels();

				Logger.printLog(TAG, "Search :" + search);
			}

		// Set copyright information
		((TextView) findViewById(R.id.footer_text)).setText(getResources()
				.getString(R.string.extra_copyright, Utils.getCurrentYear()));

		// Must run before the task starts, because onPostExecute uses lv and txtEmpty.
		initComp();

		// Needs both search and imgMenu, which are set above.
		setMenuVisibility();

		// Created before execute, because onPreExecute shows it at once.
		dialog = new AsyncProgressDialog(mContext);

		// search becomes params[0] in doInBackground.
		new CallSetProductDetails().execute(search);

	}

	// /////////////---------------------- Datamember methods ----------------------//////////////////

	/**
	 * <p>
	 * Method called when icons present on action-bar are clicked.
	 * </p>
	 * 
	 * @param view
	 *            - view parameter specified in layout.
	 * 
	 */
	public void onButtonClicked(View view) {
		// Only the favourite icon has an action; clicks with any other id are ignored.
		switch (view.getId()) {
		case R.id.actionbar_custom_view_imgMore:

			addProductAsFav();

			break;

		default:
			break;
		}
	}

	/**
	 * <p>
	 * Manage menu items visibility
	 * </p>
	 */
	public void setMenuVisibility() {
		// Hides the favourite icon when any saved favourite has the same name, ignoring case; with
		// a null or empty list the icon stays visible.
		ArrayList<ProductSeriesModel> arrFav = application.getFavouriteList();
		boolean isFav = false;

		if (arrFav != null && arrFav.size() > 0) {

			for (int i = 0; i < arrFav.size(); i++) {
				if (arrFav.get(i).getProductName().equalsIgnoreCase(search)) {
					isFav = true;
					break;
				}
			}
		}

		if (isFav)
			imgMenu.setVisibility(View.GONE);
	}

	/**
	 * <p>
	 * Initialize components of the XML
	 * </p>
	 */
	private void initComp() {
		findViewById(R.id.activity_partnercountrylist_header).setVisibility(
				View.GONE);

		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);

		txtEmpty = (TextView) findViewById(R.id.empty);
		txtEmpty.setVisibility(View.GONE);

	}

	/**
	 * Opens ProductSeriesKeyFeaturesListActivity titled with the product name.
	 */
	public void setIntentValues() {
		Intent intent = new Intent(ProductSeriesDetailsActivity.this,
				ProductSeriesKeyFeaturesListActivity.class);
		// The shown product's key features; its "Key Features" row exists only once it was found.
		intent.putExtra("model", arrModel.get(shownIndex).getSeriesItemFeatureModelsList());
		intent.putExtra("txtTitle", search);
		startActivity(intent);

	}

	/**
	 * <p>
	 * Logic of product add as my favorite.
	 * </p>
	 */
	private void addProductAsFav() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setTitle(getString(R.string.extra_confirm_title));
		builder.setMessage(getString(
				R.string.activity_productseriesdetail_confirm_fav, search));
		// Not cancelable, so the dialog closes only through Yes or No.
		builder.setCancelable(false);
		builder.setPositiveButton(
				mContext.getString(R.string.extra_yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// A favourite stores only the product name, and a new list is created when
						// none exists yet.
						ProductSeriesModel model = new ProductSeriesModel();
						model.setProductName(search);

						ArrayList<ProductSeriesModel> list = application
								.getFavouriteList();
						if (list == null)
							list = new ArrayList<ProductSeriesModel>();

						list.add(model);
						application.setFavouriteList(list);
						// The updated list is kept in memory and also written to FAVOURITE.txt.
						application.writeSerializedData(
								"FAVOURITE.txt", list);

						// Hiding the icon here and in setMenuVisibility on later visits means the
						// confirm dialog is offered only while the name is not yet saved.
						imgMenu.setVisibility(View.GONE);

						Toast.makeText(
								mContext,
								getString(R.string.activity_productseriesdetail_alert_success),
								Toast.LENGTH_SHORT).show();
					}
				});
		builder.setNegativeButton(mContext.getString(R.string.extra_no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface,
							int which) {
						dialogInterface.dismiss();
					}
				});

		AlertDialog dialog = builder.create();
		if (!dialog.isShowing())
			dialog.show();
	}

	/**
	 * <p>
	 * Called on click options item of menu.
	 * </p>
	 * 
	 * @param item
	 *            selected menu item.
	 * @return result of the superclass handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The up arrow enabled in onCreate acts like Back, while a tap on the custom view goes to
		// HomeActivity instead.
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * <p>
	 * Asynchronous task that builds the sectioned listing of the details of
	 * the searched series product.
	 * </p>
	 */
	private class CallSetProductDetails extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.showProgressDialog();
			// Created on the main thread before doInBackground adds sections to it.
			separatedListAdapter = new SeparatedListAdapter(mContext);
		}

		@Override
		protected Void doInBackground(String... params)
		{

			// Stops at the first product whose name equals the search ignoring case; with products
			// A, B, b and search "b", index 1 is used.
			for (int i = 0; i < arrModel.size(); i++) {
				if (params[0].toString().equalsIgnoreCase(
						arrModel.get(i).getProductName())) {
					// Written on the background thread and read later by setIntentValues.
					shownIndex = i;
					ArrayList<SeriesItemDetailModel> detailModelslist = arrModel
							.get(i).getSeriesItemDetailModelsList();

					// One section per detail group, headed by getSection and listing that group's
					// property models.
					for (int j = 0; j < detailModelslist.size(); j++) {
						adapter = new ProductSeriesDetailAdapter(
								mContext,
								detailModelslist.get(j)
										.getItemPropertiesModelsList(), search);
						separatedListAdapter.addSection(detailModelslist.get(j)
								.getSection(), adapter);

					}

					break;
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismissProgressDialog();

			// When no product matched, no section was added, so the hidden empty text is shown and
			// attached as the list's empty view.
			if (separatedListAdapter != null && separatedListAdapter.getCount() > 0)
				lv.setAdapter(separatedListAdapter);
			else {
				txtEmpty.setVisibility(View.VISIBLE);
				lv.setEmptyView(txtEmpty);
			}

		}
	}

}
