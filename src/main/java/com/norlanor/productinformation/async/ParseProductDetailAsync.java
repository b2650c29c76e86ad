/*
 * Middle step of the startup chain: parses product detail data off the main thread behind a
 * progress dialog, caches the series list in the application object and writes it to
 * "PRODUCTDETAILS.txt", then starts ParseProductDataAsync.
 */
package com.norlanor.productinformation.async;

import android.content.Context;
import android.os.AsyncTask;

import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.json.JSONParseProductDetail;
import com.norlanor.productinformation.model.SeriesMainItemModel;

import java.util.ArrayList;

public class ParseProductDetailAsync extends
		AsyncTask<String, Void, ArrayList<SeriesMainItemModel>> {

	private Context mContext;
	private AsyncProgressDialog dialog;
	private JSONParseProductDetail jsonParse;

	public ParseProductDetailAsync(Context mContext) {
		super();
		this.mContext = mContext;
		dialog = new AsyncProgressDialog(mContext);
		jsonParse = new JSONParseProductDetail(mContext);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.showProgressDialog();
	}

	@Override
	protected ArrayList<SeriesMainItemModel> doInBackground(String... params) {
		// Any String arguments given to execute are ignored here; the previous step calls execute
		// with none.
		return jsonParse.executeParsingProductDetail();
	}

	@Override
	protected void onPostExecute(ArrayList<SeriesMainItemModel> result) {
		// A null result keeps the previously cached series data and file.
		super.onPostExecute(result);
		if (result != null) {
			((ApplicationContextProvider) ApplicationContextProvider.getAppContext())
					.setSeriesMainItemModels(result);

			((ApplicationContextProvider) ApplicationContextProvider.getAppContext())
					.writeSerializedData(
							"PRODUCTDETAILS.txt",
							result);
		}
		// The next step starts whether or not parsing produced a result.
		dialog.dismissProgressDialog();
		ParseProductDataAsync parseProductDataAsync = new ParseProductDataAsync(
				mContext);
		parseProductDataAsync.execute();
	}

}
