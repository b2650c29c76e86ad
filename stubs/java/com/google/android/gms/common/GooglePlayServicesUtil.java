/*
 * Stand-in for Google Play services (com.google.android.gms), which is part of a device and not
 * served to this build. The stand-in device has Play services, so the check answers SUCCESS.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Checks for Google Play services and explains a failed check.
 */
public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	/**
	 * @param context	context of the caller
	 * @return	ConnectionResult.SUCCESS, Play services being part of the stand-in device
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		// The context is ignored and SUCCESS is always returned, whereas the library inspects the
		// device's installed Play services.
		return ConnectionResult.SUCCESS;
	}

	/**
	 * @param errorCode	result of isGooglePlayServicesAvailable
	 * @param activity	activity showing the dialog
	 * @param requestCode	request code for a fix-up activity; the stand-in offers none
	 * @return	a dialog saying Play services are unavailable, or null for SUCCESS
	 */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		if (errorCode == ConnectionResult.SUCCESS) {
			return null;
		}
		return new AlertDialog.Builder(activity)
				.setTitle("Google Play services")
				.setMessage("Google Play services are not available on this device (error "
						+ errorCode + ").")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
