/*
 * Finds partners within 100 miles of a given latitude and longitude, using the partner tree cached
 * in the application object, and opens them in a list sorted nearest first. doInBackground passes
 * the two coordinate strings to getFoundPartners. That method walks sub-items, sub-regions,
 * countries and partners, reads each partner's "Latitude" and "Longitude" detail entries, and
 * keeps those that calculateDistance puts in range. calculateDistance reports the range test
 * through the isWithinRange field rather than its return value, so that check must follow each
 * call directly. onPostExecute sorts the matches with DistanceComparator and starts the list
 * screen, or shows a dialog when none were found.
 */
package com.norlanor.productinformation.async;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.model.PartnerMainModel;
import com.norlanor.productinformation.model.PartnerTempCountryModel;
import com.norlanor.productinformation.model.PartnerTempPartnerModel;
import com.norlanor.productinformation.model.PartnerTempSubItemModel;
import com.norlanor.productinformation.model.PartnerTempSubRegionModel;
import com.norlanor.productinformation.model.SeriesItemPropertiesModel;
import com.norlanor.productinformation.util.Utils;
import com.norlanor.productinformation.view.FindNearByPartnerListActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class FindNearByPartnersAsync extends
		AsyncTask<String, Void, ArrayList<PartnerTempPartnerModel>> {

	private Context mContext;
	private AsyncProgressDialog dialog;
	private ApplicationContextProvider application;

	public FindNearByPartnersAsync(Context mContext) {
		super();
		this.mContext = mContext;
		application = (ApplicationContextProvider) ApplicationContextProvider
				.getAppContext();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected ArrayList<PartnerTempPartnerModel> doInBackground(
			String... params) {
		// params[0] is the latitude and params[1] the longitude of the search point, both as
		// decimal strings; with fewer than two arguments this throws
		// ArrayIndexOutOfBoundsException.
		return getFoundPartners(params[0], params[1]);
	}

	@Override
	protected void onPostExecute(ArrayList<PartnerTempPartnerModel> result) {
		super.onPostExecute(result);
		if (result != null && result.size() > 0) {
			// The list is sorted nearest first before it is handed on; it then travels to
			// FindNearByPartnerListActivity as a Serializable extra under the key "model".
			Collections.sort(result, new DistanceComparator());
			Intent intent = new Intent(mContext,
					FindNearByPartnerListActivity.class);
			intent.putExtra("model", result);
			mContext.startActivity(intent);
		} else {
			// A null result also leads here, though getFoundPartners always returns a list, so in
			// practice an empty list is what shows this dialog.
			Utils.displayDialog(mContext,
					mContext.getString(R.string.app_name),
					"No partner found near by", false);
		}
	}

	/**
	 * getFoundPartners method used to get found partners list
	 */
	private ArrayList<PartnerTempPartnerModel> getFoundPartners(String lat,
			String lon) {
		ArrayList<PartnerTempPartnerModel> list = new ArrayList<PartnerTempPartnerModel>();
		ArrayList<PartnerMainModel> mainList = application
				.getPartnerMainModel();
		String latitude = "";
		String longitude = "";

		// Only the entry at index 1 of the top-level list is searched; its sub-items drive the
		// outermost loop.
		for (int subItem = 0; subItem < mainList.get(1)
				.getPartnerSubItemList().size() - 1; subItem++) {

			for (int subRegion = 0; subRegion < mainList.get(1)
					.getPartnerSubItemList().get(subItem)
					.getPartnerSubRegionList().size(); subRegion++) {

				for (int country = 0; country < mainList.get(1)
						.getPartnerSubItemList().get(subItem)
						.getPartnerSubRegionList().get(subRegion)
						.getPartnerCountryList().size(); country++) {

					// Countries whose partner list is null are passed over rather than walked.
					if (mainList.get(1).getPartnerSubItemList()
							.get(subItem).getPartnerSubRegionList()
							.get(subRegion).getPartnerCountryList()
							.get(country).getPartnerList() != null) {
						for (int partner = 0; partner < mainList
								.get(1)
								.getPartnerSubItemList()
								.get(subItem)
								.getPartnerSubRegionList()
								.get(subRegion).getPartnerCountryList()
								.get(country).getPartnerList().size(); partner++) {

							// Each partner starts without coordinates, so one lacking them is skipped.
							latitude = "";
							longitude = "";
							// Keys are matched ignoring case, and if a key appears more than once
							// the last value found wins.
							for (int detail = 0; detail < mainList
									.get(1)
									.getPartnerSubItemList()
									.get(subItem)
									.getPartnerSubRegionList()
									.get(subRegion)
									.getPartnerCountryList()
									.get(country).getPartnerList()
									.get(partner).getPartnerDetailsList()
									.size(); detail++) {

								SeriesItemPropertiesModel propertiesModel = mainList
										.get(1)
										.getPartnerSubItemList()
										.get(subItem)
										.getPartnerSubRegionList()
										.get(subRegion)
										.getPartnerCountryList()
										.get(country).getPartnerList()
										.get(partner)
										.getPartnerDetailsList()
										.get(detail);

								if (propertiesModel.getKey()
										.equalsIgnoreCase("Latitude")) {

									latitude = propertiesModel.getValue();

								} else if (propertiesModel.getKey()
										.equalsIgnoreCase("Longitude")) {
									longitude = propertiesModel.getValue();

								}

							}

							if (latitude.length() > 0) {

								double dist = calculateDistance(lat, lon,
										latitude, longitude);

								// isWithinRange is set by calculateDistance as a side effect. It must
								// be read right after that call and before any other call to it.
								if (isWithinRange) {
									PartnerTempPartnerModel partnerModel = mainList
											.get(1)
											.getPartnerSubItemList()
											.get(subItem)
											.getPartnerSubRegionList()
											.get(subRegion)
											.getPartnerCountryList()
											.get(country).getPartnerList()
											.get(partner);

									// The stored text is the double's default string form plus a
									// suffix, so 68.94 gives "68.94 mile(s)" and 5.0 gives "5.0
									// mile(s)"; DistanceComparator parses the number back out of
									// this text.
									partnerModel.setDistance(dist + " mile(s)");
									list.add(partnerModel);

								}
							}
						}
					}
				}
			}

		}

		return list;
	}

	/**
	 * Holds only the outcome of the latest calculateDistance call; each call overwrites it.
	 */
	private boolean isWithinRange;

	/**
	 * calculateDistance method used to calculate the distance in miles
	 * between the given start and end coordinates; sets isWithinRange when the
	 * distance is within 100 miles
	 */
	private double calculateDistance(String startLat, String startLon,
			String endLat, String endLon) {
		// Double.valueOf throws NumberFormatException for any coordinate string that is not a
		// number.
		double longitude1 = Double.valueOf(startLon);
		double latitude1 = Double.valueOf(startLat);
		double longitude2 = Double.valueOf(endLon);
		double latitude2 = Double.valueOf(endLat);

		double deltaLonRad = Math.toRadians(longitude2 - longitude1);
		// Spherical law of cosines: a is the cosine of the central angle between the two points,
		// and acos turns it into radians. For two points on the equator one degree of longitude
		// apart, a = cos(1°) and the angle is about 0.017453 rad.
		double a = Math.cos(Math.toRadians(latitude1))
				* Math.cos(Math.toRadians(latitude2)) * Math.cos(deltaLonRad)
				+ Math.sin(Math.toRadians(latitude1))
				* Math.sin(Math.toRadians(latitude2));
		// Multiplying by the 6371 km mean Earth radius gives kilometres, and by 0.62 roughly
		// miles: 0.017453 × 6371 × 0.62 ≈ 68.94. Identical points give a = 1 and a distance of 0.
		double nDist = Math.acos(a) * 6371 * 0.62;
		DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
		// Rounds to at most two decimals through the "#.##" text form, for example 68.9412 becomes
		// 68.94. The decimal point is always '.', whatever the phone's locale, so it parses back.
		nDist = Double.valueOf(df.format(nDist));
		// A distance of exactly 100 still counts as within range.
		if (nDist <= 100) {
			isWithinRange = true;
		} else {
			isWithinRange = false;
		}
		return nDist;
	}

	/**
	 * Orders partners by ascending numeric distance, so "9.5 mile(s)" comes before "12.0 mile(s)",
	 * the reverse of a plain string comparison.
	 */
	private class DistanceComparator implements
			Comparator<PartnerTempPartnerModel> {

		@Override
		public int compare(PartnerTempPartnerModel current,
				PartnerTempPartnerModel next) {
			// distance strings look like "<number> mile(s)"; compare the numbers
			double currentDistance = Double.parseDouble(current.getDistance().split(" ")[0]);
			double nextDistance = Double.parseDouble(next.getDistance().split(" ")[0]);
			// Equal distances compare as 0, and since Collections.sort is stable, such partners
			// keep the order in which the tree walk found them.
			return Double.compare(currentDistance, nextDistance);
		}
	}
}
