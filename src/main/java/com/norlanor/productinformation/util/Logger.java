package com.norlanor.productinformation.util;

import android.util.Log;

/**
 * Use of logs
 */
public class Logger {

	// to enable log
	private static final boolean isLogEnable = false;

	/**
	 * Prints nothing while isLogEnable is false, so set it to true to see info logs.
	 */
	public static void printLog(String TAG, String msg) {
		if (isLogEnable)
			Log.i(TAG, msg);
	}
}
