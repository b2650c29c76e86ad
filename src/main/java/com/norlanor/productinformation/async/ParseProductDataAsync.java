/*
 * Last step of the startup chain: parses product data off the main thread behind a progress
 * dialog, caches it in the application object and writes "PRODUCTDATA.txt", then closes the splash
 * screen and opens HomeActivity.
 */
package com.norlanor.productinformation.async;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.json.JSONParseProductData;
import com.norlanor.productinformation.model.ProductMainItemModel;
import com.norlanor.productinformation.view.HomeActivity;
import com.norlanor.productinformation.view.SplashActivity;

import java.util.ArrayList;

public class ParseProductDataAsync extends
		AsyncTask<Void, Void, ArrayList<ProductMainItemModel>> {

	private Context mContext;
	private AsyncProgressDialog dialog;
	private JSONParseProductData jsonParse;

	public ParseProductDataAsync(Context mContext) {
		super();
		this.mContext = mContext;
		dialog = new AsyncProgressDialog(mContext);
		jsonParse = new JSONParseProductData(mContext);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.showProgressDialog();
	}

	@Override
	protected ArrayList<ProductMainItemModel> doInBackground(Void... params) {
		return jsonParse.executeParsing();
	}

	@Override
	protected void onPostExecute(ArrayList<ProductMainItemModel> result) {
		super.onPostExecute(result);
		ApplicationContextProvider application = (ApplicationContextProvider) ApplicationContextProvider
				.getAppContext();
		// A null result keeps the previously cached product data, and the app still moves on to
		// the home screen.
		if (result != null) {
			application.setProductMainItemModels(result);
			application.writeSerializedData(
					"PRODUCTDATA.txt", result);
		}
		// The context must be a SplashActivity, or the casts below throw ClassCastException;
		// because each step of the chain passes the same context on, the chain has to be started
		// from a SplashActivity.
		dialog.dismissProgressDialog();
		((SplashActivity) mContext).finish();
		((SplashActivity) mContext).overridePendingTransition(
				R.anim.slide_in_left, R.anim.slide_in_right);
		mContext.startActivity(new Intent(mContext, HomeActivity.class));

	}

}
