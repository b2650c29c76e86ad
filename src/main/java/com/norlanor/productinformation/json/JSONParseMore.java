package com.norlanor.productinformation.json;

import android.content.Context;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.AssignCRMIdsModel;
import com.norlanor.productinformation.model.MoreModel;
import com.norlanor.productinformation.model.OfficeLocDetailModel;
import com.norlanor.productinformation.model.OfficeLocModel;
import com.norlanor.productinformation.model.ProductFeatureModel;
import com.norlanor.productinformation.util.Logger;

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

/**
 * This class is used for parsing More json from File
 */
public class JSONParseMore {

	private final String TAG = JSONParseMore.class.getSimpleName();
	private Context mContext;

	public JSONParseMore(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * @breif read the locally static json.
	 * @return json content
	 */
	private String readJSONFile() {

		// Every execute* call reads and parses R.raw.more afresh. The top-level array has a fixed
		// layout: 0 About Us text, 1 request form object, 2 call-us regions, 3 contact-us
		// locations.
		InputStream is = mContext.getResources().openRawResource(
				R.raw.more);
		Writer writer = new StringWriter();

		char[] buffer = new char[1024];
		try {
			// Read as UTF-8 in 1024-char chunks. On an I/O error the text read so far is returned,
			// possibly empty; an empty string fails JSON parsing and every parser then returns its
			// empty default.
			Reader reader = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closed in finally so the raw resource is released even when reading fails.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return writer.toString().trim();

	}

	/**
	 * This method represents parsing json for "About Us" section under "more"
	 * tab
	 * 
	 * @param resultMain
	 *            : json string
	 * @return String
	 * */
	private String parseAboutContent(String resultMain) {
		// Stays empty when the JSON cannot be parsed or the top-level array is empty.
		String aboutus = "";
		/* Printing the json string for debugging. */
		Logger.printLog(TAG, "Print String : " + resultMain);

		JSONArray jsArrMain;
		
		try {

			/* Getting the json in array format. */
			jsArrMain = new JSONArray(resultMain);

			/* Printing the array size for confirmation. */
			Logger.printLog(TAG, "Size : " + jsArrMain.length());
			/* The about us text is the first element of the array */
			if (jsArrMain != null && jsArrMain.length() > 0) {
				aboutus = jsArrMain.getString(0);
				Logger.printLog(TAG, "JSON : " + aboutus);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.printLog(TAG, "Exception : " + e.getMessage());
		}

		return aboutus;
	}

	/**
	 * This will be called by fragment to parse json data.
	 * @return: Locally parse json data
	 */
	public String executeParsingAboutUs() {
		return parseAboutContent(readJSONFile());
	}
	
	/**
	 * This method represents parsing json for "Request Us" section under "more"
	 * tab
	 * 
	 * @param resultMain
	 *            : json string
	 * @return MoreModel
	 * */
	private MoreModel parseRequestUsContent(String resultMain) {

		// On a JSONException the model is returned as is: fields already set stay and later ones
		// keep their defaults.
		MoreModel model = new MoreModel();
		ArrayList<ArrayList<String>> list= new ArrayList<ArrayList<String>>();

		JSONArray jsArrRequestUs;
		JSONObject jsObjRequestUs;

		try {

			/* Getting the json in array format. */
			jsArrRequestUs = new JSONArray(resultMain);

			// The length check only guards against an empty array; index 1 must also exist,
			// otherwise getJSONObject throws and the model comes back empty.
			if (jsArrRequestUs != null && jsArrRequestUs.length() > 0) {
				/** Request form data is the second element of the array */
				jsObjRequestUs = jsArrRequestUs.getJSONObject(1);
				Logger.printLog(TAG, "Title : " + jsObjRequestUs.getString("Title"));
				
				// Five lists are added in a fixed order, Request, Source, State, Employee,
				// Country, so callers read them by position 0 to 4.
				JSONArray jsArrRequest = jsObjRequestUs.getJSONArray("Request");
				ArrayList<String> arrRequest = new ArrayList<String>();
				for(int j=0; j < jsArrRequest.length(); j++) {
					Logger.printLog(TAG, "Request : " + jsArrRequest.getString(j));
					arrRequest.add(jsArrRequest.getString(j));
				}
				list.add(arrRequest);
				JSONArray  jsArrSource = jsObjRequestUs.getJSONArray("Source");
				ArrayList<String> arrSource = new ArrayList<String>();
				for(int j=0; j < jsArrSource.length(); j++) {
					Logger.printLog(TAG, "Source : " + jsArrSource.getString(j));
					arrSource.add(jsArrSource.getString(j));
				}
				list.add(arrSource);
				JSONArray  jsArrState = jsObjRequestUs.getJSONArray("State");
				ArrayList<String> arrState = new ArrayList<String>();
				for(int j=0; j < jsArrState.length(); j++) {
					Logger.printLog(TAG, "State : " + jsArrState.getString(j));
					arrState.add(jsArrState.getString(j));
				}
				list.add(arrState);
				JSONArray  jsArrEmp = jsObjRequestUs.getJSONArray("Employee");
				ArrayList<String> arrEmp = new ArrayList<String>();
				for(int j=0; j < jsArrEmp.length(); j++) {
					Logger.printLog(TAG, "Emp : " + jsArrEmp.getString(j));
					arrEmp.add(jsArrEmp.getString(j));
				}
				list.add(arrEmp);
				JSONArray  jsArrCountry = jsObjRequestUs.getJSONArray("Country");
				ArrayList<String> arrCountry = new ArrayList<String>();
				for(int j=0; j < jsArrCountry.length(); j++) {
					Logger.printLog(TAG, "Country : " + jsArrCountry.getString(j));
					arrCountry.add(jsArrCountry.getString(j));
				}
				list.add(arrCountry);
				model.setList(list);
				
				// These three keys are required; a missing one throws, so AssignCRMID and
				// CountryForSalesForce are skipped as well.
				model.setPalakShahCRMId(jsObjRequestUs.getString("defaultOwner_CRM_ID"));
				model.setCrmURL(jsObjRequestUs.getString("CRMURL"));
				model.setSalesForceUrl(jsObjRequestUs.getString("SalesForceURL"));
				
				// An empty array leaves the assign list unset on the model rather than setting an
				// empty list.
				JSONArray jsArrAssignCRMId = jsObjRequestUs.getJSONArray("AssignCRMID");
				if(jsArrAssignCRMId != null && jsArrAssignCRMId.length() > 0) {
					ArrayList<AssignCRMIdsModel> assignList = new ArrayList<AssignCRMIdsModel>();
					for(int i=0; i < jsArrAssignCRMId.length(); i++) {
						AssignCRMIdsModel assignModel = new AssignCRMIdsModel();
						JSONObject jsObjAssingCRMId = jsArrAssignCRMId.getJSONObject(i);
						assignModel.setCrmId(jsObjAssingCRMId.getString("CRMID"));
						JSONArray jsArrAssignCountry = jsObjAssingCRMId.getJSONArray("ForCountry");
						// An entry with an empty ForCountry gets no country list but is still
						// added with its CRMID.
						if(jsArrAssignCountry != null && jsArrAssignCountry.length() > 0) {
							ArrayList<String> arrAssingCountry = new ArrayList<String>();
							for(int j=0; j < jsArrAssignCountry.length(); j++) {
								arrAssingCountry.add(jsArrAssignCountry.getString(j));
							}
							assignModel.setCountryList(arrAssingCountry);
						}
						assignList.add(assignModel);
					}
					model.setAssignCRMIdList(assignList);
				}
				
				// Left unset on the model when the array is empty.
				JSONArray jsArrCountryForSaleForce = jsObjRequestUs.getJSONArray("CountryForSalesForce");
				if(jsArrCountryForSaleForce != null && jsArrCountryForSaleForce.length() > 0) {
					ArrayList<String> arrCountrySalesForce = new ArrayList<String>();
					for(int i=0; i < jsArrCountryForSaleForce.length(); i++) {
						arrCountrySalesForce.add(jsArrCountryForSaleForce.getString(i));
					}
					model.setCountryForSalesForceList(arrCountrySalesForce);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * This will be called by fragment to parse json data.
	 * @return: Locally parse json data
	 */
	public MoreModel executeParsingRequestUs() {
		return parseRequestUsContent(readJSONFile());
	}
	
	/***
	 * This method represents JSON Parsing for Call Us. JSON parsing for call Us
	 * stored in array so that we parse whole array for all regions and return
	 * them to caller.
	 ***/
	private ArrayList<MoreModel> parseCallUs(String resultMain) {

		ArrayList<MoreModel> list = new ArrayList<MoreModel>();

		JSONArray jsArrCall;
		JSONArray jsArrContacts;
		JSONObject jsObjContacts;
		
		try {
			jsArrCall = new JSONArray(resultMain);
			Logger.printLog(TAG, "Size : " + jsArrCall.length());

			// Index 2 holds an array of region objects; each yields one MoreModel with a title and
			// toll-free and non-toll-free numbers.
			if (jsArrCall != null && jsArrCall.length() > 0) {
				/* We stored call us detail in 3rd position of array. */
				jsArrContacts = jsArrCall.getJSONArray(2);
				/** We have array of regions so take all in for loop */
				for (int i = 0; i < jsArrContacts.length(); i++) {

					// A region missing any of the three keys throws and ends the loop; regions
					// parsed before it are still returned.
					jsObjContacts = jsArrContacts.getJSONObject(i);
					MoreModel model = new MoreModel();
					model.setTitle(jsObjContacts.getString("Region"));
					model.setTollFree(jsObjContacts
							.getString("Toll Free Number"));
					model.setNonTollFree(jsObjContacts
							.getString("Non Toll Free Number"));
					list.add(model);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * This will be called by fragment to parse json data.
	 * @return: Locally parse json data
	 */
	public ArrayList<MoreModel> executeParsingCallUs() {
		return parseCallUs(readJSONFile());
	}
	
	/***
	 * This method represents JSON Parsing for Contact Us.
	 ***/
	private ArrayList<OfficeLocModel> parseContactUs(String resultMain) {

		ArrayList<OfficeLocModel> list = new ArrayList<OfficeLocModel>();

		JSONArray jsonArray;
		JSONArray jsArrItem;
		JSONObject jsObjItem;

		try {
			jsonArray = new JSONArray(resultMain);
			Logger.printLog(TAG, "Size : " + jsonArray.length());

			if (jsonArray != null && jsonArray.length() > 0) {
				/* We stored contact us detail in 4th position of array. */
				jsArrItem = jsonArray.getJSONArray(3);
				for (int i = 0; i < jsArrItem.length(); i++) {

					OfficeLocModel model = new OfficeLocModel();

					// Items and Location are required for each location; the detail fields use
					// optString, so absent ones become empty strings.
					JSONObject objMain = jsArrItem.getJSONObject(i);

					JSONArray jsArrMain = objMain.getJSONArray("Items");
					Logger.printLog(TAG, "Items Size : " + jsArrMain.length());

					if (jsArrMain != null && jsArrMain.length() > 0) {
						ArrayList<OfficeLocDetailModel> detailList = new ArrayList<OfficeLocDetailModel>();
						for (int j = 0; j < jsArrMain.length(); j++) {
							jsObjItem = jsArrMain.getJSONObject(j);
							
							OfficeLocDetailModel detailModel = new OfficeLocDetailModel();
							detailModel.setMobile(jsObjItem.optString("Mobile"));
							detailModel.setTel(jsObjItem.optString("Tel"));
							detailModel.setAddress(jsObjItem.optString("Address"));
							detailModel.setTitle(jsObjItem.optString("Title"));
							detailModel.setFax(jsObjItem.optString("Fax"));
							detailModel.setEmail(jsObjItem.optString("Email"));
							
							/* Add sales inquiry contacts */
							JSONArray jsArrSalesInq = jsObjItem.optJSONArray("Sales Inquiry");
							if(jsArrSalesInq != null && jsArrSalesInq.length() > 0) {
								ArrayList<ProductFeatureModel> listSalesInq = new ArrayList<ProductFeatureModel>();
								for (int k = 0; k < jsArrSalesInq.length(); k++) {
									
									JSONObject jsObjSalesInq = jsArrSalesInq.getJSONObject(k);
									ProductFeatureModel salesModel = new ProductFeatureModel();
									salesModel.setFeatureDesc(jsObjSalesInq.getString("Key"));
									salesModel.setUrl(jsObjSalesInq.getString("Value"));
									
									listSalesInq.add(salesModel);
								}
								detailModel.setListSalesInq(listSalesInq);
							}
							detailList.add(detailModel);
						}
						model.setDetailsList(detailList);
					}
					// Location is read after Items, so a location without it throws and is dropped
					// along with all later ones; earlier locations are kept.
					model.setLocation(objMain.getString("Location"));
					list.add(model);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.printLog(TAG, "message : " + e.getMessage());
		}
		return list;
	}
	
	/**
	 * This will be called by fragment to parse json data.
	 * @return: Locally parse json data
	 */
	public ArrayList<OfficeLocModel> executeParsingContactUs() {
		return parseContactUs(readJSONFile());
	}
}
