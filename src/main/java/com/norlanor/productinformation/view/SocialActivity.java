/*
 * Offers buttons that open social channels, and does so only when the device is online. Facebook
 * and Twitter first check whether their own app is installed and open an app link if it is.
 * Otherwise they fall back to SocialWebActivity with the web address in the "txtTitle" extra,
 * which that activity loads as a URL. LinkedIn and YouTube always use SocialWebActivity, while the
 * blog opens NewsListActivity with its address in the "model" extra.
 */
package com.norlanor.productinformation.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.util.Utils;

public class SocialActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_social);
		setTitle(getString(R.string.activity_social_header).toUpperCase());
		initComp();
		((TextView) findViewById(R.id.footer_text)).setText(getResources()
				.getString(R.string.extra_copyright,
						Utils.getCurrentYear()));
	}

	/**
	 * Applies the regular bundled font to all five channel buttons.
	 */
	private void initComp() {
		((Button) findViewById(R.id.activity_social_btn_facebook))
				.setTypeface(Utils.getTypeface(this,
						"fonts/myriadpro.ttf"));
		((Button) findViewById(R.id.activity_social_btn_twitter))
				.setTypeface(Utils.getTypeface(this,
						"fonts/myriadpro.ttf"));
		((Button) findViewById(R.id.activity_social_btn_linkedin))
				.setTypeface(Utils.getTypeface(this,
						"fonts/myriadpro.ttf"));
		((Button) findViewById(R.id.activity_social_btn_blog))
				.setTypeface(Utils.getTypeface(this,
						"fonts/myriadpro.ttf"));
		((Button) findViewById(R.id.activity_social_btn_youtube))
				.setTypeface(Utils.getTypeface(this,
						"fonts/myriadpro.ttf"));
	}

	public void onButtonClicked(View view) {
		if (Utils.isOnline(this)) {
			// Built once and shared by the web-view cases; each case sets its own address before
			// starting it.
			Intent intent = new Intent(this, SocialWebActivity.class);
			switch (view.getId()) {
			case R.id.activity_social_btn_facebook:
				try {

					// getApplicationInfo throws NameNotFoundException when the package is absent,
					// and that exception is what selects the web fallback in the catch block.
					getPackageManager().getApplicationInfo(
							"com.facebook.katana", 0);
					Intent i = new Intent(Intent.ACTION_VIEW,
							Uri.parse(getResources().getString(
									R.string.activity_social_from_app_facebook)));
					startActivity(i);
				} catch (PackageManager.NameNotFoundException e) {
					intent.putExtra("txtTitle",
							getString(R.string.activity_social_url_facebook));
					startActivity(intent);
				}
				break;
			case R.id.activity_social_btn_twitter:
				try {

					getPackageManager().getApplicationInfo(
							"com.twitter.android", 0);
					Intent i = new Intent(Intent.ACTION_VIEW, Uri
							.parse(getResources().getString(
									R.string.activity_social_from_app_twitter)));
					startActivity(i);
				} catch (PackageManager.NameNotFoundException e) {
					intent.putExtra("txtTitle",
							getString(R.string.activity_social_url_twitter));
					startActivity(intent);
				}
				break;
			case R.id.activity_social_btn_blog:
				// The blog goes to a list screen rather than the web view, so its address travels
				// as "model" instead of "txtTitle".
				Intent intentBlog = new Intent(this, NewsListActivity.class);
				intentBlog.putExtra("txtTitle",
						getString(R.string.activity_social_header_blog));
				intentBlog.putExtra("model",
						getString(R.string.activity_social_url_blog));
				startActivity(intentBlog);
				break;
			case R.id.activity_social_btn_linkedin:
				intent.putExtra("txtTitle",
						getString(R.string.activity_social_url_linked));
				startActivity(intent);
				break;
			case R.id.activity_social_btn_youtube:
				intent.putExtra("txtTitle",
						getString(R.string.activity_social_url_youtube));
				startActivity(intent);
				break;
			default:
				break;
			}
		} else {
			// When offline, no screen opens and a no-connection dialog is shown instead.
			Utils.displayDialog(this, getString(R.string.app_name),
					getString(R.string.extra_no_connection), false);
		}
	}

}
