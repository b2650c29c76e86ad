/*
 * Parses the partner JSON off the main thread behind a progress dialog, then caches the result in
 * the application object and writes it to "PARTNER.txt". It is the first step of a startup chain:
 * when it finishes it starts ParseProductDetailAsync, which in turn starts ParseProductDataAsync.
 */
package com.norlanor.productinformation.async;

import android.content.Context;
import android.os.AsyncTask;

import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.json.JSONParsePartnerDetails;
import com.norlanor.productinformation.model.PartnerMainModel;

import java.util.ArrayList;

public class ParsePartnerDetailsAsync extends
		AsyncTask<Void, Void, ArrayList<PartnerMainModel>> {

	private Context mContext;
	private AsyncProgressDialog dialog;
	private JSONParsePartnerDetails jsonParse;

	public ParsePartnerDetailsAsync(Context mContext) {
		super();
		this.mContext = mContext;
		dialog = new AsyncProgressDialog(mContext);
		jsonParse = new JSONParsePartnerDetails(mContext);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.showProgressDialog();
	}

	@Override
	protected ArrayList<PartnerMainModel> doInBackground(Void... params) {
		return jsonParse.executeParsing();
	}

	@Override
	protected void onPostExecute(ArrayList<PartnerMainModel> result) {
		super.onPostExecute(result);
		ApplicationContextProvider application = (ApplicationContextProvider) ApplicationContextProvider
				.getAppContext();
		// A null result leaves the previously cached partner data and file as they were, and the
		// chain still continues.
		if (result != null) {
			application.setPartnerMainModel(result);
			application.writeSerializedData("PARTNER.txt", result);
		}
		// The next step is started whether or not parsing produced a result.
		dialog.dismissProgressDialog();
		ParseProductDetailAsync productDetailAsync = new ParseProductDetailAsync(mContext);
		productDetailAsync.execute();
	}

}
