/*
 * Loads a bundled JSON resource of product data and converts it into main items, their sub items,
 * and each sub item's feature and product lists. executeParsing chains readJSONFile, which returns
 * the raw text, into parseJSONString. parseJSONString builds the two outer levels itself and
 * passes each sub item's "Product Features" and "Product" arrays to setProductFeatureModel and
 * setProductModel. Those two helpers catch errors per element, so one bad entry in them is
 * skipped, while an error at the outer levels ends the whole parse.
 */
package com.norlanor.productinformation.json;

import android.content.Context;
import android.os.Build;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.ProductFeatureModel;
import com.norlanor.productinformation.model.ProductMainItemModel;
import com.norlanor.productinformation.model.ProductModel;
import com.norlanor.productinformation.model.ProductSeriesModel;
import com.norlanor.productinformation.model.ProductSubItemModel;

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

public class JSONParseProductData {

	private final String TAG = "TAG";
	private Context mContext;

	public JSONParseProductData( Context context) {
		mContext = context;
	}

	/**
	 * Reads the resource as UTF-8 into one string. On a read or decode error, it prints the trace
	 * and returns the text gathered so far, possibly empty.
	 */
	private String readJSONFile( ) {
		InputStream iS = mContext.getResources().openRawResource(
				R.raw.productdata);
		Writer writer = new StringWriter();
		char[] buffer = new char[1024];
		try {
			String unicodeFormat;
			Reader reader = null;
			unicodeFormat = "UTF-8";

			try {

				// Both branches build the same UTF-8 reader, so the API level does not change the
				// result.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					reader = new BufferedReader(new InputStreamReader(iS,
							unicodeFormat));
				} else {
					reader = new BufferedReader(new InputStreamReader(iS,
							unicodeFormat));
				}
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} finally {
			// Runs in finally so the stream is closed on both the success and the error path.
			try {
				iS.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return writer.toString().trim();
	}

	/**
	 * Any JSONException at this level, such as a missing "SubItemName", "Product Features" or
	 * "Product" array, ends parsing. Items completed so far are returned, and the item in progress
	 * is lost.
	 */
	private ArrayList<ProductMainItemModel> parseJSONString( String tempJSON) {

		ArrayList<ProductMainItemModel> mainList = new ArrayList<ProductMainItemModel>();

		try {
			JSONArray jsonArrayMain = new JSONArray(tempJSON);
			if (jsonArrayMain != null && jsonArrayMain.length() > 0) {
				JSONObject jsonObject = null;

				for (int i = 0; i < jsonArrayMain.length(); i++) {
					jsonObject = jsonArrayMain.getJSONObject(i);

					ProductMainItemModel productMainItemModel = new ProductMainItemModel();

					// optString yields an empty string for a missing key, so names and images are
					// optional, unlike the arrays fetched with getJSONArray.
					productMainItemModel.setItemName(jsonObject
							.optString("ItemName"));
					productMainItemModel.setItemImage(jsonObject
							.optString("ItemImage"));

					// If main object has Sub Item with data;

					JSONArray jsonArraySubItem = jsonObject
							.getJSONArray("SubItemName");

					// Set default List;
					ArrayList<ProductSubItemModel> productSubItemModelsList = new ArrayList<ProductSubItemModel>();

					// The sub-item list is attached only when the array is non-empty. An empty
					// "SubItemName" leaves the main item without a list set.
					if (jsonArraySubItem != null && jsonArraySubItem.length() > 0) {
						JSONObject jsonSubItemObject = null;
						for (int j = 0; j < jsonArraySubItem.length(); j++) {
							jsonSubItemObject = jsonArraySubItem.getJSONObject(j);
							ProductSubItemModel productSubItemModel = new ProductSubItemModel();

							productSubItemModel.setName(jsonSubItemObject.optString("Name"));
							productSubItemModel.setTitle(jsonSubItemObject.optString("Title"));
							productSubItemModel.setDescription(jsonSubItemObject.optString("Desc"));
							productSubItemModel.setFeatureKey(jsonSubItemObject.optString("FeatureKey"));
							productSubItemModel.setImgName(jsonSubItemObject.optString("BG"));

							// Product Features JSON Array
							JSONArray jsonArrayProdFeature = jsonSubItemObject.getJSONArray("Product Features");

							// An empty "Product Features" array leaves the feature list unset, and
							// the same holds for "Product" below.
							if (jsonArrayProdFeature != null	&& jsonArrayProdFeature.length() > 0) {
								// push data in different Method
								ArrayList<ProductFeatureModel> productFeatureModelsList = setProductFeatureModel(jsonArrayProdFeature);
								productSubItemModel.setFeatureModelsList(productFeatureModelsList);
							}

							// Product Data Array
							JSONArray jsonProductArray = jsonSubItemObject.getJSONArray("Product");

							if (jsonProductArray != null
									&& jsonProductArray.length() > 0) {
								// push data in different Method
								ArrayList<ProductModel> productsModelList = setProductModel(jsonProductArray);
								productSubItemModel.setProductModelsList(productsModelList);
							}

							productSubItemModelsList.add(productSubItemModel);
						}

						// push productSubItemModelsList into
						// productMainItemModel
						productMainItemModel.setSubItemModels(productSubItemModelsList);
					}
					mainList.add(productMainItemModel);
				}
				// A non-empty array returns here. An empty one falls through to the final return
				// with an empty list.
				return mainList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mainList;
	}

	/**
	 * The try sits inside the loop, so a product element that throws is skipped and the rest are
	 * still returned. For example, if the second of three elements lacks "value", the result holds
	 * the other two.
	 */
	private ArrayList<ProductModel> setProductModel( JSONArray jsonProductArray) {
		ArrayList<ProductModel> productModelsList = new ArrayList<ProductModel>();

		for (int k = 0; k < jsonProductArray.length(); k++) {
			JSONObject jsonProductObject;
			try {
				jsonProductObject = jsonProductArray.getJSONObject(k);
				ProductModel productModel = new ProductModel();
				
				productModel.setSeriesName(jsonProductObject.optString("Key"));

				// JSONObject Data((Product Name is directly
				// accessible from the value list.));
				JSONArray jsonProdNameArray = jsonProductObject.getJSONArray("value");

				if (jsonProdNameArray != null && jsonProdNameArray.length() > 0) {
					ArrayList<ProductSeriesModel> productSeriesModelsArr = new ArrayList<ProductSeriesModel>();
					ArrayList<ProductFeatureModel> productFeatureModelsArr = new ArrayList<ProductFeatureModel>();

					// The "value" array mixes strings and objects. For
					// ["A",{"URL":"u","Feature":"f"},"B"], the result is series names A and B and
					// one feature, keeping their relative order within each list.
					for (int l = 0; l < jsonProdNameArray.length(); l++) {
						// SpecialCase :- Array contains both the Data
						// So check whether the value is Object or not.
						JSONObject temp = jsonProdNameArray.optJSONObject(l);
						if (temp != null) {
							JSONObject jsonFeatureObject = jsonProdNameArray.getJSONObject(l);
							ProductFeatureModel productFeatureModel = new ProductFeatureModel();
							// Here "URL" and "Feature" are read with getString. If either is
							// missing, the whole product element is dropped by the catch in this
							// method.
							productFeatureModel.setUrl(jsonFeatureObject.getString("URL"));
							productFeatureModel.setFeatureDesc(jsonFeatureObject.getString("Feature"));
							productFeatureModelsArr.add(productFeatureModel);
						} else {
							ProductSeriesModel productSeriesModel = new ProductSeriesModel();
							productSeriesModel.setProductName(jsonProdNameArray.getString(l));
							productSeriesModelsArr.add(productSeriesModel);
						}

					}
					// Both lists are set together, even when one of them stayed empty.
					productModel .setProductFeatureModelsList(productFeatureModelsArr);
					productModel.setProductSeriesModelsList(productSeriesModelsArr);
				}
				productModelsList.add(productModel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return productModelsList;
	}

	/**
	 * Every field is read with optString, so missing keys give empty strings. Only an element that
	 * is not an object throws, and that element alone is skipped.
	 */
	private ArrayList<ProductFeatureModel> setProductFeatureModel( JSONArray jsonProdFeatureArray) {
		ArrayList<ProductFeatureModel> featureModelsList = new ArrayList<ProductFeatureModel>();

		for (int k = 0; k < jsonProdFeatureArray.length(); k++) {
			JSONObject jsonProdFeatureObject;
			try {
				jsonProdFeatureObject = jsonProdFeatureArray.getJSONObject(k);
				ProductFeatureModel productFeatureModel = new ProductFeatureModel();
				productFeatureModel.setFeatureDesc(jsonProdFeatureObject .optString("Feature"));
				productFeatureModel.setValue(jsonProdFeatureObject.optString("value"));
				String url = jsonProdFeatureObject.optString("URL");
				productFeatureModel.setUrl(url);
				featureModelsList.add(productFeatureModel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return featureModelsList;
	}

	/**
	 * Each call rereads the resource and returns a new list.
	 */
	public ArrayList<ProductMainItemModel> executeParsing( ) {
		return parseJSONString(readJSONFile());
	}
}
