/*
 * Wraps the progress layout in a non-cancelable dialog using DialogTheme. The show and dismiss
 * helpers act only when a context was given, and dismiss acts only while the dialog is showing.
 */
package com.norlanor.productinformation.common;

import android.app.Dialog;
import android.content.Context;

import com.norlanor.productinformation.R;

/**
 * This class is used to show progress dialog in whole app
 */
public class AsyncProgressDialog extends Dialog {

	private final static String TAG = AsyncProgressDialog.class.getSimpleName();
	private Context mContext;

	public AsyncProgressDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;

		setContentView(R.layout.activity_progress_dialog);
		setCancelable(false);
	}

	public void showProgressDialog() {
		if (mContext != null) {
			show();
		}
	}

	public void dismissProgressDialog() {

		if (mContext != null && isShowing()) {
			dismiss();
		}
	}
}
