/*
 * Shows a web page or an HTML fragment in a WebView with JavaScript and zoom enabled, and puts a
 * back button in place of the footer. A "txtTitle" extra is loaded as a URL after its spaces are
 * removed. Without it, the "model" extra is wrapped in html tags and loaded as markup. A progress
 * dialog opens at once and is closed by the chrome client when loading reaches 100, and load
 * errors show a short toast.
 */
package com.norlanor.productinformation.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

@SuppressLint("SetJavaScriptEnabled")
public class SocialWebActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_webview);
		WebView webView = (WebView) findViewById(R.id.activity_webview_wv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setRenderPriority(
				WebSettings.RenderPriority.HIGH);

		((TextView) findViewById(R.id.footer_text)).setText(getResources()
				.getString(R.string.extra_copyright,
						Utils.getCurrentYear()));
		findViewById(R.id.activity_webview_footer).setVisibility(View.GONE);
		ImageButton btnBack = (ImageButton) findViewById(R.id.activity_webview_btn_back);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button acts like the system back key and closes this screen.
				onBackPressed();
			}
		});
		final AsyncProgressDialog dialog = new AsyncProgressDialog(this);
		dialog.showProgressDialog();
		dialog.setCancelable(true);
		// With no extras at all, nothing is loaded.
		if (getIntent().getExtras() != null) {
			if (getIntent().hasExtra("txtTitle")) {

				String url = getIntent().getStringExtra("txtTitle");
				Logger.printLog(TAG, "URL 1 : " + url);
				webView.getSettings().setUseWideViewPort(true);
				url = url.replace(" ", "");
				Logger.printLog(TAG, "URL 2 : " + url);
				webView.loadUrl(url);
			} else
				webView.loadDataWithBaseURL("", "<html>"
						+ getIntent().getStringExtra("model")
						+ "</html>", "text/html", "UTF-8", "");
		}
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// The activity progress scale runs to 10000, so WebView progress of 0 to 100 is
				// multiplied by 100; 45 percent becomes 4500.
				SocialWebActivity.this.setProgress(progress * 100);

				if (progress == 100) {
					dialog.dismissProgressDialog();
				}
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Handle the error
				Toast.makeText(SocialWebActivity.this, "Oh no! " + description,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	private final String TAG = SocialWebActivity.class.getSimpleName();

}
