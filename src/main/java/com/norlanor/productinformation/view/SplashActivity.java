/*
 * Shows a splash screen and uses the app's version code to choose between starting
 * ParsePartnerDetailsAsync and going straight to the home screen. The version code last seen is
 * kept in shared preferences under "sharedpreference". On first launch, or after the code changes,
 * the new code is stored and ParsePartnerDetailsAsync is started. Otherwise a progress dialog is
 * shown for SPLASH_TIME milliseconds, after which this activity finishes and HomeActivity starts.
 */
package com.norlanor.productinformation.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager.LayoutParams;

import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.async.ParsePartnerDetailsAsync;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.util.Logger;

public class SplashActivity extends Activity {

	/**
	 * Delay in milliseconds before moving on when the stored version matches.
	 */
	private static final long SPLASH_TIME = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Get current version code
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		// Stays 0 if the package lookup fails, and 0 is then compared and stored like any other
		// code.
		int versionCode = 0;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			versionCode = info.versionCode;
			Logger.printLog("TAG", "Version code : " + versionCode);
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// Open Shared Pref
		SharedPreferences mPrefs = ((ApplicationContextProvider) ApplicationContextProvider
				.getAppContext()).getPreferences();

		// get stored ver. code
		if (!mPrefs.contains("sharedpreference")
				|| versionCode != mPrefs.getInt("sharedpreference", 0)) {

			// Reached on first launch or after a version change; the contains check is needed
			// because getInt's default of 0 would otherwise equal a failed lookup's 0 and skip
			// this branch on first launch.
			Logger.printLog("TAG", "Version code  saved: ");

			Editor editor = mPrefs.edit();
			editor.putInt("sharedpreference", versionCode);
			editor.commit();
			new ParsePartnerDetailsAsync(this).execute();

		} else {
			Logger.printLog("TAG", "Version code not saved: ");
			final AsyncProgressDialog dialog = new AsyncProgressDialog(this);
			dialog.showProgressDialog();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Start home activity

					dialog.dismissProgressDialog();
					finish();
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_in_right);
					startActivity(new Intent(SplashActivity.this,
							HomeActivity.class));
				}
			}, SPLASH_TIME);
		}
	}
}
