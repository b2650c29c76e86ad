/*
 * Filters the cached series list by minimum throughput and opens the matching product names in
 * ProductSeriesListActivity, or shows a no-match dialog. params[0] to params[3] are integer
 * strings giving the firewall, VPN, IPS and anti-virus minimums in that order; a value of 0 or
 * less leaves that criterion out. For every detail model of every series, each requested criterion
 * looks up its property by key and compares it. A detail model that passes all of them adds one
 * entry holding the series' product name.
 */
package com.norlanor.productinformation.async;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.model.ProductSeriesModel;
import com.norlanor.productinformation.model.SeriesItemDetailModel;
import com.norlanor.productinformation.model.SeriesItemPropertiesModel;
import com.norlanor.productinformation.model.SeriesMainItemModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;
import com.norlanor.productinformation.view.ProductSeriesListActivity;

import java.util.ArrayList;

public class SearchProductByValueAsync extends
		AsyncTask<String, Void, ArrayList<ProductSeriesModel>> {

	private final String TAG = SearchProductByValueAsync.class.getSimpleName();
	/**
	 * Property keys are compared with these texts ignoring case, so they must match the parsed
	 * keys apart from case.
	 */
	private final String FIREWALL = "Firewall Throughput (TCP) (Mbps)";
	private final String VPN = "IPSec VPN Throughput (Mbps)";
	private final String IPS = "IPS Throughput (Mbps)";
	private final String ANTIVIRUS = "Anti-Virus Throughput (Mbps)";
	private Context mContext;
	/**
	 * Read once in the constructor, so the search uses the list the application held when the task
	 * was built.
	 */
	private ArrayList<SeriesMainItemModel> seriesList;
	private AsyncProgressDialog dialog;
	/**
	 * Filled by doInBackground and returned as the result; a task instance can execute only once,
	 * so it starts empty.
	 */
	private ArrayList<ProductSeriesModel> list;
	private ApplicationContextProvider application;
	

	public SearchProductByValueAsync(Context mContext) {
		super();
		this.mContext = mContext;
		dialog = new AsyncProgressDialog(mContext);
		application = (ApplicationContextProvider) ApplicationContextProvider
				.getAppContext();
		this.seriesList = application.getSeriesMainItemModels();
		list = new ArrayList<ProductSeriesModel>();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.showProgressDialog();
	}

	@Override
	protected ArrayList<ProductSeriesModel> doInBackground(String... params) {

		// Several detail models of one series can pass, so the same product name can appear more
		// than once in the result.
		for (int i = 0; i < seriesList.size(); i++) {

			Logger.printLog(TAG, "Size : "
					+ seriesList.get(i).getSeriesItemDetailModelsList().size()
					+ "\n Name : " + seriesList.get(i).getProductName());

			for (int j = 0; j < seriesList.get(i).getSeriesItemDetailModelsList()
					.size(); j++) {

				// Each criterion starts as passed, so one that is not requested never blocks a
				// match; isMatch carries the outcome of the latest property scan.
				boolean isMatchFireWall = true;
				boolean isMatchVPN = true;
				boolean isMatchIPS = true;
				boolean isMatchAnti = true;
				boolean isMatch = false;

				// Runs once with k = 0; the four blocks below repeat the same check, each with its
				// own parameter index and key.
				for (int k = 0; k < 1; k++) {

					// The request text must be an integer or parseInt throws
					// NumberFormatException; a request of 0 or below skips the scan.
					if (Integer.parseInt(params[k]) > 0) {

						for (int m = 0; m < seriesList.get(i).getSeriesItemDetailModelsList()
								.get(j).getItemPropertiesModelsList().size(); m++) {

							SeriesItemPropertiesModel propertiesModel = seriesList
									.get(i).getSeriesItemDetailModelsList()
									.get(j).getItemPropertiesModelsList().get(m);

							if (propertiesModel.getKey().equalsIgnoreCase(
									FIREWALL)) {
								// A model passes when its listed value is at least the requested
								// one. With a request of 1000, a listed 1200 passes and a listed
								// 800 fails. A listed value that is not an integer throws
								// NumberFormatException.
								if (Integer.parseInt(propertiesModel.getValue()) >= Integer.parseInt(params[k])) {

									Logger.printLog(TAG, "Params FireWall : "
											+ params[k] + "\t\t\t "
											+ propertiesModel.getValue());

									isMatch = true;

								} else {
									isMatch = false;

								}
								break;
							} else {
								// Each non-matching key resets isMatch, so if the scan ends
								// without finding the key the criterion fails: a model lacking the
								// property never passes a requested minimum.
								isMatch = false;
							}

						}

						if (!isMatch) {
							isMatchFireWall = false;
						}
					}
				}

				// Same check for the VPN minimum in params[1].
				for (int k = 1; k < 2; k++) {

					if (Integer.parseInt(params[k]) > 0) {

						for (int m = 0; m < seriesList.get(i).getSeriesItemDetailModelsList()
								.get(j).getItemPropertiesModelsList().size(); m++) {

							SeriesItemPropertiesModel propertiesModel = seriesList
									.get(i).getSeriesItemDetailModelsList()
									.get(j).getItemPropertiesModelsList().get(m);

							if (propertiesModel.getKey().equalsIgnoreCase( VPN)) {
								if (Integer.parseInt(propertiesModel.getValue()) >= Integer.parseInt(params[k])) {
									Logger.printLog(TAG, "Params VPN : "
											+ params[k] +"\t\t\t " + propertiesModel.getValue());
									isMatch = true;
								} else {
									isMatch = false;

								}
								break;
							} else {
								isMatch = false;
							}

						}

						if (!isMatch) {
							isMatchVPN = false;
						}
					}
				}

				// Same check for the IPS minimum in params[2].
				for (int k = 2; k < 3; k++) {

					if (Integer.parseInt(params[k]) > 0) {

						for (int m = 0; m < seriesList.get(i).getSeriesItemDetailModelsList()
								.get(j).getItemPropertiesModelsList().size(); m++) {

							SeriesItemPropertiesModel propertiesModel = seriesList
									.get(i).getSeriesItemDetailModelsList()
									.get(j).getItemPropertiesModelsList().get(m);

							if (propertiesModel.getKey().equalsIgnoreCase(
									IPS)) {
								if (Integer.parseInt(propertiesModel.getValue()) >= Integer.parseInt(params[k])) {
									Logger.printLog(TAG, "Params IPS : "
											+ params[k]+"\t\t\t " + propertiesModel.getValue());
									isMatch = true;
								} else {
									isMatch = false;

								}
								break;
							} else {
								isMatch = false;
							}

						}

						if (!isMatch) {
							isMatchIPS = false;
						}
					}
				}

				// Same check for the anti-virus minimum in params[3].
				for (int k = 3; k < 4; k++) {

					if (Integer.parseInt(params[k]) > 0) {

						for (int m = 0; m < seriesList.get(i).getSeriesItemDetailModelsList()
								.get(j).getItemPropertiesModelsList().size(); m++) {

							SeriesItemPropertiesModel propertiesModel = seriesList
									.get(i).getSeriesItemDetailModelsList()
									.get(j).getItemPropertiesModelsList().get(m);

							if (propertiesModel.getKey().equalsIgnoreCase(
									ANTIVIRUS)) {
								if (Integer.parseInt(propertiesModel.getValue()) >= Integer.parseInt(params[k])) {
									Logger.printLog(TAG, "Params ANTIVIRUS : "
											+ params[k] +"\t\t\t " + propertiesModel.getValue());
									isMatch = true;
								} else {
									isMatch = false;

								}
								break;
							} else {
								isMatch = false;
							}

						}

						if (!isMatch) {
							isMatchAnti = false;
						}
					}
				}

				// All four must hold; when every request is 0 or below, each detail model matches.
				if (isMatchAnti && isMatchFireWall && isMatchIPS
						&& isMatchVPN) {
					ProductSeriesModel model = new ProductSeriesModel();
					model.setProductName(seriesList.get(i).getProductName());
					list.add(model);
				}
			}
		}
		return list;
	}

	@Override
	protected void onPostExecute(ArrayList<ProductSeriesModel> result) {
		super.onPostExecute(result);
		dialog.dismissProgressDialog();
		// doInBackground always returns the list, so an empty result is what leads to the dialog.
		if (result != null && result.size() > 0) {
			Intent intent = new Intent(mContext, ProductSeriesListActivity.class);
			intent.putExtra("model", result);
			mContext.startActivity(intent);
		} else {
			Utils.displayDialog(mContext,
					mContext.getString(R.string.app_name),
					"Your search did not match any product.", false);
		}
	}
}
