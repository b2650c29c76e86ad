/*
 * Loads a bundled JSON resource of product details and builds one series model per product.
 * executeParsingProductDetail feeds readJSONFile's text into parseProductDetails. Each product
 * carries user-support limits, sectioned Key/Value property lists, and a flat list of key
 * features, each with a list of string values.
 */
package com.norlanor.productinformation.json;

import android.content.Context;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.SeriesItemDetailModel;
import com.norlanor.productinformation.model.SeriesItemFeatureModel;
import com.norlanor.productinformation.model.SeriesItemFeatureValueModel;
import com.norlanor.productinformation.model.SeriesItemPropertiesModel;
import com.norlanor.productinformation.model.SeriesMainItemModel;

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

public class JSONParseProductDetail {

	private Context mContext;

	public JSONParseProductDetail(Context context) {
		mContext = context;
	}

	/**
	 * The resource is decoded as ISO-8859-1, which maps each byte to exactly one char; the other
	 * two readers use UTF-8. On a read error, the text gathered so far is returned.
	 */
	private String readJSONFile(){

		InputStream inputStream = mContext.getResources().openRawResource(R.raw.productdetails);
		Writer writer = new StringWriter();
		char[] buffer = new char[1024];

		try {
			String unicodeFormat;
			Reader reader = null;

			unicodeFormat = "ISO-8859-1";
			try {
				reader = new BufferedReader(new InputStreamReader(inputStream, unicodeFormat));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 

		} 
		finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String jsonString = writer.toString();

		return jsonString.trim();
	}

	/**
	 * A single try surrounds all levels, so the first JSONException stops the parse and returns
	 * only the products finished before it.
	 */
	private ArrayList<SeriesMainItemModel> parseProductDetails(String jsonString){

		ArrayList<SeriesMainItemModel> seriesMainItemModelList = new ArrayList<SeriesMainItemModel>();
		try {
			JSONArray jsonArrayMain = new JSONArray(jsonString);
			if (jsonArrayMain != null && jsonArrayMain.length() > 0) {
				for (int i = 0; i < jsonArrayMain.length(); i++) {

					JSONObject jsonObjectMain = jsonArrayMain.getJSONObject(i);
					SeriesMainItemModel seriesMainItemModel = new SeriesMainItemModel();
					// "ProductName" is required through getString, while the two support limits
					// fall back to empty strings when absent.
					seriesMainItemModel.setProductName(jsonObjectMain.getString("ProductName"));
					seriesMainItemModel.setMinUserSupport(jsonObjectMain.optString("MinUserSupport"));
					seriesMainItemModel.setMaxUserSupport(jsonObjectMain.optString("MaxUserSupport"));

					JSONArray jsArrProdDetails = jsonObjectMain.getJSONArray("ProductDetail");
					if (jsArrProdDetails != null && jsArrProdDetails.length() > 0) {
						ArrayList<SeriesItemDetailModel> seriesItemDetailModelsList = new ArrayList<SeriesItemDetailModel>();
						for (int j = 0; j < jsArrProdDetails.length(); j++) {
							JSONObject jsObjItemDetail = jsArrProdDetails.getJSONObject(j);
							SeriesItemDetailModel seriesItemDetailModel = new SeriesItemDetailModel();
							String section = jsObjItemDetail.optString("Section");
							seriesItemDetailModel.setSection(section);
							
							// A new property list is created per section, but it is attached only
							// when the nested array has entries.
							ArrayList<SeriesItemPropertiesModel> itemPropertiesModelsList = new ArrayList<SeriesItemPropertiesModel>();
							
							// The nested array reuses the key "ProductDetail" one level down,
							// inside each section object.
							JSONArray jsArrPropertiesDetails = jsObjItemDetail.getJSONArray("ProductDetail");
							if (jsArrPropertiesDetails != null && jsArrPropertiesDetails.length() > 0) {
								for (int k = 0; k < jsArrPropertiesDetails.length(); k++) {
									SeriesItemPropertiesModel propertiesModel = new SeriesItemPropertiesModel();
									JSONObject jsObjPropertiesDetails = jsArrPropertiesDetails.getJSONObject(k);
									propertiesModel.setKey(jsObjPropertiesDetails.getString("Key"));
									propertiesModel.setValue(jsObjPropertiesDetails.getString("Value"));
									itemPropertiesModelsList.add(propertiesModel);
								}
								seriesItemDetailModel.setItemPropertiesModelsList(itemPropertiesModelsList);
							}
							seriesItemDetailModelsList.add(seriesItemDetailModel);
						}
						seriesMainItemModel.setSeriesItemDetailModelsList(seriesItemDetailModelsList);
					}

					// "Key Features" is required. A product lacking it throws after its details
					// were parsed, and that product and all later ones are lost.
					JSONArray jsArrKeyFeature = jsonObjectMain.getJSONArray("Key Features");
					
					// The list sits outside the group loop, so the features of all groups are
					// flattened. Groups holding 2 and 3 entries in "FeaturesList" yield 5
					// features. No other field of a group object is read.
					ArrayList<SeriesItemFeatureModel> seriesItemFeatureModelsList = new ArrayList<SeriesItemFeatureModel>();
					if (jsArrKeyFeature != null && jsArrKeyFeature.length() > 0) {
						for (int j = 0; j < jsArrKeyFeature.length(); j++) {

							JSONObject jsObjKeyFeature = jsArrKeyFeature.getJSONObject(j);
							
							JSONArray jsArrFeatureList = jsObjKeyFeature.getJSONArray("FeaturesList");
							if (jsArrFeatureList != null && jsArrFeatureList.length() > 0) {
								for (int k = 0; k < jsArrFeatureList.length(); k++) {
									JSONObject jsObjFeatureList = jsArrFeatureList.getJSONObject(k);
									SeriesItemFeatureModel featureModel = new SeriesItemFeatureModel();
									featureModel.setKey(jsObjFeatureList.optString("Key"));
									
									// "Value" must be an array. Each element is read with
									// optString(l) and becomes one value model.
									JSONArray jsArrFeatureValue = jsObjFeatureList.getJSONArray("Value");
									ArrayList<SeriesItemFeatureValueModel> itemFeatureValueModelsList = new ArrayList<SeriesItemFeatureValueModel>();
									if (jsArrFeatureValue != null && jsArrFeatureValue.length() > 0) {
										for (int l = 0; l < jsArrFeatureValue.length(); l++) {
											SeriesItemFeatureValueModel featureValueModel = new SeriesItemFeatureValueModel();
											featureValueModel.setValue(jsArrFeatureValue.optString(l));
											itemFeatureValueModelsList.add(featureValueModel);
										}
										featureModel.setItemFeatureValueModelsList(itemFeatureValueModelsList);
									}
									seriesItemFeatureModelsList.add(featureModel);
								}
							}
						}
						// The list is set whenever "Key Features" has groups, even if every
						// group's "FeaturesList" was empty and the list stayed empty.
						seriesMainItemModel.setSeriesItemFeatureModelsList(seriesItemFeatureModelsList);
					}					
					seriesMainItemModelList.add(seriesMainItemModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return seriesMainItemModelList;
	}

	/**
	 * Each call reads and parses the resource anew, returning a fresh list.
	 */
	public ArrayList<SeriesMainItemModel> executeParsingProductDetail( ){
		return parseProductDetails(readJSONFile());
	}
}
