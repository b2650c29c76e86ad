/*
 * Loads a bundled JSON resource of partner listings and turns it into a tree of partner models.
 * executeParsing reads the whole resource into a string through readJSONFile and then hands it to
 * parseJSONString. Parsing walks five nested levels: top items, regions, sub-regions, countries
 * and partners, where each partner is a list of Key/Value pairs. A sub-region with no countries
 * may instead carry a flat "New item" list of Key/Value pairs. Nothing is cached between calls, so
 * each call builds a new list.
 */
package com.norlanor.productinformation.json;

import android.content.Context;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.PartnerMainModel;
import com.norlanor.productinformation.model.PartnerTempCountryModel;
import com.norlanor.productinformation.model.PartnerTempPartnerModel;
import com.norlanor.productinformation.model.PartnerTempSubItemModel;
import com.norlanor.productinformation.model.PartnerTempSubRegionModel;
import com.norlanor.productinformation.model.SeriesItemPropertiesModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParsePartnerDetails {

	private Context mContext;

	public JSONParsePartnerDetails( Context context) {
		mContext = context;
	}

	/**
	 * Decodes the resource as UTF-8 in chunks of up to 1024 chars. If decoding or reading fails,
	 * the trace is printed and whatever text was read so far is returned, possibly empty. An empty
	 * string makes the JSONArray constructor throw, so the caller gets an empty list.
	 */
	private String readJSONFile( ) {

		InputStream inputStream = mContext.getResources().openRawResource(R.raw.partnerdetails);
		
		Writer writer = new StringWriter();
		char[] buffer = new char[1024];

		try {
			Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the resource stream even when the read loop throws.
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return writer.toString().trim();
	}

	/**
	 * Each call reads and parses the resource again and returns a freshly built list.
	 */
	public ArrayList<PartnerMainModel> executeParsing( ) {
		return parseJSONString(readJSONFile());
	}

	/**
	 * One try block covers every level, so the first JSONException stops the whole parse. Examples
	 * are a missing required key such as "Region" or an element of the wrong type. Items already
	 * finished stay in the result, and the item being built is dropped, because each item is added
	 * only once its children are complete. If the third top item lacks "icon", the result holds
	 * two items.
	 */
	private ArrayList<PartnerMainModel> parseJSONString( String tempJSON) {
		ArrayList<PartnerMainModel> partnerMainList = new ArrayList<PartnerMainModel>();

		try {
			JSONArray jsArrMain = new JSONArray(tempJSON);
			if (jsArrMain != null && jsArrMain.length() > 0) {
				for (int i = 0; i < jsArrMain.length(); i++) {
					PartnerMainModel partnerMainModel = new PartnerMainModel();
					JSONObject jsObjMain = jsArrMain.getJSONObject(i);
					partnerMainModel.setItemName(jsObjMain.getString("ItemName"));
					partnerMainModel.setItemIcon(jsObjMain.getString("icon"));

					// getJSONArray throws when "SubItemName" is missing, so every top item must
					// carry it, even if it is empty.
					JSONArray jsArrSubItem = jsObjMain.getJSONArray("SubItemName");
					if (jsArrSubItem != null && jsArrSubItem.length() > 0) {
						ArrayList<PartnerTempSubItemModel> partnerTempSubItemList = new ArrayList<PartnerTempSubItemModel>();
						for (int j = 0; j < jsArrSubItem.length(); j++) {
							PartnerTempSubItemModel partnerTempSubItemModel = new PartnerTempSubItemModel();
							JSONObject jsObjSubItem = jsArrSubItem.getJSONObject(j);
							partnerTempSubItemModel.setRegion(jsObjSubItem.getString("Region"));
							JSONArray jsArrSubRegion = jsObjSubItem.getJSONArray("SubRegion");

							if (jsArrSubRegion != null && jsArrSubRegion.length() > 0) {
								ArrayList<PartnerTempSubRegionModel> partnerTempSubRegionList = new ArrayList<PartnerTempSubRegionModel>();
								for (int k = 0; k < jsArrSubRegion.length(); k++) {
									PartnerTempSubRegionModel partnerTempSubRegionModel = new PartnerTempSubRegionModel();
									JSONObject jsObjSubRegion = jsArrSubRegion.getJSONObject(k);
									partnerTempSubRegionModel.setSubRegionName(jsObjSubRegion.getString("SubRegionNM"));
									// optJSONArray returns null rather than throwing when
									// "CountryNM" is missing or not an array, so a sub-region may
									// omit it. Both the null case and the empty case go to the
									// "New item" branch below.
									JSONArray jsArrCountryNM = jsObjSubRegion.optJSONArray("CountryNM");
									
									if (jsArrCountryNM != null && jsArrCountryNM.length() > 0) {
										ArrayList<PartnerTempCountryModel> partnerTempCountryList = new ArrayList<PartnerTempCountryModel>();
										for ( int l = 0; l < jsArrCountryNM.length(); l++) {
											PartnerTempCountryModel partnerTempCountryModel = new PartnerTempCountryModel();
											JSONObject jsObjCountry = jsArrCountryNM.getJSONObject(l);
											partnerTempCountryModel.setCountryName(jsObjCountry.getString("ContryName"));
											// Unlike "CountryNM", "Partners" is required: a
											// country without it aborts the parse.
											JSONArray jsArrPartners = jsObjCountry.getJSONArray("Partners");
											if (jsArrPartners != null && jsArrPartners.length() > 0) { 
												ArrayList<PartnerTempPartnerModel> partnerTempPartnerList = new ArrayList<PartnerTempPartnerModel>(); 
												for ( int m = 0; m < jsArrPartners.length(); m++) { 
													PartnerTempPartnerModel partnerTempPartnerModel = new PartnerTempPartnerModel();
													// Each partner entry must itself be a JSON array of
													// Key/Value objects. An object here makes
													// getJSONArray throw.
													JSONArray jsArrPartnerDetails = jsArrPartners.getJSONArray(m);
													if (jsArrPartnerDetails != null && jsArrPartnerDetails.length() > 0) {
														ArrayList<SeriesItemPropertiesModel> partnerTempPartnerDetailsList = new ArrayList<SeriesItemPropertiesModel>();
														for ( int n = 0; n < jsArrPartnerDetails.length(); n++) {
															SeriesItemPropertiesModel seriesItemPropertiesModel = new SeriesItemPropertiesModel();
															JSONObject jsObjPartnerDetails = jsArrPartnerDetails.getJSONObject(n);
															seriesItemPropertiesModel.setKey(jsObjPartnerDetails.getString("Key"));
															seriesItemPropertiesModel.setValue(jsObjPartnerDetails.getString("Value"));
															partnerTempPartnerDetailsList.add(seriesItemPropertiesModel);
														}
														partnerTempPartnerModel.setPartnerDetailsList(partnerTempPartnerDetailsList);
													} 
													// The partner is added even when its details array
													// is empty. It then has no details list set.
													partnerTempPartnerList.add(partnerTempPartnerModel); 
												} 
												partnerTempCountryModel.setPartnerList( partnerTempPartnerList); 
											} 
											partnerTempCountryList.add(partnerTempCountryModel); 
										}
										partnerTempSubRegionModel .setPartnerCountryList(partnerTempCountryList);

									}else{
										// Fallback shape: a sub-region such as
										// {"SubRegionNM":"X","New item":[{"Key":"a","Value":"b"}]}
										// gets one Key/Value pair stored through
										// setPartnerNorthAmerica and no country list.
										jsArrCountryNM = jsObjSubRegion.optJSONArray("New item");
										if (jsArrCountryNM != null && jsArrCountryNM.length() > 0) {
											ArrayList<SeriesItemPropertiesModel> partnerTempPartnerNorthAmeList = new ArrayList<SeriesItemPropertiesModel>();
											for ( int l = 0; l < jsArrCountryNM.length(); l++) {
												SeriesItemPropertiesModel seriesItemPropertiesModel = new SeriesItemPropertiesModel();
												JSONObject jsObjNorthAme = jsArrCountryNM.getJSONObject(l);
												seriesItemPropertiesModel.setKey(jsObjNorthAme.getString("Key"));
												seriesItemPropertiesModel.setValue(jsObjNorthAme.getString("Value"));
												partnerTempPartnerNorthAmeList.add(seriesItemPropertiesModel);
											}
											partnerTempSubRegionModel .setPartnerNorthAmerica(partnerTempPartnerNorthAmeList);
										}
									}
									
									// The sub-region is added whichever branch ran, including when
									// neither key held any entries.
									partnerTempSubRegionList.add(partnerTempSubRegionModel); 
								}
								partnerTempSubItemModel .setPartnerSubRegionList(partnerTempSubRegionList);
							}
							partnerTempSubItemList.add(partnerTempSubItemModel);
						}
						partnerMainModel.setPartnerSubItemList(partnerTempSubItemList);
					}
					partnerMainList.add(partnerMainModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return partnerMainList;
	}
}
