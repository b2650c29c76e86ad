/*
 * Shows either a web page or an HTML fragment passed in the launching intent inside a WebView,
 * under an action bar whose custom title comes from the "ActionBarTitle" extra. onCreate sets up
 * the action bar, the footer and the WebView settings, and shows a progress dialog. It then loads
 * the URL under "txtTitle" if that extra is present, or otherwise the HTML under "model". A chrome
 * client closes the dialog and the progress indicators once loading reaches 100, and a view client
 * shows a toast for load errors. Tapping the home icon goes back, while tapping the title also
 * opens HomeActivity on a cleared stack.
 */
package com.norlanor.productinformation.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

/**
 * Activity to show data in WebView
 * This activity loads and shows either the URL or the HTML data
 * received in the intent from another activity.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends SherlockFragmentActivity {

	/**
	 * Used as the log tag for the URL messages below.
	 */
	private final String TAG = WebViewActivity.class.getSimpleName(); 
	
	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_webview);
		setSupportProgressBarIndeterminateVisibility(true);
		View v = getLayoutInflater().inflate(R.layout.actionbar_custom_txt_title, null);
		TextView txtTitle = (TextView) v.findViewById(R.id.actionbar_custom_txtv_title);
		txtTitle.setTypeface(Utils.getTypeface(this, "fonts/myriadpro_bold.ttf"));
		getSupportActionBar().setCustomView(v);

		((TextView)findViewById(R.id.footer_text)).setText(
				getResources().getString(
						R.string.extra_copyright,
						Utils.getCurrentYear()));

		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.ic_launcher2));
		// Get the title of the page from Intent
		txtTitle.setText(getIntent().getStringExtra("ActionBarTitle"));

		// Initialize WebView and apply the settings
		WebView webView = (WebView) findViewById(R.id.activity_webview_wv);
		// JavaScript, overview mode and built-in zoom apply to both the URL and the HTML load
		// paths.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Go to Home Activity by clicking the custom title
		// shown in the action bar
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The default onBackPressed finishes this activity; CLEAR_TOP then brings an
				// existing HomeActivity forward and drops any activities above it.
				onBackPressed();
				Intent intent = new Intent(WebViewActivity.this, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		// The dialog is shown before any load starts and is dismissed by the chrome client at 100
		// percent; making it cancelable lets the user close it early.
		final AsyncProgressDialog dialog = new AsyncProgressDialog(this);
		dialog.showProgressDialog();
		dialog.setCancelable(true);
		
		// With no extras at all, nothing is loaded.
		if(getIntent().getExtras() != null){
			
			// The "txtTitle" extra carries the URL; if it is absent, the HTML is read from
			// "model".
			if(getIntent().hasExtra("txtTitle")){
				// Loading specific URL
				String url = getIntent().getStringExtra("txtTitle");
					Logger.printLog(TAG, "URL 1 : " + url);
					webView.getSettings().setUseWideViewPort(true);
					url = url.replace(" ", "");
					Logger.printLog(TAG, "URL 2 : " + url);
					webView.loadUrl(url);
			} else {
				/** Loading DATA (Entire Specifications) for little formatting for empty cell */
				webView.loadDataWithBaseURL("", "<html>"+getIntent().getStringExtra("model").
						replace("<td colspan=\"2\"> </td>", "<td colspan=\"2\"> <br> </td>").
						replace("<td> </td>", "<td> <br> </td>")
						+"</html>", "text/html", "UTF-8", "");
			}
		}
		
		webView.setWebChromeClient(new WebChromeClient(){
			
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Window progress runs from 0 to 10000, so WebView progress is scaled by 100; for
				// example, 45 becomes 4500.
				WebViewActivity.this.setProgress(progress * 100);
				if(progress == 100){
					dialog.dismissProgressDialog();
					setSupportProgressBarIndeterminateVisibility(false);					
					setSupportProgressBarVisibility(false);
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Toast.makeText(WebViewActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT) .show();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home item is the action bar icon enabled in onCreate.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;

		default:
			break;
		}

		// The superclass is called for every item, including home.
		return super.onOptionsItemSelected(item);
	}
}
