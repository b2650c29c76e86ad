/*
 * Searches the cached series list and opens the matches in ProductSeriesListActivity, or shows a
 * no-match dialog. params[0] is the search value, and params[1] picks the mode. "true", in any
 * case, matches product names by substring. Anything else treats the value as a user count and
 * matches series whose supported user range contains it. Each match becomes a new
 * ProductSeriesModel carrying only the product name.
 */
package com.norlanor.productinformation.async;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.model.ProductSeriesModel;
import com.norlanor.productinformation.model.SeriesMainItemModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;
import com.norlanor.productinformation.view.ProductSeriesListActivity;

import java.util.ArrayList;

public class SearchProductByKeywordAsync extends
		AsyncTask<String, Void, ArrayList<ProductSeriesModel>> {

	private final String TAG = SearchProductByKeywordAsync.class.getSimpleName();
	private Context mContext;
	private AsyncProgressDialog dialog;
	private ApplicationContextProvider application;
	private String search;
	/**
	 * search and flag are set in doInBackground and read in onPostExecute to choose the no-match
	 * message, so they stay null until the task has run.
	 */
	private String flag;

	public SearchProductByKeywordAsync(Context mContext) {
		super();
		this.mContext = mContext;
		dialog = new AsyncProgressDialog(mContext);
		application = (ApplicationContextProvider) ApplicationContextProvider
				.getAppContext();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.showProgressDialog();
	}

	@Override
	protected ArrayList<ProductSeriesModel> doInBackground(String... params) {
		search = params[0];
		Logger.printLog(TAG, "Search text: " + search);
		ArrayList<ProductSeriesModel> productList = new ArrayList<ProductSeriesModel>();
		ArrayList<SeriesMainItemModel> list = application
				.getSeriesMainItemModels();

		flag = params[1];
		// Case-insensitive substring match: a search of "ab" matches a product named "XAB 10".
		if (params[1].equalsIgnoreCase("true")) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getProductName().toLowerCase()
						.contains(params[0].toString().toLowerCase())) {
					ProductSeriesModel seriesModel = new ProductSeriesModel();
					seriesModel.setProductName(list.get(i).getProductName());
					productList.add(seriesModel);
				}
			}
		} else {

			for (int i = 0; i < list.size(); i++) {
				// Series with no minimum, or a blank one, are skipped. The range is inclusive at
				// both ends: with min 10 and max 50, searches of 10, 25 and 50 match but 51 does
				// not. A search text that is not an integer throws NumberFormatException.
				if (list.get(i).getMinUserSupport() != null
						&& list.get(i).getMinUserSupport().trim().length() > 0) {
					if (Integer.valueOf(search) >= Integer.valueOf(list.get(i)
							.getMinUserSupport())
							&& Integer.valueOf(search) <= Integer.valueOf(list
									.get(i).getMaxUserSupport())) {
						ProductSeriesModel seriesModel = new ProductSeriesModel();
						seriesModel.setProductName(list.get(i).getProductName());
						productList.add(seriesModel);
					}
				}
			}
		}

		return productList;
	}

	@Override
	protected void onPostExecute(ArrayList<ProductSeriesModel> result) {
		super.onPostExecute(result);
		dialog.dismissProgressDialog();
		// doInBackground always returns a list, so an empty result is what leads to the dialog.
		if (result != null && result.size() > 0) {
			Intent intent = new Intent(mContext, ProductSeriesListActivity.class);
			intent.putExtra("model", result);
			mContext.startActivity(intent);
		} else {
			if (flag.equalsIgnoreCase("true")) {
				Utils.displayDialog(mContext,
						mContext.getString(R.string.app_name),
						"Your search \"" + search.toUpperCase()
								+ "\" did not match any product.", false);
			} else {
				Utils.displayDialog(
						mContext,
						mContext.getString(R.string.extra_info),
						mContext.getString(R.string.activity_search_alert_no_result_selecteduser),
						false);
			}

		}
	}
}
