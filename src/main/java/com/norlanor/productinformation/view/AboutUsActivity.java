/*
 * Shows the about-us page in a web view under an action bar with a custom title view. onCreate
 * sets up the bar, the footer and a progress dialog, then builds the HTML with the more-section
 * parser and loads it with the assets folder as its base. The chrome client clears the progress
 * indicators at 100, and the web client shows load errors as toasts. Up and device back both
 * finish with a slide transition, and tapping the title returns home.
 */
package com.norlanor.productinformation.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.json.JSONParseMore;
import com.norlanor.productinformation.util.Utils;

/**
 * Class for handling Webview for AboutUs
 */
@SuppressLint("SetJavaScriptEnabled")
public class AboutUsActivity extends SherlockActivity {
	
	
	
	@Override
	protected void onCreate(Bundle savedInstancesState) {
		
		super.onCreate(savedInstancesState);
		// requestWindowFeature must run before setContentView, or the framework throws. It enables
		// the indeterminate spinner that is switched on just below.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_webview);
		
		setSupportProgressBarIndeterminateVisibility(true);
		View v = getLayoutInflater().inflate(R.layout.actionbar_custom_txt_title, null);
		TextView txtTitle = (TextView) v.findViewById(R.id.actionbar_custom_txtv_title);
		txtTitle.setTypeface(Utils.getTypeface(this, "fonts/myriadpro_bold.ttf"));
		
		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.ic_launcher2));
		txtTitle.setText(getString(R.string.activity_aboutus_txt_header));
		
		WebView webView = (WebView) findViewById(R.id.activity_webview_wv);
		webView.getSettings().setJavaScriptEnabled(true);
		
		//to set click event on headerview
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Finishing first and then starting home with clear-top and new-task removes any
				// activities above an existing home instance, so the title tap goes straight home.
				finish();
				Intent intent = new Intent(AboutUsActivity.this, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		
		//display copyrights
		TextView mCopyright = (TextView) findViewById(R.id.footer_text);
		mCopyright.setText(getResources().getString(
				R.string.extra_copyright, Utils.getCurrentYear()));
		
		final AsyncProgressDialog dialog = new AsyncProgressDialog(this);
		dialog.showProgressDialog();
		dialog.setCanceledOnTouchOutside(true);
		// The HTML is built on this thread before loading starts; relative links resolve against
		// the app's assets, and the empty last argument is the history URL.
		webView.loadDataWithBaseURL("file:///android_asset/",
				new JSONParseMore(this).executeParsingAboutUs(), "text/html", "UTF-8", "");

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				
				// Progress arrives in the range 0 to 100 and the window progress scale runs to
				// 10000, so a progress of 50 becomes 5000.
				setProgress(progress * 100);
				// Only the update at 100 dismisses the dialog and both action-bar indicators.
				// Before that, a touch outside the dialog can still close it.
				if(progress == 100) {
					
					dialog.dismissProgressDialog();
					setSupportProgressBarIndeterminateVisibility(false);
					setSupportProgressBarVisibility(false);
				}
			}
		});
		
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, 
					String failingUrl) {	
				
				// The toast shows the web view's error text, and the load is not retried.
				Toast.makeText(AboutUsActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Handles activity back click
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:

				// Up is routed through onBackPressed so that both exits share the same finish and
				// transition.
				onBackPressed();
				break;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Handles device back click
	 */
	@Override
	public void onBackPressed() {
		finish();
		// An enter animation of 0 means the revealed activity does not animate, while the closing
		// one leaves with slide_in_little_right.
		overridePendingTransition(0, R.anim.slide_in_little_right);
	}
}
